/*
 * Holds a JSON reply in three nested layers as plain mutable fields. The top layer has ret, msg
 * and a data object. The data layer has title, content, time and a Databody object. Databody
 * carries counts, rates and flags, plus two nested objects and one list. Nothing here checks,
 * converts or derives values, and each getter returns the stored field as it is. Only
 * SuspendedFrame has its own parse entry point. When Gson parses with default settings, each field
 * name is the exact JSON key it is filled from.
 */
package com.telrerio.bean;

import com.google.gson.Gson;

import java.util.List;

public class DriverShowDetailsBean {

    /**
     * When a key is absent from the reply, ret stays 0 and msg stays null, so a 0 here cannot be
     * told apart from a missing value.
     */
    private int ret;
    /**
     * Null when the reply has no data key or sends JSON null, so check it before reaching into
     * Databody.
     */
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

    /**
     * Static, so it can be created without an outer DriverShowDetailsBean instance and filled
     * directly from the data object.
     */
    public static class DataBean {

        private String title;
        private String content;
        /**
         * The field name starts with a capital D, and Gson's default naming matches keys
         * case-sensitively, so only a key spelled exactly "Databody" fills it; "databody" would
         * leave it null.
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
            // The parameter has the same name as the field, so the this. prefix is what makes the
            // assignment reach the field.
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
             * Declared double, so a whole number such as 12 is read as 12.0; a caller showing it
             * as a count must cast or format it.
             */
            private double allNum;
            private double allCount;
            private double driverPingFenAve;
            private double driverGoodBackRate;
            private String driverGoodBackTip;
            /**
             * From here to pasCount the fields are int, so Gson rejects a fractional JSON value
             * such as 3.5 with a JsonSyntaxException, and the whole reply fails to parse, not just
             * this field.
             */
            private int driverOnlintimeToday;
            /**
             * Declared int rather than boolean, so the reply must send a number here; a JSON true
             * or false makes the parse fail.
             */
            private int isHaveNoReadNewsDetails;
            private int isHaveNoReadNotice;
            private int pasCount;
            private SuspendedFrame suspendedFrame;
            private DriverStateBean driverState;
            private String driverLastOneNotOffOnlinTime;
            private int doosid;
            private int waitServiceNum;
            /**
             * Gson fills this with an ArrayList of ImpressionHomeListBean. A missing key leaves it
             * null rather than empty, while an empty JSON array gives an empty list, so iterate
             * only after a null check.
             */
            private List<ImpressionHomeListBean> impressionHomeList;

            public SuspendedFrame getSuspendedFrame() {
                return suspendedFrame;
            }

            public void setSuspendedFrame(SuspendedFrame suspendedFrame) {
                this.suspendedFrame = suspendedFrame;
            }

            public int getWaitServiceNum() {
                return waitServiceNum;
            }

            public void setWaitServiceNum(int waitServiceNum) {
                this.waitServiceNum = waitServiceNum;
            }

            public String getSessionID() {
                return sessionID;
            }

            public void setSessionID(String sessionID) {
                this.sessionID = sessionID;
            }

            public double getAllNum() {
                return allNum;
            }

            public void setAllNum(double allNum) {
                this.allNum = allNum;
            }

            public double getAllCount() {
                return allCount;
            }

            public void setAllCount(double allCount) {
                this.allCount = allCount;
            }

            public double getDriverPingFenAve() {
                return driverPingFenAve;
            }

            public void setDriverPingFenAve(double driverPingFenAve) {
                this.driverPingFenAve = driverPingFenAve;
            }

            public double getDriverGoodBackRate() {
                return driverGoodBackRate;
            }

            public void setDriverGoodBackRate(double driverGoodBackRate) {
                this.driverGoodBackRate = driverGoodBackRate;
            }

            public String getDriverGoodBackTip() {
                return driverGoodBackTip;
            }

            public void setDriverGoodBackTip(String driverGoodBackTip) {
                this.driverGoodBackTip = driverGoodBackTip;
            }

            public int getDriverOnlintimeToday() {
                return driverOnlintimeToday;
            }

            public void setDriverOnlintimeToday(int driverOnlintimeToday) {
                this.driverOnlintimeToday = driverOnlintimeToday;
            }

            public int getIsHaveNoReadNewsDetails() {
                return isHaveNoReadNewsDetails;
            }

            public void setIsHaveNoReadNewsDetails(int isHaveNoReadNewsDetails) {
                this.isHaveNoReadNewsDetails = isHaveNoReadNewsDetails;
            }

            public int getIsHaveNoReadNotice() {
                return isHaveNoReadNotice;
            }

            public void setIsHaveNoReadNotice(int isHaveNoReadNotice) {
                this.isHaveNoReadNotice = isHaveNoReadNotice;
            }

            public int getPasCount() {
                return pasCount;
            }

            public void setPasCount(int pasCount) {
                this.pasCount = pasCount;
            }

            public DriverStateBean getDriverState() {
                return driverState;
            }

            public void setDriverState(DriverStateBean driverState) {
                this.driverState = driverState;
            }

            /**
             * Returns the stored list itself, so changes a caller makes through it are seen by
             * every later reader of this bean.
             */
            public List<ImpressionHomeListBean> getImpressionHomeList() {
                return impressionHomeList;
            }

            public void setImpressionHomeList(List<ImpressionHomeListBean> impressionHomeList) {
                this.impressionHomeList = impressionHomeList;
            }

            public String getDriverLastOneNotOffOnlinTime() {
                return driverLastOneNotOffOnlinTime;
            }

            public void setDriverLastOneNotOffOnlinTime(String driverLastOneNotOffOnlinTime) {
                this.driverLastOneNotOffOnlinTime = driverLastOneNotOffOnlinTime;
            }

            public int getDoosid() {
                return doosid;
            }

            public void setDoosid(int doosid) {
                this.doosid = doosid;
            }

            public static class ImpressionHomeListBean {

                private String uadid;
                private String uadcontent;
                private int uadcount;

                public String getUadid() {
                    return uadid;
                }

                public void setUadid(String uadid) {
                    this.uadid = uadid;
                }

                public String getUadcontent() {
                    return uadcontent;
                }

                public void setUadcontent(String uadcontent) {
                    this.uadcontent = uadcontent;
                }

                public int getUadcount() {
                    return uadcount;
                }

                public void setUadcount(int uadcount) {
                    this.uadcount = uadcount;
                }
            }

            /**
             * When the object is present but its keys are not, dsid falls back to 0 and dstate to
             * null.
             */
            public static class DriverStateBean {

                private int dsid;
                private String dstate;

                public int getDsid() {
                    return dsid;
                }

                public void setDsid(int dsid) {
                    this.dsid = dsid;
                }

                public String getDstate() {
                    return dstate;
                }

                public void setDstate(String dstate) {
                    this.dstate = dstate;
                }
            }

            public static class SuspendedFrame{

                private int sfid;
                private int bcid;
                private String content;
                private String iconUrl;
                private int state;

                /**
                 * Parses a string whose top level is this object alone, not a whole reply. For
                 * example, {"sfid":5,"content":"x"} gives sfid 5 and content "x", with bcid and
                 * state 0 and iconUrl null. A new Gson instance is built on each call. Null or
                 * empty input returns null, and malformed JSON throws JsonSyntaxException.
                 */
                public static SuspendedFrame objectFromData(String str) {

                    return new Gson().fromJson(str, SuspendedFrame.class);
                }

                public int getSfid() {
                    return sfid;
                }

                public void setSfid(int sfid) {
                    this.sfid = sfid;
                }

                public int getBcid() {
                    return bcid;
                }

                public void setBcid(int bcid) {
                    this.bcid = bcid;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                /**
                 * No range check is done; whatever number the reply carries is returned unchanged.
                 */
                public int getState() {
                    return state;
                }

                public void setState(int state) {
                    this.state = state;
                }
            }
        }
    }
}
