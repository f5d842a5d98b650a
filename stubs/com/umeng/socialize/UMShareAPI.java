/**
 * Stand-in for U-Share's UMShareAPI (the share SDK is not served here): the share service's entry
 * point. The stand-in ShareAction reports each share's result itself, so no platform app ever
 * answers through an activity result and onActivityResult has nothing to hand on.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
