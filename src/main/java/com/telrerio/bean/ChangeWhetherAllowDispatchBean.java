package com.telrerio.bean;

/** Answer of app/changeWhetherAllowDispatch.ssm (toggle system dispatch). */
public class ChangeWhetherAllowDispatchBean {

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

            private int whetherAllowDispatch;

            public int getWhetherAllowDispatch() {
                return whetherAllowDispatch;
            }
        }
    }
}
