package com.telrerio.bean;

/** Answer of the SMS code requests (utils/endsms.ssm and the phone-change ones). */
public class GetSMSCodeBean {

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

            /** Session of the login in progress; sent back with the code. */
            private String sessionID;

            public String getSessionID() {
                return sessionID;
            }
        }
    }
}
