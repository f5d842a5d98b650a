/*
 * Decodes a reply envelope of ret, msg and data from JSON with Gson into three nested levels. data
 * holds title, content, time and a Databody. Databody holds assorted scalar fields and a list of
 * notification entries. Each nested class has its own objectFromData, so any level can be decoded
 * directly from a JSON fragment of that shape. Fields match keys by exact name, missing keys leave
 * 0, 0.0 or null, and no method here checks ret or reads msg.
 */
package com.telrerio.bean;

import com.google.gson.Gson;

import java.util.List;

public class NotifiListBean {
    /**
     * Stored exactly as decoded; nothing in this class interprets it, so any success test is up to
     * the caller.
     */
    private int ret;
    private DataBean data;
    private String msg;

    /**
     * Builds a fresh Gson per call and decodes the whole tree at once. If a nested value has the
     * wrong shape, such as an array where data expects an object, Gson throws for the entire reply
     * rather than leaving data null.
     */
    public static NotifiListBean objectFromData(String str) {

        return new Gson().fromJson(str, NotifiListBean.class);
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
         * The field is capitalized, so the JSON key must be exactly Databody; a lowercase databody
         * key is ignored and getDatabody returns null.
         */
        private DatabodyBean Databody;
        private String time;

        /**
         * Decodes only this middle layer, for a fragment holding title, content, time and Databody
         * keys.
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

        public void setDatabody(DatabodyBean databody) {
            // Works without this. only because the parameter name differs from the field in case.
            Databody = databody;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public static class DatabodyBean {

            private String activitysName;
            private double rotate;
            private String bcnumber;
            private int isHavedCoupons;
            private int isNeedFaceProve;
            private int showAddUserUrgentContactsGuide;
            /**
             * Counts are held as double, so a JSON value of 3 is stored as 3.0 and fractional
             * values are accepted as well.
             */
            private double allCanInvoiceCount;
            private double allCanInvoicePrice;
            /**
             * Passed through as text and not used by any method in this class.
             */
            private String sessionID;
            private double driverGoodBackGrade;
            /**
             * Gson reads the element type from the declared List<NotificationListBean> and builds
             * a list of those entries. When the key is missing the field is null, not an empty
             * list, so code that loops over getNotificationList must check for null first.
             */
            private List<NotificationListBean> notificationList;

            /**
             * Lets a Databody fragment be decoded on its own, including its notification list.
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

            /**
             * Returns the stored list itself, so adding or removing through it changes this bean's
             * contents.
             */
            public List<NotificationListBean> getNotificationList() {
                return notificationList;
            }

            public void setNotificationList(List<NotificationListBean> notificationList) {
                this.notificationList = notificationList;
            }

            /**
             * One element of notificationList. Each element is decoded on its own, so keys missing
             * from one entry leave only that entry's fields at their defaults.
             */
            public static class NotificationListBean {

                private int ntid;
                private String nttitle;
                private int ntsortid;
                private String ntTipsImg;
                private String ntcontent;
                /**
                 * Flag-like ints such as this one and isRead take numbers only; a JSON true or
                 * false makes the whole decode throw.
                 */
                private int ntisshow;
                private int ntSeparate;
                /**
                 * Raw text from the input; no date parsing is done here.
                 */
                private String ntCreateTime;
                private int isRead;
                private int pid;
                private int ntype;
                /**
                 * A String field, so a numeric JSON value is also accepted and kept as its text.
                 */
                private String trnumber;

                public static NotificationListBean objectFromData(String str) {

                    // Decodes a single notification entry from a standalone JSON object.
                    return new Gson().fromJson(str, NotificationListBean.class);
                }

                public int getNtid() {
                    return ntid;
                }

                public void setNtid(int ntid) {
                    this.ntid = ntid;
                }

                public String getNttitle() {
                    return nttitle;
                }

                public void setNttitle(String nttitle) {
                    this.nttitle = nttitle;
                }

                public int getNtsortid() {
                    return ntsortid;
                }

                public void setNtsortid(int ntsortid) {
                    this.ntsortid = ntsortid;
                }

                public String getNtTipsImg() {
                    return ntTipsImg;
                }

                public void setNtTipsImg(String ntTipsImg) {
                    this.ntTipsImg = ntTipsImg;
                }

                public String getNtcontent() {
                    return ntcontent;
                }

                public void setNtcontent(String ntcontent) {
                    this.ntcontent = ntcontent;
                }

                public int getNtisshow() {
                    return ntisshow;
                }

                public void setNtisshow(int ntisshow) {
                    this.ntisshow = ntisshow;
                }

                public int getNtSeparate() {
                    return ntSeparate;
                }

                public void setNtSeparate(int ntSeparate) {
                    this.ntSeparate = ntSeparate;
                }

                public String getNtCreateTime() {
                    return ntCreateTime;
                }

                public void setNtCreateTime(String ntCreateTime) {
                    this.ntCreateTime = ntCreateTime;
                }

                public int getIsRead() {
                    return isRead;
                }

                public void setIsRead(int isRead) {
                    this.isRead = isRead;
                }

                public int getPid() {
                    return pid;
                }

                public void setPid(int pid) {
                    this.pid = pid;
                }

                public int getNtype() {
                    return ntype;
                }

                public void setNtype(int ntype) {
                    this.ntype = ntype;
                }

                public String getTrnumber() {
                    return trnumber;
                }

                public void setTrnumber(String trnumber) {
                    this.trnumber = trnumber;
                }
            }
        }
    }
}
