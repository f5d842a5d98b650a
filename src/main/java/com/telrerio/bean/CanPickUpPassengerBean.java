package com.telrerio.bean;

/**
 * Answer of app/driverGoToServicePlaceBefore.ssm: whether the driver may set off to a booked
 * passenger yet.
 */
public class CanPickUpPassengerBean {

    private String msg;
    private DataBean data;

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

            /** 1 unlocks the go-to-pickup action; msg then explains any other value. */
            private int isClickableForDriverB;
            /** Minutes before the planned time from which the driver may set off. */
            private int rsuPreOrdertimeCancom;

            public int getIsClickableForDriverB() {
                return isClickableForDriverB;
            }

            public int getRsuPreOrdertimeCancom() {
                return rsuPreOrdertimeCancom;
            }
        }
    }
}
