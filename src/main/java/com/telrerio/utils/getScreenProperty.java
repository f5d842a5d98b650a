/*
 * Reads the screen width and height in pixels from the resources' display metrics.
 */
package com.telrerio.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕宽高（px）
 */
public class getScreenProperty {

    public static int getScreenWidth(Context context) {
        // The values follow the current orientation, so width and height swap on rotation.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
