/*
 * Lets the user pick a phone entry from the system contacts and reads its number and display name
 * from the activity result. jumpSystemContacts launches the picker with request code 0. The
 * caller's onActivityResult then passes its arguments to getPhoneNum and getName, and
 * setInfomation writes the result into a TextView, or shows a toast when the result is null.
 */
package com.telrerio.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import com.yanzhenjie.permission.AndPermission;

public class ContactsUtils {

    private static final String TAG = ContactsUtils.class.getSimpleName();

    /**
     * Results are kept in static fields, so each getter returns the previous pick when the result
     * code is not RESULT_OK.
     */
    public static String phoneNum;
    private static String name;

    public static void jumpSystemContacts(Activity context) {
        AndPermission.with(context).runtime().permission(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE).start();
        Intent intent = new Intent(Intent.ACTION_PICK);
        // This MIME type makes the picker list phone entries, so the returned URI points at a
        // single phone row.
        intent.setType("vnd.android.cursor.dir/phone");
        context.startActivityForResult(intent, 0);
    }

    public static String getPhoneNum(Activity context, int requestCode, int resultCode, Intent data) {

        // A cancelled picker can deliver null data, which returns null before the static field is
        // read.
        if (data == null) {
            return null;
        }

        if (resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = context.managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            phoneNum = cursor.getString(cursor.getColumnIndex("data1"));

            Log.e(TAG, "onActivityResult: -------------联系人手机号-----------" + phoneNum);

        }

        return phoneNum;
    }

    public static String getName(Activity context, int requestCode, int resultCode, Intent data) {

        if (data == null) {
            return null;
        }

        if (resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = context.managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            name = cursor.getString(cursor.getColumnIndex("display_name"));

            Log.e(TAG, "onActivityResult: ------------联系人名称------------" + name);
        }

        return name;
    }

    public static void setInfomation(Context context, TextView textView,String content) {
        if (content != null) {
            textView.setText(content);
        } else {
            ToastUtils.showShortToast(context, "操作取消");
        }
    }

}
