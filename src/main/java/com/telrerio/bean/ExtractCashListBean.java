package com.telrerio.bean;

import java.util.List;

/** Answer of app/driverGetExtractCash.ssm: the driver's withdrawals. */
public class ExtractCashListBean {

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

            private List<DriverExtractCashStreamListBean> driverExtractCashStreamList;

            public List<DriverExtractCashStreamListBean> getDriverExtractCashStreamList() {
                return driverExtractCashStreamList;
            }

            public static class DriverExtractCashStreamListBean {

                /** yyyy/MM/dd HH:mm:ss, read with DateUtils.toDate. */
                private String deccreatetime;
                private String decsFlowNumber;
                private double decsjine;
                /** 0 in progress, 1 failed, 2 paid out. */
                private int ecsid;

                public String getDeccreatetime() {
                    return deccreatetime;
                }

                public String getDecsFlowNumber() {
                    return decsFlowNumber;
                }

                public double getDecsjine() {
                    return decsjine;
                }

                public int getEcsid() {
                    return ecsid;
                }
            }
        }
    }
}
