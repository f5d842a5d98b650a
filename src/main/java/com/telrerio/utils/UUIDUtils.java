package com.telrerio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UUIDUtils {

    /**
     * The device's id: a random UUID made on first use and kept in its own prefs file, so that
     * SharedPreferencesUtils.ClearAllValue (log out) does not change it.
     */
    public static String getPhoneSign(Context context) {
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String sign = sp.getString("phoneSign", "");
        if (sign.isEmpty()) {
            sign = UUID.randomUUID().toString();
            sp.edit().putString("phoneSign", sign).commit();
        }
        return sign;
    }
}
