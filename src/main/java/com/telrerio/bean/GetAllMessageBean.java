/*
 * Holds one page of news items, as Gson fills it in. A caller reads ret and msg, then goes through
 * getData(), getDatabody() and getNewsDetailsList() to reach the rows. Each nested level is null
 * when its key is missing, so each step needs a null check before the list is iterated.
 */
package com.telrerio.bean;

import java.util.List;

/** Answer of getAllNewsDetails.ssm: one page of news items. */
public class GetAllMessageBean {

    private int ret;
    private String msg;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** The capital D is part of the JSON key "Databody", as in the other response beans. */
        private DatabodyBean Databody;

        public DatabodyBean getDatabody() {
            return Databody;
        }

        public static class DatabodyBean {

            /**
             * The getter returns this list itself, not a copy, so changes a caller makes show in
             * the bean.
             */
            private List<NewsDetailsListBean> newsDetailsList;

            public List<NewsDetailsListBean> getNewsDetailsList() {
                return newsDetailsList;
            }

            public static class NewsDetailsListBean {

                /** 0 unread. */
                private int isRead;
                private String ndAbstract;
                /** Epoch milliseconds; the adapter passes it to new Date(long). */
                private long ndCreateTime;
                private String ndH5Url;
                private String ndTitle;
                private int ndid;

                /**
                 * A missing isRead key leaves 0, which reads as unread.
                 */
                public int getIsRead() {
                    return isRead;
                }

                public String getNdAbstract() {
                    return ndAbstract;
                }

                /**
                 * A missing key leaves 0, so new Date(0) shows the start of the epoch instead of
                 * failing.
                 */
                public long getNdCreateTime() {
                    return ndCreateTime;
                }

                public String getNdH5Url() {
                    return ndH5Url;
                }

                public String getNdTitle() {
                    return ndTitle;
                }

                public int getNdid() {
                    return ndid;
                }
            }
        }
    }
}
