package com.telrerio.bean;

/**
 * Answer of app/editDriverUrgentContacts.ssm: only ret, 200 when it is done, is read.
 */
public class EditDriverUrgentContactsBean {

    private int ret;

    public int getRet() {
        return ret;
    }
}
