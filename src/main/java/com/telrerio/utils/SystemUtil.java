/*
 * Returns the device model name from Build.MODEL.
 */
package com.telrerio.utils;

import android.os.Build;

public class SystemUtil {

    /**
     * 手机型号, e.g. "SCL-TL00".
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
