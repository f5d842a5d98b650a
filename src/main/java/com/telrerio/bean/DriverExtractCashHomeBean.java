package com.telrerio.bean;

/** Answer of app/driverExtractCashHome.ssm: the wallet overview. */
public class DriverExtractCashHomeBean {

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

            private String bcnumber;
            private double driverCount;
            private String ruleMsg;
            private double sumDriverIncomeCanExtract;
            /** true when the withdrawal rule allows a withdrawal now. */
            private boolean flagRule;
            /**
             * The JSON key is "isBingdingBankcard", so the accessor reads isIsBingdingBankcard.
             */
            private boolean isBingdingBankcard;

            public String getBcnumber() {
                return bcnumber;
            }

            public double getDriverCount() {
                return driverCount;
            }

            public String getRuleMsg() {
                return ruleMsg;
            }

            public double getSumDriverIncomeCanExtract() {
                return sumDriverIncomeCanExtract;
            }

            public boolean isFlagRule() {
                return flagRule;
            }

            public boolean isIsBingdingBankcard() {
                return isBingdingBankcard;
            }
        }
    }
}
