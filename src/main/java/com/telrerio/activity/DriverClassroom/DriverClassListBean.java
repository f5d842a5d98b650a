/*
 * Holds the Gson model for the first-level classroom list response: a ret code and msg, then data,
 * then Databody, then a list of category entries. Gson fills each field by reflection from the
 * JSON key with the same name, so every field name must match its key exactly. Any key that is
 * absent leaves its field at 0 or null. Each level has an objectFromData that parses a JSON string
 * of just that level. DriverClassroomActivity reads ret and the category list, and
 * DriverClassTableAdapter renders the category entries.
 */
package com.telrerio.activity.DriverClassroom;

import com.google.gson.Gson;

import java.util.List;

/**
 * 课堂一级目录Bean
 */
public class DriverClassListBean {

    /**
     * The activity treats 200 as success and ignores any other value.
     */
    private int ret;
    private DataBean data;
    private String msg;

    /**
     * Builds a new Gson for each call. Malformed JSON makes Gson throw instead of returning a
     * partial object.
     */
    public static DriverClassListBean objectFromData(String str) {

        return new Gson().fromJson(str, DriverClassListBean.class);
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
     * Wrapper around the payload; the shown activity reads only its Databody.
     */
    public static class DataBean {

        private String title;
        private String content;
        /**
         * Capitalised on purpose, because Gson matches the JSON key "Databody" by field name.
         * Renaming the field breaks parsing.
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

        /**
         * Carries account-style fields alongside the category list. The shown code reads only
         * driverClassroomCategories from it.
         */
        public static class DatabodyBean {

            private String sessionID;
            private String bcnumber;
            private int isHavedCoupons;
            private String activitysName;
            /**
             * Gson stores an integer JSON number such as 3 as 3.0 in these double fields.
             */
            private double driverGoodBackGrade;
            private double allCanInvoicePrice;
            private double allCanInvoiceCount;
            private int isNeedFaceProve;
            private int showAddUserUrgentContactsGuide;
            private double rotate;
            /**
             * Stays null when the key is missing. On page 1 the activity then hands a null list to
             * the adapter, which shows zero rows.
             */
            private List<DriverClassroomCategoriesBean> driverClassroomCategories;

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

            public List<DriverClassroomCategoriesBean> getDriverClassroomCategories() {
                return driverClassroomCategories;
            }

            public void setDriverClassroomCategories(List<DriverClassroomCategoriesBean> driverClassroomCategories) {
                this.driverClassroomCategories = driverClassroomCategories;
            }

            /**
             * One category row of the first-level list. The activity copies its fields into extras
             * for the detail screen.
             */
            public static class DriverClassroomCategoriesBean {

                /**
                 * Sent to the detail screen as the "dccid" extra when the row is clicked.
                 */
                private int dccid;
                private String categoryName;
                private String categoryExplain;
                /**
                 * A relative path. The adapter and the activity both prefix it with
                 * NetConfig.SERVER + "driverapp/" to build the image URL.
                 */
                private String categoryPhoto;
                private String createTime;
                /**
                 * Displayed as "共N课", so a value of 5 shows "共5课".
                 */
                private int classroomNumber;
                /**
                 * Kept as raw text; nothing in the shown code parses it.
                 */
                private String dcidList;

                public static DriverClassroomCategoriesBean objectFromData(String str) {

                    return new Gson().fromJson(str, DriverClassroomCategoriesBean.class);
                }

                public int getDccid() {
                    return dccid;
                }

                public void setDccid(int dccid) {
                    this.dccid = dccid;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                public String getCategoryExplain() {
                    return categoryExplain;
                }

                public void setCategoryExplain(String categoryExplain) {
                    this.categoryExplain = categoryExplain;
                }

                public String getCategoryPhoto() {
                    return categoryPhoto;
                }

                public void setCategoryPhoto(String categoryPhoto) {
                    this.categoryPhoto = categoryPhoto;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public int getClassroomNumber() {
                    return classroomNumber;
                }

                public void setClassroomNumber(int classroomNumber) {
                    this.classroomNumber = classroomNumber;
                }

                public String getDcidList() {
                    return dcidList;
                }

                public void setDcidList(String dcidList) {
                    this.dcidList = dcidList;
                }
            }
        }
    }
}
