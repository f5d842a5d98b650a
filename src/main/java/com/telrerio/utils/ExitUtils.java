package com.telrerio.utils;

import android.app.Activity;

/**
 * 再按一次退出: the first back press shows a toast, a second one within 2 s finishes the activity.
 */
public class ExitUtils {

    private static long lastPressTime = 0;

    public static void exitByToast(Activity activity) {
        long now = System.currentTimeMillis();
        if (now - lastPressTime > 2000) {
            lastPressTime = now;
            ToastUtils.showShortToast(activity, "再按一次退出程序");
        } else {
            lastPressTime = 0;
            activity.finish();
        }
    }
}
