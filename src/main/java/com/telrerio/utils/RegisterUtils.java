/*
 * Validates login and registration form input. Each method checks its fields in a fixed order,
 * shows a toast for the first check that fails and returns false, or returns true when all pass.
 * No state is kept between calls.
 */
package com.telrerio.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

public class RegisterUtils {

    /**
     * 用户登陆验证
     * 判空、手机号格式、推荐码、服务协议
     *
     * @return boolean
     */
    public static boolean loginCheck(Context context, String phone, String verifyCode, CheckBox checkBox, String referralCode, String checkCode) {
        // Only the first failing check toasts. For example, a phone of "" with a code of "" gives
        // the combined message, while a phone of "" with a filled code gives the phone message.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShortToast(context, "请输入手机号和验证码");
            return false;
        } else if (TextUtils.isEmpty(phone) || !RegexUtils.checkMobile(phone)) {
            // A phone that is filled in but fails RegexUtils.checkMobile gets the same message as
            // an empty one.
            ToastUtils.showShortToast(context, "请输入正确的手机号");
            return false;
        } else if (TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(checkCode)) {
            // An empty checkCode fails here with the same verify-code message. verifyCode is not
            // compared with checkCode in this method.
            ToastUtils.showShortToast(context, "请输入正确的验证码");
            return false;
        } else if (TextUtils.isEmpty(referralCode)) {
            ToastUtils.showShortToast(context, "推荐码不能为空");
            return false;
        } else if (checkBox != null) {
            // A null checkBox skips the agreement check, so the result is true once the earlier
            // checks pass.
            if (!checkBox.isChecked()) {
                ToastUtils.showShortToast(context, "您还未同意《服务协议》");
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }


    /**
     * 短信验证码判空
     *
     * @return boolean
     */
    public static boolean loginCheck(Context context, String verifyCode) {
        // Checks only that the SMS code is non-empty.
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShortToast(context, "请输入短信验证码");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 手机号判空
     *
     * @return boolean
     */
    public static boolean sjhCheck(Context context, String phone) {
        // Checks only for emptiness; unlike loginCheck, no mobile format check is made here.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(context, "请输入正确的手机号");
            return false;
        }

        return true;
    }

    /**
     * 手机号、验证码判空
     *
     * @return boolean
     */
    public static boolean yzmCheck(Context context, String phone, String verifyCode) {
        // The phone is checked before the code, so when both are empty only the phone message is
        // shown.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(context, "请输入正确的手机号");
            return false;
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShortToast(context, "请输入正确的验证码");
            return false;
        } else {
            return true;
        }
    }

}
