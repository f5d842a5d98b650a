/*
 * Static get and set helpers for one private preference file named "config". The SharedPreferences
 * handle is cached in sp on first use by any method and reused by all later calls. Every write
 * commits synchronously.
 */
package com.telrerio.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    /**
     * Filled lazily by whichever method runs first, then kept for the life of the process.
     */
    private static SharedPreferences sp = null;

    private static final String PRE_NAME = "config";

    public static void setBooleanValue(Context context, String key, boolean defValue) {
        if (sp == null) {
            // Each method repeats this lazy setup so any of them can be the first call.
            sp = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        }
        // commit() writes to storage on the calling thread before returning.
        sp.edit().putBoolean(key, defValue).commit();
    }

    public static boolean getBooleanValue(Context context, String key, boolean defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        }

        // defValue is returned when the key is absent; reading a key stored under a different type
        // throws ClassCastException.
        return sp.getBoolean(key, defValue);
    }

    //存值
    public static void setStringValue(Context context, String key, String defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().putString(key, defValue).commit();
    }

    //取值
    public static String getStringValue(Context context, String key, String defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        }
        // A null defValue yields null for a missing key.
        return sp.getString(key, defValue);
    }

    public static void setFloatValue(Context context, String key, float defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().putFloat(key, defValue).commit();
    }

    public static float getFloatValue(Context context, String key, float defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        }

        return sp.getFloat(key, defValue);
    }

    public static void setLongValue(Context context, String key, long defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().putLong(key, defValue).commit();
    }

    public static long getLongValue(Context context, String key, long defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        }
        // The long is returned as stored, with defValue only for a missing key.
        return sp.getLong(key, defValue);
    }

    public static void setIntValue(Context context, String key, int defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().putInt(key, defValue).commit();
    }

    /**
     * The stored int is widened to long on return, so callers assigning to an int need a cast.
     */
    public static long getIntValue(Context context, String key, int defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        }
        return sp.getInt(key, defValue);
    }

    public static void ClearAllValue(Context context) {
        if (sp == null) {
            sp = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor sharedata = sp.edit();
        // Removes every key in "config", including those written by any other caller of this
        // class.
        sharedata.clear();
        sharedata.commit();
    }

    public static void removeValue(Context context, String key) {
        if (sp == null) {
            sp = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor sharedata = sp.edit();
        // Removing a key that is not present leaves the file unchanged.
        sharedata.remove(key);
        sharedata.commit();
    }

}
