package com.telrerio.bean;

/**
 * Answer of app/deleteDriverUrgentContacts.ssm: only ret, 200 when it is done, is read.
 */
public class DeleteDriverUrgentContactsBean {

    private int ret;

    public int getRet() {
        return ret;
    }
}
