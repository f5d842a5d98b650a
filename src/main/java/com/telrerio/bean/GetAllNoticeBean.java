/*
 * Holds one page of notices, as Gson fills it in. A caller reads ret and msg, then goes through
 * getData(), getDatabody() and getNoticeList() to reach the rows. Each nested level is null when
 * its key is missing, so each step needs a null check before the list is iterated.
 */
package com.telrerio.bean;

import java.util.List;

/** Answer of getAllNotice.ssm: one page of notices. */
public class GetAllNoticeBean {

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
            private List<NoticeListBean> noticeList;

            public List<NoticeListBean> getNoticeList() {
                return noticeList;
            }

            public static class NoticeListBean {

                /** 0 unread. */
                private int isRead;
                private String ntAbstract;
                /** Epoch milliseconds; the adapter passes it to new Date(long). */
                private long ntCreateTime;
                private int ntid;
                private String nttitle;
                private String nturl;

                /**
                 * A missing isRead key leaves 0, which reads as unread.
                 */
                public int getIsRead() {
                    return isRead;
                }

                public String getNtAbstract() {
                    return ntAbstract;
                }

                /**
                 * A missing key leaves 0, so new Date(0) shows the start of the epoch instead of
                 * failing.
                 */
                public long getNtCreateTime() {
                    return ntCreateTime;
                }

                public int getNtid() {
                    return ntid;
                }

                public String getNttitle() {
                    return nttitle;
                }

                public String getNturl() {
                    return nturl;
                }
            }
        }
    }
}
