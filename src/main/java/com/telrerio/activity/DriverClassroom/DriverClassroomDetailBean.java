/*
 * Gson data model for the classroom detail response, nested in the same shape as the JSON. The top
 * level holds ret, data and msg. DataBean wraps a Databody object, and that object carries a list
 * of DriverClassroomBean lesson rows next to several other scalar fields. Gson fills the private
 * fields by reflection, matching each field name to a JSON key, so renaming a field silently stops
 * that key from being read. The shown activity reads only ret, the lesson list and each row's
 * dcid.
 */
package com.telrerio.activity.DriverClassroom;

import com.google.gson.Gson;

import java.util.List;

public class DriverClassroomDetailBean {

    /**
     * The activity accepts only 200 here as success. A missing key leaves 0, which the activity
     * treats as a failure.
     */
    private int ret;
    private DataBean data;
    private String msg;

    /**
     * Parses a whole response string with a new Gson instance on each call. Malformed JSON makes
     * Gson throw a JsonSyntaxException rather than return a partial object.
     */
    public static DriverClassroomDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, DriverClassroomDetailBean.class);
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
     * Level under the top-level "data" key. The activity only goes through getDatabody, and title,
     * content and time are carried along unread there.
     */
    public static class DataBean {

        /**
         * The capital D is needed: Gson's default naming maps this field to the JSON key
         * "Databody" exactly, and a lowercase rename would leave it null.
         */
        private DatabodyBean Databody;
        private String title;
        private String content;
        private String time;

        /**
         * Like the other objectFromData methods, this parses a string holding just this level, not
         * a full response.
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

        /**
         * The parameter is lowercase, but it assigns the capitalised field that Gson binds.
         */
        public void setDatabody(DatabodyBean databody) {
            this.Databody = databody;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Holds the lesson list plus scalar fields that the shown code never reads. Numeric keys
         * that are missing from the JSON leave these int fields at 0.
         */
        public static class DatabodyBean {

            private String sessionID;
            private String bcnumber;
            private int isHavedCoupons;
            private String activitysName;
            private int driverGoodBackGrade;
            private int allCanInvoicePrice;
            private int allCanInvoiceCount;
            private int isNeedFaceProve;
            private int showAddUserUrgentContactsGuide;
            private int rotate;
            /**
             * Handed straight from the activity to the adapter. A missing key leaves it null, and
             * an empty JSON array gives an empty list, which shows no rows.
             */
            private List<DriverClassroomBean> driverClassroom;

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

            public int getDriverGoodBackGrade() {
                return driverGoodBackGrade;
            }

            public void setDriverGoodBackGrade(int driverGoodBackGrade) {
                this.driverGoodBackGrade = driverGoodBackGrade;
            }

            public int getAllCanInvoicePrice() {
                return allCanInvoicePrice;
            }

            public void setAllCanInvoicePrice(int allCanInvoicePrice) {
                this.allCanInvoicePrice = allCanInvoicePrice;
            }

            public int getAllCanInvoiceCount() {
                return allCanInvoiceCount;
            }

            public void setAllCanInvoiceCount(int allCanInvoiceCount) {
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

            public int getRotate() {
                return rotate;
            }

            public void setRotate(int rotate) {
                this.rotate = rotate;
            }

            public List<DriverClassroomBean> getDriverClassroom() {
                return driverClassroom;
            }

            public void setDriverClassroom(List<DriverClassroomBean> driverClassroom) {
                this.driverClassroom = driverClassroom;
            }

            /**
             * One lesson row in the list. The activity reads only dcid from it, to open the lesson
             * page; the other fields are kept for display or unread.
             */
            public static class DriverClassroomBean {

                private int arrayid;
                private int classroomState;
                /**
                 * Kept as the raw string from the JSON; nothing here parses it into a date.
                 */
                private String createTime;
                private String classroomName;
                private String classroomExplain;
                private String classroomContent;
                /**
                 * Has the same name as the id the activity sends in its request, but that activity
                 * reads nothing from this field.
                 */
                private int dccid;
                /**
                 * Passed as the "dcid" int extra when a row is tapped. A missing key would send 0.
                 */
                private int dcid;

                public static DriverClassroomBean objectFromData(String str) {

                    return new Gson().fromJson(str, DriverClassroomBean.class);
                }

                public int getDcid() {
                    return dcid;
                }

                public void setDcid(int dcid) {
                    this.dcid = dcid;
                }

                public int getArrayid() {
                    return arrayid;
                }

                public void setArrayid(int arrayid) {
                    this.arrayid = arrayid;
                }

                public String getClassroomName() {
                    return classroomName;
                }

                public void setClassroomName(String classroomName) {
                    this.classroomName = classroomName;
                }

                public int getClassroomState() {
                    return classroomState;
                }

                public void setClassroomState(int classroomState) {
                    this.classroomState = classroomState;
                }

                public String getClassroomExplain() {
                    return classroomExplain;
                }

                public void setClassroomExplain(String classroomExplain) {
                    this.classroomExplain = classroomExplain;
                }

                public String getClassroomContent() {
                    return classroomContent;
                }

                public void setClassroomContent(String classroomContent) {
                    this.classroomContent = classroomContent;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public int getDccid() {
                    return dccid;
                }

                public void setDccid(int dccid) {
                    this.dccid = dccid;
                }
            }
        }
    }
}
