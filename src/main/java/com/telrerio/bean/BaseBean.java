package com.telrerio.bean;

/** Common envelope of the answers that carry no data: ret (200 on success) and msg. */
public class BaseBean {

    private int ret;
    private String msg;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }
}
