package com.telrerio.bean;

/**
 * Answer of the phone-change SMS requests (get and check, old and new number), parsed from the
 * Volley string. Plain answer: ret (200 on success) and msg, the text shown to the driver.
 */
public class GetOldSmsCode {

    private int ret;
    private String msg;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }
}
