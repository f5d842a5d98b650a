package com.telrerio.bean;

import java.util.List;

/**
 * Answer of appPriceRule/addAppActiveInfo.ssm: one page of platform activities in
 * data.Databody.databody, nested like AppActiveOrderDetailBean.
 */
public class AddAppActiveInfoBean {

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
        private DatabodyBeanX Databody;

        public DatabodyBeanX getDatabody() {
            return Databody;
        }

        public static class DatabodyBeanX {

            /**
             * One level down the list key is lowercase "databody", as in AppActiveOrderDetailBean.
             */
            private List<DatabodyBean> databody;

            public List<DatabodyBean> getDatabody() {
                return databody;
            }

            /**
             * One platform activity. activeid is passed on as a String extra; the dates are shown
             * as sent.
             */
            public static class DatabodyBean {

                private String activeid;
                private String activename;
                private String startdate;
                private String enddate;

                public String getActiveid() {
                    return activeid;
                }

                public String getActivename() {
                    return activename;
                }

                public String getStartdate() {
                    return startdate;
                }

                public String getEnddate() {
                    return enddate;
                }
            }
        }
    }
}
