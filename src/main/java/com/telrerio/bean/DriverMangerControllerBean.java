package com.telrerio.bean;

/**
 * Answer of app/changeOrderUTimeDistance.ssm: the distance and time counted so far for the current
 * order.
 */
public class DriverMangerControllerBean {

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

            private DriverLocationBeanBean driverLocationBean;

            public DriverLocationBeanBean getDriverLocationBean() {
                return driverLocationBean;
            }

            public static class DriverLocationBeanBean {

                /** Metres. */
                private double distanceTotal;
                /** Seconds. */
                private int timeTotal;

                public double getDistanceTotal() {
                    return distanceTotal;
                }

                public int getTimeTotal() {
                    return timeTotal;
                }
            }
        }
    }
}
