package com.telrerio.bean;

/**
 * Answer of app/addDriverUrgentContacts.ssm: only ret, 200 when it is done, is read.
 */
public class AddDriverUrgentContactsBean {

    private int ret;

    public int getRet() {
        return ret;
    }
}
