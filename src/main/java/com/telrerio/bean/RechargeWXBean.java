package com.telrerio.bean;

/** Answer of app/driverRecharge.ssm for a WeChat H5 payment. */
public class RechargeWXBean {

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

            /** The JSON key is "WXres". */
            private WXresBean WXres;

            public WXresBean getWXres() {
                return WXres;
            }

            public static class WXresBean {

                /** Page that starts the payment. */
                private String mweb_url;

                public String getMweb_url() {
                    return mweb_url;
                }
            }
        }
    }
}
