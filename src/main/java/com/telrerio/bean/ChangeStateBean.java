package com.telrerio.bean;

/** Answer of app/changeDriverState.ssm (go on or off duty). */
public class ChangeStateBean {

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

            /** Id of the on/off-duty record; the app sends it back with the next change. */
            private int doosid;
            private DriverBean driver;

            public int getDoosid() {
                return doosid;
            }

            public DriverBean getDriver() {
                return driver;
            }

            public static class DriverBean {

                /** Driver state after the change: 2 on duty, 0 off duty. */
                private int dsid;

                public int getDsid() {
                    return dsid;
                }
            }
        }
    }
}
