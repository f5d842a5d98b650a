package com.telrerio.bean;

/** Answer of app/driverIsNeedFaceProve.ssm: whether the driver must pass a face check (1) or not (0). */
public class DriverIsNeedFaceProveBean {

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

            private int isNeedFaceProve;

            public int getIsNeedFaceProve() {
                return isNeedFaceProve;
            }
        }
    }
}
