/*
 * Shows toasts through one shared static Toast, so a new message replaces the text of the one on
 * screen instead of stacking. The Toast is built from the application context.
 */
package com.telrerio.utils;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;

    /**
     * 显示短时间的Toast
     */
    public static void showShortToast(Context context, String msg) {
        if (toast == null) {
            // Gravity is set only when the Toast is created, so later calls keep it centered.
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
            toast.setText(msg);
            toast.setGravity(Gravity.CENTER, 0, 0);//默认居中
        } else {
            toast.setText(msg);
            // Duration is reset on reuse, because an earlier long toast would otherwise stay long.
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        // Logs the caller's context at error level on every short toast.
        Log.e("showShortToast", "showShortToast: "+context);
        toast.show();
    }

    /**
     * 显示长时间的Toast
     */
    public static void showLongToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
            toast.setText(msg);
            toast.setGravity(Gravity.CENTER, 0, 0);//默认居中
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }


}
