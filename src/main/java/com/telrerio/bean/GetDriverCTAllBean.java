package com.telrerio.bean;

/**
 * Answer of app/getDriverCTAll.ssm. The app only names the list row type (the adapter's rows), so
 * only that row keeps its keys.
 */
public class GetDriverCTAllBean {

    public static class DataBean {

        public static class DatabodyBean {

            /** One withdrawal or recharge row of the transaction list. */
            public static class DriverCTAllBeanListBean {

                private double jiner;
                /** Epoch milliseconds, boxed because the adapter checks it for null. */
                private Long shijian;
                /** 0 withdrawal, any other value recharge. */
                private int type;

                public double getJiner() {
                    return jiner;
                }

                public Long getShijian() {
                    return shijian;
                }

                public int getType() {
                    return type;
                }
            }
        }
    }
}
