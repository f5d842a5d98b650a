package com.telrerio.bean;

import java.util.List;

/** Answer of app/getDriverIntegralStream.ssm: the driver's points records. */
public class DriverIntegralStreamBean {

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

            private List<DriverIntegralStreamListBean> driverIntegralStreamList;

            public List<DriverIntegralStreamListBean> getDriverIntegralStreamList() {
                return driverIntegralStreamList;
            }

            public static class DriverIntegralStreamListBean {

                private String disChangeContent;
                private int disChangeScore;
                /** Epoch milliseconds; the adapter passes it to new Date(long). */
                private long disChangeTime;
                /** 0 adds points, any other value takes them off. */
                private int disChangeType;

                public String getDisChangeContent() {
                    return disChangeContent;
                }

                public int getDisChangeScore() {
                    return disChangeScore;
                }

                public long getDisChangeTime() {
                    return disChangeTime;
                }

                public int getDisChangeType() {
                    return disChangeType;
                }
            }
        }
    }
}
