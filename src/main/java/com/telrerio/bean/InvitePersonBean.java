package com.telrerio.bean;

import java.util.List;

/** Answer of app/awardRunning.ssm and getdritocusCon.ssm: the drivers invited by this driver. */
public class InvitePersonBean {

    private int ret;
    private DataBean data;

    public int getRet() {
        return ret;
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

            private List<AppDriverAwardListBean> appDriverAwardList;

            public List<AppDriverAwardListBean> getAppDriverAwardList() {
                return appDriverAwardList;
            }

            public static class AppDriverAwardListBean {

                private String driverNameCh;
                private String dstateContent;
                /** Epoch milliseconds, as in AppActiveOrderDetailBean. */
                private long updateTime;

                public String getDriverNameCh() {
                    return driverNameCh;
                }

                public String getDstateContent() {
                    return dstateContent;
                }

                public long getUpdateTime() {
                    return updateTime;
                }
            }
        }
    }
}
