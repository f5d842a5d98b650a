package com.telrerio.bean;

/** Answer of app/readNotification.ssm; only ret (200 on success) is read. */
public class ReadNoticeBean {

    private int ret;

    public int getRet() {
        return ret;
    }
}
