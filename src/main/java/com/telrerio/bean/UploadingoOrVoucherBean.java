package com.telrerio.bean;

/** Answer of the multipart app/uploadingoOrVoucher.ssm (a reassignment voucher image). */
public class UploadingoOrVoucherBean {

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

            /** Path of the stored image on the server. */
            private String saveUrl;

            public String getSaveUrl() {
                return saveUrl;
            }
        }
    }
}
