package com.telrerio.bean;

/**
 * Answer of the ID-card check service (GET idcard?name=&idCard=). status "01" means the name
 * matches the number; msg is the service's text.
 */
public class PersonalInfoBean {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
