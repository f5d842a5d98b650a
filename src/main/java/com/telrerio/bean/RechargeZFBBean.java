package com.telrerio.bean;

/** Answer of app/driverRecharge.ssm for an Alipay payment. */
public class RechargeZFBBean {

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

            /** Signed order string handed to the Alipay SDK. */
            private String aliPayRes;

            public String getAliPayRes() {
                return aliPayRes;
            }
        }
    }
}
