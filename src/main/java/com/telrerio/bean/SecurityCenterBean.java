package com.telrerio.bean;

/** Answer of app/driverCallThePolice.ssm; only msg is shown. */
public class SecurityCenterBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
