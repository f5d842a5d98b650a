/*
 * Gson maps one JSON reply onto four levels of plain holders. The outer object carries ret, msg
 * and data; data carries text fields plus Databody; Databody carries flags and counts plus one
 * accountflow record. Each level has its own static objectFromData, so a caller can parse the
 * whole reply from the top or parse a nested fragment on its own. Gson fills fields by reflection
 * under their exact Java names, so each field name is the JSON key it reads. The getters and
 * setters only pass values through, with no checks or shared state.
 */
package com.telrerio.bean;

import com.google.gson.Gson;

public class AccountAlowBean {

    /**
     * Stays 0 when the reply has no ret key, so an absent code and a literal 0 read the same.
     */
    private int ret;
    /**
     * Null when the reply has no data key or data is JSON null, so callers must check it before
     * reaching Databody.
     */
    private DataBean data;
    private String msg;

    /**
     * Builds a new Gson on each call and parses the whole reply. Malformed JSON makes Gson throw
     * JsonSyntaxException, while keys with no matching field are skipped without error.
     */
    public static AccountAlowBean objectFromData(String str) {

        return new Gson().fromJson(str, AccountAlowBean.class);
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
        /**
         * The capital D matters because Gson matches the JSON key Databody exactly: a reply
         * spelling it databody leaves this null, and renaming the field would stop it being
         * filled. For {"Databody":{"rotate":1}}, getDatabody().getRotate() returns 1 and
         * getAccountflow() is null.
         */
        private DatabodyBean Databody;
        private String content;
        private String time;

        /**
         * Parses only the data object, for a caller that already holds that fragment; the result
         * has no link back to an outer AccountAlowBean.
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
            private String bcnumber;
            /**
             * The int flags and counts below default to 0 when their keys are absent. A JSON
             * number with a fraction, such as 2.5, makes Gson throw instead of truncating it.
             */
            private int isHavedCoupons;
            private String activitysName;
            private int driverGoodBackGrade;
            /**
             * Held as int, unlike amount in AccountflowBean, which is double. A price sent as 12.5
             * therefore fails the whole parse, while 12 or 12.0 both parse to 12.
             */
            private int allCanInvoicePrice;
            private int allCanInvoiceCount;
            private int isNeedFaceProve;
            private int showAddUserUrgentContactsGuide;
            private int rotate;

            /**
             * A single nested object, not a list; a JSON array under accountflow would make Gson
             * throw.
             */
            private AccountflowBean accountflow;

            /**
             * Parses the same way as the outer objectFromData but is rooted at Databody, so the
             * JSON passed must be that inner object, not the full reply.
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

            public AccountflowBean getAccountflow() {
                return accountflow;
            }

            public void setAccountflow(AccountflowBean accountflow) {
                this.accountflow = accountflow;
            }

            /**
             * Innermost record. Every field keeps its Java default (null, 0 or 0.0) when the
             * matching key is missing, so an empty {} parses to an all-default instance without
             * error.
             */
            public static class AccountflowBean {
                private String yqperson;
                private String activename;
                private int serialid;
                /**
                 * Kept as raw text; no date parsing happens here, unlike the long createdate in
                 * AppActiveDetailBean's rules.
                 */
                private String createdate;
                private int type;
                private int ntype;
                private String orderid;
                /**
                 * The only floating-point field in this tree: 12.5 reads back as 12.5, and an
                 * integer such as 12 reads back as 12.0.
                 */
                private double amount;
                private String serialname;
                private String ordertype;
                private String rechargetype;
                private String trnumber;
                private int pid;

                /**
                 * Parses one accountflow object alone, so the caller must pass that fragment. A
                 * full reply has none of these keys at its top level and would give an all-default
                 * result.
                 */
                public static AccountflowBean objectFromData(String str) {

                    return new Gson().fromJson(str, AccountflowBean.class);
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
            }
        }
    }
}
