/*
 * Phone-call helpers: byAuto hands the number to SecurityCenterCallActivity.byAuto, and
 * showMissingPermissionDialog shows a dialog whose positive button opens this app's system details
 * page, where the user can grant the missing permission.
 */
package com.telrerio.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.telrerio.activity.securityCenter.SecurityCenterCallActivity;

/**
 * 拨打电话
 */
public class IntentToCallUtils {

    /**
     * Calls the number at once (asks for CALL_PHONE first when it is missing).
     */
    public static void byAuto(Context context, String phoneNumber) {
        SecurityCenterCallActivity.byAuto(context, phoneNumber);
    }

    /**
     * Tells the user a permission is missing and offers the app's settings page.
     */
    public static void showMissingPermissionDialog(final Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // A null listener means the button only dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package:" URI picks this app's own details page; the NEW_TASK flag lets
                // startActivity work when the context is not an Activity.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // Back or a touch outside cannot close the dialog, so the user must press one of the two
        // buttons.
        builder.setCancelable(false);
        builder.show();
    }
}
