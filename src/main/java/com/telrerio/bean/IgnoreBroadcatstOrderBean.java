package com.telrerio.bean;

/**
 * Answer of appPriceRule/addIgnoreBroadcatstOrder.ssm. This one carries its text in a top-level
 * title, not in msg.
 */
public class IgnoreBroadcatstOrderBean {

    private int ret;
    private String title;

    public int getRet() {
        return ret;
    }

    public String getTitle() {
        return title;
    }
}
