/*
 * Holds a three-layer JSON reply: ret and msg with a data object, then data with title, content,
 * time and a Databody object. Databody carries totals and flags plus a list of AccountflowListBean
 * entries. Each of the four classes has a static objectFromData that hands a JSON string to a new
 * Gson instance and returns that class. A caller can therefore parse a full reply or any one inner
 * object on its own. Gson fills private fields by name wherever they are declared, so fields
 * placed between methods take part like those at the top.
 */
package com.telrerio.bean;

import com.google.gson.Gson;

import java.util.List;

public class GetAccountFlowListBean {

    private int ret;
    private DataBean data;
    private String msg;

    /**
     * Parses a whole reply. For example,
     * {"ret":1,"data":{"Databody":{"accountflowList":[{"amount":12}]}}} gives ret 1 and a
     * one-entry list whose amount is 12.0. Null or empty input returns null, and malformed JSON
     * throws JsonSyntaxException.
     */
    public static GetAccountFlowListBean objectFromData(String str) {

        return new Gson().fromJson(str, GetAccountFlowListBean.class);
    }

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
         * Gson's default naming matches keys exactly, so only "Databody" with a capital D fills
         * this field.
         */
        private DatabodyBean Databody;
        private String time;

        /**
         * Parses only the data object, so the string's top level must hold title, Databody and so
         * on. Given a whole reply instead, Gson finds none of these keys and returns a DataBean
         * whose fields are all null.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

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

        public static class DatabodyBean {

            private String sessionID;
            /**
             * isHavedCoupons, isNeedFaceProve and showAddUserUrgentContactsGuide are ints, so the
             * reply must send numbers; a JSON true or false fails the entire parse.
             */
            private int isHavedCoupons;
            private double driverGoodBackGrade;
            private double allCanInvoicePrice;
            /**
             * Declared double, so a value sent as 3 arrives as 3.0, and a caller showing it as a
             * whole number must cast or format it.
             */
            private double allCanInvoiceCount;
            private int isNeedFaceProve;
            private double rotate;
            private int showAddUserUrgentContactsGuide;


            public int getShowAddUserUrgentContactsGuide() {
                return showAddUserUrgentContactsGuide;
            }

            public void setShowAddUserUrgentContactsGuide(int showAddUserUrgentContactsGuide) {
                this.showAddUserUrgentContactsGuide = showAddUserUrgentContactsGuide;
            }

            public double getRotate() {
                return rotate;
            }

            public void setRotate(double rotate) {
                this.rotate = rotate;
            }

            /**
             * Declared after the accessors above, but still an ordinary instance field that Gson
             * fills from "accountflowList". A missing key leaves it null, and an empty JSON array
             * gives an empty list.
             */
            private List<AccountflowListBean> accountflowList;

            /**
             * Parses a string whose top level is the Databody object itself. For example,
             * {"sessionID":"s","accountflowList":[]} gives sessionID "s" and an empty list, with
             * rotate and the int flags at 0.
             */
            public static DatabodyBean objectFromData(String str) {

                return new Gson().fromJson(str, DatabodyBean.class);
            }



            private String bcnumber;
            private String activitysName;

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

            public double getDriverGoodBackGrade() {
                return driverGoodBackGrade;
            }

            public void setDriverGoodBackGrade(double driverGoodBackGrade) {
                this.driverGoodBackGrade = driverGoodBackGrade;
            }

            public double getAllCanInvoicePrice() {
                return allCanInvoicePrice;
            }

            public void setAllCanInvoicePrice(double allCanInvoicePrice) {
                this.allCanInvoicePrice = allCanInvoicePrice;
            }

            public double getAllCanInvoiceCount() {
                return allCanInvoiceCount;
            }

            public void setAllCanInvoiceCount(double allCanInvoiceCount) {
                this.allCanInvoiceCount = allCanInvoiceCount;
            }

            public int getIsNeedFaceProve() {
                return isNeedFaceProve;
            }

            public void setIsNeedFaceProve(int isNeedFaceProve) {
                this.isNeedFaceProve = isNeedFaceProve;
            }

            /**
             * Returns the stored list itself, so changes a caller makes through it show up for
             * every later reader of this bean.
             */
            public List<AccountflowListBean> getAccountflowList() {
                return accountflowList;
            }

            public void setAccountflowList(List<AccountflowListBean> accountflowList) {
                this.accountflowList = accountflowList;
            }

            /**
             * One entry of accountflowList; its fields sit on both sides of objectFromData, and
             * Gson fills all of them regardless of that order.
             */
            public static class AccountflowListBean {

                private String activename;



                private String yqperson;
                private int holderType;

                /**
                 * Parses a single entry. For example, {"serialid":7,"amount":5.5,"type":1} gives
                 * serialid 7, amount 5.5, type 1, ntype 0 and every String field null.
                 */
                public static AccountflowListBean objectFromData(String str) {

                    return new Gson().fromJson(str, AccountflowListBean.class);
                }

                private int serialid;
                private String createdate;
                /**
                 * type and ntype are separate ints copied as sent; this class neither relates one
                 * to the other nor checks their range.
                 */
                private int type;
                private int ntype;
                /**
                 * orderid and trnumber are Strings, so values with leading zeros or longer than an
                 * int fits are kept exactly as sent.
                 */
                private String orderid;
                /**
                 * A double, so 12 reads as 12.0 and 12.5 stays 12.5; countDay below behaves the
                 * same way.
                 */
                private double amount;
                private String serialname;
                private String ordertype;
                private String rechargetype;
                private String trnumber;
                /**
                 * An int like serialid, so a JSON value with a fraction or beyond the int range
                 * makes Gson fail the parse.
                 */
                private int pid;
                private double countDay;

                public int getHolderType() {
                    return holderType;
                }

                public void setHolderType(int holderType) {
                    this.holderType = holderType;
                }




                public String getYqperson() {
                    return yqperson;
                }

                public void setYqperson(String yqperson) {
                    this.yqperson = yqperson;
                }

                public String getActivename() {
                    return activename;
                }

                public void setActivename(String activename) {
                    this.activename = activename;
                }

                public int getSerialid() {
                    return serialid;
                }

                public void setSerialid(int serialid) {
                    this.serialid = serialid;
                }

                public String getCreatedate() {
                    return createdate;
                }

                public void setCreatedate(String createdate) {
                    this.createdate = createdate;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getNtype() {
                    return ntype;
                }

                public void setNtype(int ntype) {
                    this.ntype = ntype;
                }

                public String getOrderid() {
                    return orderid;
                }

                public void setOrderid(String orderid) {
                    this.orderid = orderid;
                }

                public double getAmount() {
                    return amount;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public String getSerialname() {
                    return serialname;
                }

                public void setSerialname(String serialname) {
                    this.serialname = serialname;
                }

                public String getOrdertype() {
                    return ordertype;
                }

                public void setOrdertype(String ordertype) {
                    this.ordertype = ordertype;
                }

                public String getRechargetype() {
                    return rechargetype;
                }

                public void setRechargetype(String rechargetype) {
                    this.rechargetype = rechargetype;
                }

                public String getTrnumber() {
                    return trnumber;
                }

                public void setTrnumber(String trnumber) {
                    this.trnumber = trnumber;
                }

                public int getPid() {
                    return pid;
                }

                public void setPid(int pid) {
                    this.pid = pid;
                }

                public double getCountDay() {
                    return countDay;
                }

                public void setCountDay(double countDay) {
                    this.countDay = countDay;
                }
            }
        }
    }
}
