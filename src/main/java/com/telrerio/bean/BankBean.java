package com.telrerio.bean;

/** Answer of the bank-card check service (GET bank3). Only the result body's code is read. */
public class BankBean {

    private Showapi_res_bodyBean showapi_res_body;

    public Showapi_res_bodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    /**
     * code "0" means name, card number and ID number belong together; any other code is a failed
     * check.
     */
    public static class Showapi_res_bodyBean {

        private String code;

        public String getCode() {
            return code;
        }
    }
}
