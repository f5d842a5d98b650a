/*
 * Holds the parsed answer read-only: errcode at the top and, under data.results, each service's
 * sid and name; fields that are not set keep 0 or null.
 */
package com.telrerio.bean;

import java.util.List;

/**
 * Answer of the AMap track service's v1/track/service/list: the key's services.
 */
public class AMapListBean {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            /**
             * Held as a long, like the sid of AMapTrackBean.
             */
            private long sid;
            private String name;

            public long getSid() {
                return sid;
            }

            public String getName() {
                return name;
            }
        }
    }
}
