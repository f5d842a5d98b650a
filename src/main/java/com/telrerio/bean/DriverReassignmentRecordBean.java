/*
 * Maps a JSON reply that carries a rideInfoList array into nested beans with Gson: ret, msg and
 * data at the top, then title, content, time and Databody, then the Databody detail values plus
 * the list of RideInfoListBean entries. The first three levels mirror
 * DriverReassignmentMessageBean, but the detail numbers here are int, and freeSecond, reformCost
 * and ifduty are absent. As a result, the same JSON may load in one class and fail in the other.
 * Every level has an objectFromData for parsing that level alone. Parsing is a single pass that
 * matches keys to field names, and afterwards the beans are plain mutable holders.
 */
package com.telrerio.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 司机转单记录
 */
public class DriverReassignmentRecordBean {

    /**
     * Left at 0 when the key is missing, since Gson only writes fields whose keys it finds.
     */
    private int ret;
    /**
     * Null when the reply has no data key or carries JSON null there, so any chain such as
     * getData().getDatabody() must check each step.
     */
    private DataBean data;
    private String msg;

    /**
     * Builds a new Gson for each call and parses the complete reply, including every list entry,
     * in one pass. A null string returns null. A syntax error, a fractional number in any int
     * field, or an int value outside the int range throws JsonSyntaxException, so one bad entry in
     * rideInfoList fails the whole parse.
     */
    public static DriverReassignmentRecordBean objectFromData(String str) {

        return new Gson().fromJson(str, DriverReassignmentRecordBean.class);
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
     * Static nested, so Gson can build it with its implicit no-arg constructor; unlike the outer
     * class, it has no ret or msg, and those keys are ignored if this level is parsed directly.
     */
    public static class DataBean {

        private String title;
        private String content;
        /**
         * Filled only from a key spelled exactly Databody, because the default Gson naming keeps
         * field names as written, capital letter included.
         */
        private DatabodyBean Databody;
        private String time;

        /**
         * Parses a data-level fragment on its own; the same null-input and JsonSyntaxException
         * behaviour as the outer factory applies.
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

        /**
         * Holds the detail values and the rideInfoList; keys that appear only in the message
         * variant, such as freeSecond or reformCost, have no field here and are silently skipped.
         */
        public static class DatabodyBean {

            private String sessionID;
            private String activitysName;
            /**
             * These counters are int rather than double, as they are in the message variant. A
             * JSON value of 5 loads as 5, and a quoted "5" is also parsed as 5 by Gson, but 4.5
             * makes JsonReader reject the value and the whole parse throws. Values beyond the int
             * range fail in the same way instead of wrapping.
             */
            private int driverGoodBackGrade;
            private int allCanInvoicePrice;
            private int allCanInvoiceCount;
            private int isNeedFaceProve;
            private int showAddUserUrgentContactsGuide;
            private int rotate;
            private int isHavedCoupons;
            private String bcnumber;
            /**
             * Gson builds this List as an ArrayList when the key holds an array; an empty array
             * gives an empty list, while a missing key or JSON null leaves it null, so callers
             * iterating it must handle both cases.
             */
            private List<RideInfoListBean> rideInfoList;

            /**
             * Parses a Databody fragment directly, including its rideInfoList entries, with the
             * same failure rules as the other factories.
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

            /**
             * Returns the stored list itself, not a copy, so adding or removing entries through
             * the result changes this bean's contents.
             */
            public List<RideInfoListBean> getRideInfoList() {
                return rideInfoList;
            }

            /**
             * Stores the reference it is given without copying; later changes made by the caller
             * to that list show through this bean, and passing null clears the list.
             */
            public void setRideInfoList(List<RideInfoListBean> activitysList) {
                this.rideInfoList = activitysList;
            }

            /**
             * One element of rideInfoList. Each field is filled from the JSON key with exactly the
             * same spelling, and any key missing from an element leaves its field at 0, 0.0 or
             * null independently of the other elements.
             */
            public static class RideInfoListBean {

                /**
                 * The int fields in this class take whole JSON numbers only; an element carrying
                 * 1.0 rather than 1 for one of them throws JsonSyntaxException, and that exception
                 * fails the entire reply.
                 */
                private int isTakeBack;
                private int orid;
                private int changeType;
                /**
                 * The capital letter is part of the key: only DepLongitude in the JSON fills this
                 * field, and a lower-case depLongitude is skipped. The same holds for DepLatitude.
                 */
                private double DepLongitude;
                private int cpRatio;
                private int rideid;
                /**
                 * Time values are kept as the raw text from the JSON with no date parsing, so
                 * their format and time zone are whatever the sender used; a numeric JSON value
                 * here is stored as its text, so 12 becomes the string "12".
                 */
                private String rideplantime;
                private int freeWaitTime;
                private String ridecreatetime;
                private int utpmoidsup;
                private String ridechufadi;
                private int cartype_ctid;
                private int csid;
                private int isDispatch;
                private int isOpen;
                private String changeLocation;
                private int isAssign;
                private String rideorderid;
                private int isRemind;
                private int isOnTheWay;
                private String destarea;
                private String ridephone;
                private int ridiown;
                private int ridisnow;
                private String ridedriverreachtime;
                /**
                 * The key must begin with a capital L to match; the getter and setter names do not
                 * affect how Gson maps the field.
                 */
                private int LeaseReturnDot;
                private int rideSource;
                private double changeLatitude;
                private String locationCity;
                private int orState;
                private double jdLongitude;
                /**
                 * Matched only by the key WhetherDelete with its leading capital; any other casing
                 * leaves the field at 0.
                 */
                private int WhetherDelete;
                private int osid;
                private int isBuPay;
                private int whetherSetPrice;
                private int userpingjia;
                /**
                 * Matched only by the key BelongCompany with its leading capital; otherwise the
                 * field stays null.
                 */
                private String BelongCompany;
                private String ridemudidiDetail;
                private double DepLatitude;
                private int driverpingjia;
                /**
                 * Stored as plain text even when the value is itself JSON. Gson does not parse a
                 * string inside a string, so a caller who needs its contents must run a second
                 * parse on this value.
                 */
                private String ridechufadiDetailJson;
                private String ridemudidiDetailJson;
                private String locationProvince;
                private double destlatitude;
                private int waittime;
                /**
                 * A double, so both whole and fractional distances load, and 12 is read as 12.0.
                 * By contrast, computeTimeTotal below is int and rejects fractional input.
                 */
                private double computeDistanceTotal;
                private String ridejiedantime;
                private int carinfo_carid;
                private int usid;
                private int utpmoid;
                private int drivetime;
                private double changeLongitude;
                private int stid;
                private int cbid;
                private int isSend;
                private int computeTimeTotal;
                private int notice;
                /**
                 * Kept as a double, unlike the int drivetime field, so a fractional value here
                 * loads while the same value in drivetime fails the parse.
                 */
                private double drivemile;
                private double ridecflongitude;
                private double jdLatitude;
                private double ridecflatitude;
                private int isReassignment;
                private String ridechufadiDetail;
                private String rideendfuwutime;
                private double ridemdlatitude;
                private int onarea;
                private String ridemudidi;
                private double ridemdlongitude;
                private String ridefuwutime;
                private int did;
                private int cbsid;
                private String ridename;
                /**
                 * The only field in this class whose setter parameter name differs in case from
                 * the field name; the assignment therefore needs no this prefix, and the JSON key
                 * must still be AgentReturnDot.
                 */
                private int AgentReturnDot;
                private double destlongitude;

                /**
                 * Parses a single element on its own, which is useful when one entry arrives
                 * outside the list; a null argument returns null, and bad input throws
                 * JsonSyntaxException as at the other levels.
                 */
                public static RideInfoListBean objectFromData(String str) {

                    return new Gson().fromJson(str, RideInfoListBean.class);
                }

                public int getIsTakeBack() {
                    return isTakeBack;
                }

                public void setIsTakeBack(int isTakeBack) {
                    this.isTakeBack = isTakeBack;
                }

                public int getOrid() {
                    return orid;
                }

                public void setOrid(int orid) {
                    this.orid = orid;
                }

                public int getChangeType() {
                    return changeType;
                }

                public void setChangeType(int changeType) {
                    this.changeType = changeType;
                }

                public double getDepLongitude() {
                    return DepLongitude;
                }

                public void setDepLongitude(double DepLongitude) {
                    this.DepLongitude = DepLongitude;
                }

                public int getCpRatio() {
                    return cpRatio;
                }

                public void setCpRatio(int cpRatio) {
                    this.cpRatio = cpRatio;
                }

                public int getRideid() {
                    return rideid;
                }

                public void setRideid(int rideid) {
                    this.rideid = rideid;
                }

                public String getRideplantime() {
                    return rideplantime;
                }

                public void setRideplantime(String rideplantime) {
                    this.rideplantime = rideplantime;
                }

                public int getFreeWaitTime() {
                    return freeWaitTime;
                }

                public void setFreeWaitTime(int freeWaitTime) {
                    this.freeWaitTime = freeWaitTime;
                }

                public String getRidecreatetime() {
                    return ridecreatetime;
                }

                public void setRidecreatetime(String ridecreatetime) {
                    this.ridecreatetime = ridecreatetime;
                }

                public int getUtpmoidsup() {
                    return utpmoidsup;
                }

                public void setUtpmoidsup(int utpmoidsup) {
                    this.utpmoidsup = utpmoidsup;
                }

                public String getRidechufadi() {
                    return ridechufadi;
                }

                public void setRidechufadi(String ridechufadi) {
                    this.ridechufadi = ridechufadi;
                }

                public int getCartype_ctid() {
                    return cartype_ctid;
                }

                public void setCartype_ctid(int cartype_ctid) {
                    this.cartype_ctid = cartype_ctid;
                }

                public int getCsid() {
                    return csid;
                }

                public void setCsid(int csid) {
                    this.csid = csid;
                }

                public int getIsDispatch() {
                    return isDispatch;
                }

                public void setIsDispatch(int isDispatch) {
                    this.isDispatch = isDispatch;
                }

                public int getIsOpen() {
                    return isOpen;
                }

                public void setIsOpen(int isOpen) {
                    this.isOpen = isOpen;
                }

                public String getChangeLocation() {
                    return changeLocation;
                }

                public void setChangeLocation(String changeLocation) {
                    this.changeLocation = changeLocation;
                }

                public int getIsAssign() {
                    return isAssign;
                }

                public void setIsAssign(int isAssign) {
                    this.isAssign = isAssign;
                }

                public String getRideorderid() {
                    return rideorderid;
                }

                public void setRideorderid(String rideorderid) {
                    this.rideorderid = rideorderid;
                }

                public int getIsRemind() {
                    return isRemind;
                }

                public void setIsRemind(int isRemind) {
                    this.isRemind = isRemind;
                }

                public int getIsOnTheWay() {
                    return isOnTheWay;
                }

                public void setIsOnTheWay(int isOnTheWay) {
                    this.isOnTheWay = isOnTheWay;
                }

                public String getDestarea() {
                    return destarea;
                }

                public void setDestarea(String destarea) {
                    this.destarea = destarea;
                }

                public String getRidephone() {
                    return ridephone;
                }

                public void setRidephone(String ridephone) {
                    this.ridephone = ridephone;
                }

                public int getRidiown() {
                    return ridiown;
                }

                public void setRidiown(int ridiown) {
                    this.ridiown = ridiown;
                }

                public int getRidisnow() {
                    return ridisnow;
                }

                public void setRidisnow(int ridisnow) {
                    this.ridisnow = ridisnow;
                }

                public String getRidedriverreachtime() {
                    return ridedriverreachtime;
                }

                public void setRidedriverreachtime(String ridedriverreachtime) {
                    this.ridedriverreachtime = ridedriverreachtime;
                }

                public int getLeaseReturnDot() {
                    return LeaseReturnDot;
                }

                public void setLeaseReturnDot(int LeaseReturnDot) {
                    this.LeaseReturnDot = LeaseReturnDot;
                }

                public int getRideSource() {
                    return rideSource;
                }

                public void setRideSource(int rideSource) {
                    this.rideSource = rideSource;
                }

                public double getChangeLatitude() {
                    return changeLatitude;
                }

                public void setChangeLatitude(double changeLatitude) {
                    this.changeLatitude = changeLatitude;
                }

                public String getLocationCity() {
                    return locationCity;
                }

                public void setLocationCity(String locationCity) {
                    this.locationCity = locationCity;
                }

                public int getOrState() {
                    return orState;
                }

                public void setOrState(int orState) {
                    this.orState = orState;
                }

                public double getJdLongitude() {
                    return jdLongitude;
                }

                public void setJdLongitude(double jdLongitude) {
                    this.jdLongitude = jdLongitude;
                }

                public int getWhetherDelete() {
                    return WhetherDelete;
                }

                public void setWhetherDelete(int WhetherDelete) {
                    this.WhetherDelete = WhetherDelete;
                }

                public int getOsid() {
                    return osid;
                }

                public void setOsid(int osid) {
                    this.osid = osid;
                }

                public int getIsBuPay() {
                    return isBuPay;
                }

                public void setIsBuPay(int isBuPay) {
                    this.isBuPay = isBuPay;
                }

                public int getWhetherSetPrice() {
                    return whetherSetPrice;
                }

                public void setWhetherSetPrice(int whetherSetPrice) {
                    this.whetherSetPrice = whetherSetPrice;
                }

                public int getUserpingjia() {
                    return userpingjia;
                }

                public void setUserpingjia(int userpingjia) {
                    this.userpingjia = userpingjia;
                }

                public String getBelongCompany() {
                    return BelongCompany;
                }

                public void setBelongCompany(String BelongCompany) {
                    this.BelongCompany = BelongCompany;
                }

                public String getRidemudidiDetail() {
                    return ridemudidiDetail;
                }

                public void setRidemudidiDetail(String ridemudidiDetail) {
                    this.ridemudidiDetail = ridemudidiDetail;
                }

                public double getDepLatitude() {
                    return DepLatitude;
                }

                public void setDepLatitude(double DepLatitude) {
                    this.DepLatitude = DepLatitude;
                }

                public int getDriverpingjia() {
                    return driverpingjia;
                }

                public void setDriverpingjia(int driverpingjia) {
                    this.driverpingjia = driverpingjia;
                }

                public String getRidechufadiDetailJson() {
                    return ridechufadiDetailJson;
                }

                public void setRidechufadiDetailJson(String ridechufadiDetailJson) {
                    this.ridechufadiDetailJson = ridechufadiDetailJson;
                }

                public String getRidemudidiDetailJson() {
                    return ridemudidiDetailJson;
                }

                public void setRidemudidiDetailJson(String ridemudidiDetailJson) {
                    this.ridemudidiDetailJson = ridemudidiDetailJson;
                }

                public String getLocationProvince() {
                    return locationProvince;
                }

                public void setLocationProvince(String locationProvince) {
                    this.locationProvince = locationProvince;
                }

                public double getDestlatitude() {
                    return destlatitude;
                }

                public void setDestlatitude(double destlatitude) {
                    this.destlatitude = destlatitude;
                }

                public int getWaittime() {
                    return waittime;
                }

                public void setWaittime(int waittime) {
                    this.waittime = waittime;
                }

                public double getComputeDistanceTotal() {
                    return computeDistanceTotal;
                }

                public void setComputeDistanceTotal(double computeDistanceTotal) {
                    this.computeDistanceTotal = computeDistanceTotal;
                }

                public String getRidejiedantime() {
                    return ridejiedantime;
                }

                public void setRidejiedantime(String ridejiedantime) {
                    this.ridejiedantime = ridejiedantime;
                }

                public int getCarinfo_carid() {
                    return carinfo_carid;
                }

                public void setCarinfo_carid(int carinfo_carid) {
                    this.carinfo_carid = carinfo_carid;
                }

                public int getUsid() {
                    return usid;
                }

                public void setUsid(int usid) {
                    this.usid = usid;
                }

                public int getUtpmoid() {
                    return utpmoid;
                }

                public void setUtpmoid(int utpmoid) {
                    this.utpmoid = utpmoid;
                }

                public int getDrivetime() {
                    return drivetime;
                }

                public void setDrivetime(int drivetime) {
                    this.drivetime = drivetime;
                }

                public double getChangeLongitude() {
                    return changeLongitude;
                }

                public void setChangeLongitude(double changeLongitude) {
                    this.changeLongitude = changeLongitude;
                }

                public int getStid() {
                    return stid;
                }

                public void setStid(int stid) {
                    this.stid = stid;
                }

                public int getCbid() {
                    return cbid;
                }

                public void setCbid(int cbid) {
                    this.cbid = cbid;
                }

                public int getIsSend() {
                    return isSend;
                }

                public void setIsSend(int isSend) {
                    this.isSend = isSend;
                }

                public int getComputeTimeTotal() {
                    return computeTimeTotal;
                }

                public void setComputeTimeTotal(int computeTimeTotal) {
                    this.computeTimeTotal = computeTimeTotal;
                }

                public int getNotice() {
                    return notice;
                }

                public void setNotice(int notice) {
                    this.notice = notice;
                }

                public double getDrivemile() {
                    return drivemile;
                }

                public void setDrivemile(double drivemile) {
                    this.drivemile = drivemile;
                }

                public double getRidecflongitude() {
                    return ridecflongitude;
                }

                public void setRidecflongitude(double ridecflongitude) {
                    this.ridecflongitude = ridecflongitude;
                }

                public double getJdLatitude() {
                    return jdLatitude;
                }

                public void setJdLatitude(double jdLatitude) {
                    this.jdLatitude = jdLatitude;
                }

                public double getRidecflatitude() {
                    return ridecflatitude;
                }

                public void setRidecflatitude(double ridecflatitude) {
                    this.ridecflatitude = ridecflatitude;
                }

                public int getIsReassignment() {
                    return isReassignment;
                }

                public void setIsReassignment(int isReassignment) {
                    this.isReassignment = isReassignment;
                }

                public String getRidechufadiDetail() {
                    return ridechufadiDetail;
                }

                public void setRidechufadiDetail(String ridechufadiDetail) {
                    this.ridechufadiDetail = ridechufadiDetail;
                }

                public String getRideendfuwutime() {
                    return rideendfuwutime;
                }

                public void setRideendfuwutime(String rideendfuwutime) {
                    this.rideendfuwutime = rideendfuwutime;
                }

                public double getRidemdlatitude() {
                    return ridemdlatitude;
                }

                public void setRidemdlatitude(double ridemdlatitude) {
                    this.ridemdlatitude = ridemdlatitude;
                }

                public int getOnarea() {
                    return onarea;
                }

                public void setOnarea(int onarea) {
                    this.onarea = onarea;
                }

                public String getRidemudidi() {
                    return ridemudidi;
                }

                public void setRidemudidi(String ridemudidi) {
                    this.ridemudidi = ridemudidi;
                }

                public double getRidemdlongitude() {
                    return ridemdlongitude;
                }

                public void setRidemdlongitude(double ridemdlongitude) {
                    this.ridemdlongitude = ridemdlongitude;
                }

                public String getRidefuwutime() {
                    return ridefuwutime;
                }

                public void setRidefuwutime(String ridefuwutime) {
                    this.ridefuwutime = ridefuwutime;
                }

                public int getDid() {
                    return did;
                }

                public void setDid(int did) {
                    this.did = did;
                }

                public int getCbsid() {
                    return cbsid;
                }

                public void setCbsid(int cbsid) {
                    this.cbsid = cbsid;
                }

                public String getRidename() {
                    return ridename;
                }

                public void setRidename(String ridename) {
                    this.ridename = ridename;
                }

                public int getAgentReturnDot() {
                    return AgentReturnDot;
                }

                /**
                 * The parameter is lower-case agentReturnDot and the field is AgentReturnDot, so
                 * they are distinct names and this bare assignment writes the field rather than
                 * the parameter.
                 */
                public void setAgentReturnDot(int agentReturnDot) {
                    AgentReturnDot = agentReturnDot;
                }

                public double getDestlongitude() {
                    return destlongitude;
                }

                public void setDestlongitude(double destlongitude) {
                    this.destlongitude = destlongitude;
                }

            }
        }
    }
}
