package com.telrerio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 虚拟导航栏
 */
public class NavBarUtils {

    /**
     * Whether the screen shows a navigation bar: the full display is taller (or wider) than the
     * area left to the app, or the system config says it shows one.
     */
    public static boolean hasNavBar(Context context) {
        if (context instanceof Activity) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            DisplayMetrics real = new DisplayMetrics();
            DisplayMetrics usable = new DisplayMetrics();
            display.getRealMetrics(real);
            display.getMetrics(usable);
            if (real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels) {
                return true;
            }
        }
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /**
     * Height of the navigation bar in px (0 when the system has no such dimension).
     */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
