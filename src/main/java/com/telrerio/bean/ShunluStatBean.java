package com.telrerio.bean;

/** Answer of appPriceRule/appShunludanStat.ssm: the on-the-way order switch. */
public class ShunluStatBean {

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

            /** 1 on, 0 off. */
            private int flag;

            public int getFlag() {
                return flag;
            }
        }
    }
}
