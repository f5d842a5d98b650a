/*
 * Maps a JSON reply into three nested levels with Gson: an outer ret, msg and data; a data object
 * with title, content, time and Databody; and a Databody object holding the detail values. Each
 * level has its own static objectFromData, so a caller can parse either the full reply or just an
 * inner fragment of it. Gson fills each field whose name matches a JSON key, leaves any missing
 * key at 0 or null, and skips keys with no matching field. The getters and setters only read and
 * write those fields, with no checks of their own.
 */
package com.telrerio.bean;

import com.google.gson.Gson;

/**
 * 司机应答转单消息
 */
public class DriverReassignmentMessageBean {

    /**
     * Gson sets ret from the key of the same name; when the key is absent it stays at the int
     * default 0, so a reply without ret cannot be told apart from one carrying 0 by this field
     * alone.
     */
    private int ret;
    private DataBean data;
    private String msg;

    /**
     * Parses the whole envelope with a fresh Gson instance, so nothing is shared between calls; a
     * null argument returns null, and malformed JSON or a wrongly typed value throws
     * JsonSyntaxException instead of returning a partly filled object.
     */
    public static DriverReassignmentMessageBean objectFromData(String str) {

        return new Gson().fromJson(str, DriverReassignmentMessageBean.class);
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

    /**
     * Static nested, so Gson can build it through its implicit no-arg constructor without an outer
     * instance; getData returns null when the JSON has no data object, so callers must check
     * before going deeper.
     */
    public static class DataBean {

        private String title;
        private String content;
        /**
         * The capital D is part of the mapping: a default Gson matches field names exactly, so
         * only a key spelled Databody fills this field, while a key spelled databody is ignored
         * and leaves it null.
         */
        private DatabodyBean Databody;
        private String time;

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
            private String activitysName;
            private double driverGoodBackGrade;
            /**
             * These numeric fields are double, so both whole and fractional JSON numbers load: 3
             * becomes 3.0 and 4.5 stays 4.5, whereas an int field such as isNeedFaceProve throws
             * when given 4.5.
             */
            private double allCanInvoicePrice;
            private double allCanInvoiceCount;
            private int isNeedFaceProve;
            private int showAddUserUrgentContactsGuide;
            private double rotate;
            private double freeSecond;
            private int isHavedCoupons;
            private String bcnumber;
            private double reformCost;
            private int ifduty;

            /**
             * Parses a bare detail object with no ret or data wrapper around it; handing it the
             * full envelope yields all defaults, because none of the outer keys match these
             * fields.
             */
            public static DatabodyBean objectFromData(String str) {

                return new Gson().fromJson(str, DatabodyBean.class);
            }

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

            public double getFreeSecond() {
                return freeSecond;
            }

            public void setFreeSecond(double freeSecond) {
                this.freeSecond = freeSecond;
            }

            public double getReformCost() {
                return reformCost;
            }

            public void setReformCost(double reformCost) {
                this.reformCost = reformCost;
            }

            public int getIfduty() {
                return ifduty;
            }

            public void setIfduty(int ifduty) {
                this.ifduty = ifduty;
            }
        }
    }
}
