package com.telrerio.bean;

/** Answer of app/driverFaceVToken.ssm: the token for one face verification. */
public class GetDriverFaceVTokenBean {

    private DataBean data;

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

            private String faceToken;

            public String getFaceToken() {
                return faceToken;
            }
        }
    }
}
