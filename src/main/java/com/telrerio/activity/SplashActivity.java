/*
 * Decides where the app goes at launch. It compares the versionCode saved in SharedPreferences
 * with the installed package's versionCode. A differing value, as on first install or after an
 * update, opens the guide pages and saves the new code. Otherwise MainActivity opens.
 */
package com.telrerio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telrerio.activity.GuidePages.GuideActivity;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.utils.SharedPreferencesUtils;

public class SplashActivity extends AppCompatActivity {


    private long versionCode;
    /**
     * Static, so a failed lookup keeps the previous value, which starts at 0.
     */
    private static int code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

         versionCode = SharedPreferencesUtils.getLongValue(this, "versionCode", 0);

        packageCode(this);
        // Example: the saved value is 0 and the installed code is 5, so the guide opens and 5 is
        // saved. On the next launch 5 equals 5, so MainActivity opens.
        if(versionCode!=code){
            startActivity(new Intent(this,GuideActivity.class));
            SharedPreferencesUtils.setLongValue(this,"versionCode",code);
            finish();
        }else{
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
    }
    /**
     * 获取版本号
     */
    public static int packageCode(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // Written to the static field as well as returned, and onCreate reads the field rather
            // than the return value.
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns the last known code, or 0 if no lookup has ever succeeded.
        return code;
    }
}
