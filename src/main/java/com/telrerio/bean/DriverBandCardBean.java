package com.telrerio.bean;

/** Answer of app/driverUpdateBankCardInfo.ssm; only ret (200 on success) is read. */
public class DriverBandCardBean {

    private int ret;

    public int getRet() {
        return ret;
    }
}
