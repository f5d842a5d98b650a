package com.telrerio.bean;

/**
 * Answer of app/driverReassignmentCancel.ssm. Plain answer: ret (200 on success) and msg, the text
 * shown to the driver.
 */
public class DriverReassignmentCancelBean {

    private int ret;
    private String msg;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }
}
