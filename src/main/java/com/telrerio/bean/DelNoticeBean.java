package com.telrerio.bean;

/** Answer of app/delNotification.ssm; only ret (200 on success) is read. */
public class DelNoticeBean {

    private int ret;

    public int getRet() {
        return ret;
    }
}
