/*
 * Describes a JSON response that returns one recharge order: an envelope of ret, msg and data,
 * where data holds title, content, time and a Databody with a single driverRechargeOrder object.
 * It uses the same field layout as the list response in RechargeListBean, except that one order
 * stands where that class has a list. No parsing method or logic is defined here; field names
 * decide which JSON keys are bound.
 */
package com.telrerio.bean;

public class RechargeOrderDetailBean {

    /**
     * A missing key leaves 0, and a fractional JSON value for this int fails a Gson parse.
     */
    private int ret;
    private DataBean data;
    private String msg;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private String title;
        private String content;
        /**
         * Only a JSON key spelled exactly Databody fills this; it is null otherwise.
         */
        private DatabodyBean Databody;
        private String time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public DatabodyBean getDatabody() {
            return Databody;
        }

        public void setDatabody(DatabodyBean Databody) {
            this.Databody = Databody;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Has the same four scalar fields as the other Databody classes, plus one order object
         * instead of a list.
         */
        public static class DatabodyBean {

            private String activitysName;
            private String sessionID;
            /**
             * Null when the response has no order, so it must be checked before reading any order
             * field.
             */
            private DriverRechargeOrderBean driverRechargeOrder;
            private String bcnumber;
            private int isHavedCoupons;

            public String getSessionID() {
                return sessionID;
            }

            public void setSessionID(String sessionID) {
                this.sessionID = sessionID;
            }

            public DriverRechargeOrderBean getDriverRechargeOrder() {
                return driverRechargeOrder;
            }

            public void setDriverRechargeOrder(DriverRechargeOrderBean driverRechargeOrder) {
                this.driverRechargeOrder = driverRechargeOrder;
            }

            public String getBcnumber() {
                return bcnumber;
            }

            public void setBcnumber(String bcnumber) {
                this.bcnumber = bcnumber;
            }

            public int getIsHavedCoupons() {
                return isHavedCoupons;
            }

            public void setIsHavedCoupons(int isHavedCoupons) {
                this.isHavedCoupons = isHavedCoupons;
            }

            public String getActivitysName() {
                return activitysName;
            }

            public void setActivitysName(String activitysName) {
                this.activitysName = activitysName;
            }

            /**
             * Has the same eleven fields, with the same types, as DriverRechargeOrderListBean, so
             * a change to one usually has to be made in both.
             */
            public static class DriverRechargeOrderBean {

                private int droid;
                private String droCreateTime;
                private String droPaymentTime;
                private String droNumber;
                /**
                 * Stored as doubles; a whole JSON number such as 50 is read as 50.0.
                 */
                private double droPaymentJinE;
                private String droRecharItem;
                private String droRecharItemJianJie;
                private double droReachJinE;
                /**
                 * These int ids reject fractional JSON numbers and default to 0 when the key is
                 * absent.
                 */
                private int did;
                private int pmsid;
                private int pmtid;

                public int getDroid() {
                    return droid;
                }

                public void setDroid(int droid) {
                    this.droid = droid;
                }

                public String getDroCreateTime() {
                    return droCreateTime;
                }

                public void setDroCreateTime(String droCreateTime) {
                    this.droCreateTime = droCreateTime;
                }

                public String getDroPaymentTime() {
                    return droPaymentTime;
                }

                public void setDroPaymentTime(String droPaymentTime) {
                    this.droPaymentTime = droPaymentTime;
                }

                public String getDroNumber() {
                    return droNumber;
                }

                public void setDroNumber(String droNumber) {
                    this.droNumber = droNumber;
                }

                public double getDroPaymentJinE() {
                    return droPaymentJinE;
                }

                public void setDroPaymentJinE(double droPaymentJinE) {
                    this.droPaymentJinE = droPaymentJinE;
                }

                public String getDroRecharItem() {
                    return droRecharItem;
                }

                public void setDroRecharItem(String droRecharItem) {
                    this.droRecharItem = droRecharItem;
                }

                public String getDroRecharItemJianJie() {
                    return droRecharItemJianJie;
                }

                public void setDroRecharItemJianJie(String droRecharItemJianJie) {
                    this.droRecharItemJianJie = droRecharItemJianJie;
                }

                public double getDroReachJinE() {
                    return droReachJinE;
                }

                public void setDroReachJinE(double droReachJinE) {
                    this.droReachJinE = droReachJinE;
                }

                public int getDid() {
                    return did;
                }

                public void setDid(int did) {
                    this.did = did;
                }

                public int getPmsid() {
                    return pmsid;
                }

                public void setPmsid(int pmsid) {
                    this.pmsid = pmsid;
                }

                public int getPmtid() {
                    return pmtid;
                }

                public void setPmtid(int pmtid) {
                    this.pmtid = pmtid;
                }
            }
        }
    }
}
