package com.telrerio.bean;

/**
 * Answer of the AMap track service's v1/track/service/add: the new service's id.
 */
public class AMapTrackBean {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long sid;

        public long getSid() {
            return sid;
        }
    }
}
