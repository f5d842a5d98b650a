package com.telrerio.bean;

/** Answer of app/driverReassignmentApply.ssm. */
public class DriverReassignmentApplyBean {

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

            /** 1 means the balance does not cover the reassignment fee. */
            private int cbid;
            /** Id of the new reassignment record. */
            private int orid;

            public int getCbid() {
                return cbid;
            }

            public int getOrid() {
                return orid;
            }
        }
    }
}
