/*
 * Models a JSON reply with the same ret, data and msg envelope, and the same title, content,
 * Databody and time layer, as the notification reply. Here Databody carries a single
 * userforDriverPassenger record instead of a list. The class has no decoding method of its own, so
 * code filling it must work from outside, through the setters or a mapper that matches field
 * names. Every member is a plain getter or setter, and unset values stay 0 or null.
 */
package com.telrerio.bean;

public class PassengerPJBean {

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
         * Capitalized, so a mapper that matches on field names needs the JSON key Databody
         * exactly.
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

        public void setDatabody(DatabodyBean databody) {
            // The parameter differs from the field only in case, so the bare name refers to the
            // field.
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
            private String bcnumber;
            private int isHavedCoupons;
            /**
             * Null when the value was never supplied, so code reading the score or detail must
             * check it first.
             */
            private UserforDriverPassengerBean userforDriverPassenger;
            private String sessionID;

            public String getSessionID() {
                return sessionID;
            }

            public void setSessionID(String sessionID) {
                this.sessionID = sessionID;
            }

            public UserforDriverPassengerBean getUserforDriverPassenger() {
                return userforDriverPassenger;
            }

            public void setUserforDriverPassenger(UserforDriverPassengerBean userforDriverPassenger) {
                this.userforDriverPassenger = userforDriverPassenger;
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

            public static class UserforDriverPassengerBean {

                /**
                 * A capitalized field name; a mapper that matches on field names needs the key
                 * AppealState.
                 */
                private int AppealState;
                private String uadids;
                /**
                 * Same name and String type as the rideorderid in JPushBean, so the two values can
                 * be compared with equals.
                 */
                private String rideorderid;
                private String detail;
                private int did;
                /**
                 * An int, so it holds whole numbers only; a fractional score such as 4.5 cannot be
                 * stored here.
                 */
                private int serviceScore;
                /**
                 * Kept as raw text; no date parsing takes place.
                 */
                private String evaluateTime;
                private int ufdid;

                public int getUfdid() {
                    return ufdid;
                }

                public void setUfdid(int ufdid) {
                    this.ufdid = ufdid;
                }

                public int getServiceScore() {
                    return serviceScore;
                }

                public void setServiceScore(int serviceScore) {
                    this.serviceScore = serviceScore;
                }

                public String getDetail() {
                    return detail;
                }

                public void setDetail(String detail) {
                    this.detail = detail;
                }

                public String getEvaluateTime() {
                    return evaluateTime;
                }

                public void setEvaluateTime(String evaluateTime) {
                    this.evaluateTime = evaluateTime;
                }

                public int getAppealState() {
                    return AppealState;
                }

                /**
                 * The parameter has the same name as the field, so this. is required here.
                 * Dropping it would assign the parameter to itself and leave the field unchanged.
                 */
                public void setAppealState(int AppealState) {
                    this.AppealState = AppealState;
                }

                public String getUadids() {
                    return uadids;
                }

                public void setUadids(String uadids) {
                    this.uadids = uadids;
                }

                public String getRideorderid() {
                    return rideorderid;
                }

                public void setRideorderid(String rideorderid) {
                    this.rideorderid = rideorderid;
                }

                public int getDid() {
                    return did;
                }

                public void setDid(int did) {
                    this.did = did;
                }
            }
        }
    }
}
