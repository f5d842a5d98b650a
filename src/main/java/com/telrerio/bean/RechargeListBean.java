/*
 * Describes the shape of a JSON response: an envelope of ret, msg and data, where data holds
 * title, content, time and a Databody whose list carries one entry per recharge order. The class
 * defines no parsing method and no logic; it only stores values, and the private field names are
 * the JSON keys a reflective mapper such as Gson binds to. Each record in the list has the same
 * fields as the single order in RechargeOrderDetailBean.
 */
package com.telrerio.bean;

import java.util.List;

public class RechargeListBean {

    /**
     * An int, so a fractional JSON value fails a Gson parse and a missing key leaves 0.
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
         * The capital letter is part of the key: only a JSON key spelled Databody is matched, and
         * the field stays null otherwise.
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
         * Shares its first four fields with the Databody in ReceiptBean but carries a list of
         * recharge orders instead of rides.
         */
        public static class DatabodyBean {

            private String activitysName;
            private String sessionID;
            private String bcnumber;
            private int isHavedCoupons;
            /**
             * Null if the key is absent and empty if the array is empty; callers must handle both
             * before iterating.
             */
            private List<DriverRechargeOrderListBean> driverRechargeOrderList;

            public String getSessionID() {
                return sessionID;
            }

            public void setSessionID(String sessionID) {
                this.sessionID = sessionID;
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
             * Hands back the held list itself, so changes made through it affect this bean.
             */
            public List<DriverRechargeOrderListBean> getDriverRechargeOrderList() {
                return driverRechargeOrderList;
            }

            public void setDriverRechargeOrderList(List<DriverRechargeOrderListBean> driverRechargeOrderList) {
                this.driverRechargeOrderList = driverRechargeOrderList;
            }

            /**
             * One recharge order in the list; static, so it can be created without the enclosing
             * beans.
             */
            public static class DriverRechargeOrderListBean {

                private int droid;
                /**
                 * Both times are kept as raw strings, with no parsing or ordering done here.
                 */
                private String droCreateTime;
                private String droPaymentTime;
                private String droNumber;
                /**
                 * The two amount fields are independent doubles; nothing here checks how
                 * droPaymentJinE relates to droReachJinE.
                 */
                private double droPaymentJinE;
                private String droRecharItem;
                private String droRecharItemJianJie;
                private double droReachJinE;
                /**
                 * These id fields are ints, so they need whole JSON numbers, and a missing key
                 * reads as 0.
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
