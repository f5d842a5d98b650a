/*
 * Models one JSON response as four nested levels of plain data objects that Gson fills by
 * reflection. The top-level object holds ret, msg and a DataBean. DataBean holds title, content,
 * time and a DatabodyBean, which holds an OrderReassignmentBean, which in turn holds a
 * RideInfoBean. Each level has a static objectFromData that parses a JSON string into that level
 * alone, so a caller can decode the whole body or just one fragment. The classes hold no logic
 * beyond field access, share no state and need no call order: a getter returns whatever the parse
 * or a setter last stored.
 */
package com.telrerio.bean;

import com.google.gson.Gson;

/**
 * Parsing of a full response starts here. A plain new Gson() matches JSON keys to field names
 * exactly, with no renaming. A key spelled differently from its field is skipped, and that field
 * keeps its Java default. A key with no field at all is ignored rather than rejected.
 */
public class DriverReassignmentRecordDeatilsBean {

    /**
     * Stays 0 when the key is absent or its value is JSON null, so 0 cannot be told apart from a
     * missing value. A fractional value such as 1.5 makes the parse throw, while 1.0 is accepted
     * and stored as 1.
     */
    private int ret;
    /**
     * Null when the response has no data key. A caller that chains getData().getDatabody() must
     * check each level, since every nested object field below can be null in the same way.
     */
    private DataBean data;
    /**
     * Held as raw text. A JSON number here is read as its string form, so 404 becomes "404", while
     * an object or array in this position makes the parse throw.
     */
    private String msg;

    /**
     * Builds a new Gson on each call, so nothing is cached or shared between parses. Malformed
     * JSON surfaces as a JsonSyntaxException from Gson, and a null argument yields null rather
     * than an object, so the result needs a null check before use.
     */
    public static DriverReassignmentRecordDeatilsBean objectFromData(String str) {
        return new Gson().fromJson(str, DriverReassignmentRecordDeatilsBean.class);
    }

    public int getRet() {
        return ret;
    }

    /**
     * Any int is accepted; nothing here checks it against msg or data.
     */
    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * Returns the stored reference itself, so changes a caller makes to the returned DataBean are
     * seen through this object as well.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole nested object without copying or validating it. Null is allowed, and
     * later getData calls then return null.
     */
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
     * Declared static so Gson can create it without an enclosing instance of the outer bean, and
     * the same holds for each nested level below. Its fields map to the keys inside the response's
     * data object.
     */
    public static class DataBean {

        /**
         * title and content are stored exactly as received, with no trimming or defaulting, so an
         * absent key leaves null, not an empty string.
         */
        private String title;
        private String content;
        // Field name matches the capitalised "Databody" key in the JSON
        private DatabodyBean Databody;
        /**
         * Kept as a plain string because Gson does no date parsing for String fields, so any
         * format check or conversion is up to whoever reads it. The same applies to every String
         * field further down whose name ends in time.
         */
        private String time;

        /**
         * Parses a JSON object holding only the data level, without the ret and msg wrapper. Fed
         * the full response instead, it would leave every field at its default, because ret, data
         * and msg match none of the fields here.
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
            // No this qualifier is needed because the parameter differs from the field in case.
            // Renaming the field would change which JSON key Gson reads, while renaming this
            // setter or the getter would not affect parsing.
            Databody = databody;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Holds the fields inside the Databody object. Only orderReassignment is itself a nested
         * object; the rest are strings and ints.
         */
        public static class DatabodyBean {

            /**
             * Stored as text. A numeric JSON value is turned into its string form rather than
             * rejected, so "sessionID": 42 reads back as "42".
             */
            private String sessionID;
            private String bcnumber;
            private int driverGoodBackGrade;
            /**
             * This and the other is-prefixed fields are plain ints, not booleans. A JSON true or
             * false in any of them makes Gson throw, and an absent key reads as 0.
             */
            private int isNeedFaceProve;
            private int showAddUserUrgentContactsGuide;
            private int rotate;
            private OrderReassignmentBean orderReassignment;
            /**
             * Being an int, the JSON value must be a whole number within int range. 199.0 parses
             * as 199, 199.5 throws, and 3000000000 throws because it exceeds 2147483647.
             */
            private int allCanInvoicePrice;
            private int allCanInvoiceCount;
            private String activitysName;
            /**
             * Gson takes the key from the field name alone. The getter and setter could be renamed
             * without touching parsing, but renaming the field changes which key is read.
             */
            private int isHavedCoupons;

            /**
             * Useful when the Databody object arrives on its own. Given the data-level JSON
             * instead, none of its keys (title, content, Databody, time) match these fields, so
             * every field would stay at its default.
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
             * Null when the JSON has no orderReassignment key or holds null there, so the ride
             * details beneath it are reachable only after checking this.
             */
            public OrderReassignmentBean getOrderReassignment() {
                return orderReassignment;
            }

            public void setOrderReassignment(OrderReassignmentBean orderReassignment) {
                this.orderReassignment = orderReassignment;
            }

            /**
             * Static like the levels above. It carries the reassignment record's own fields plus
             * one nested RideInfoBean.
             */
            public static class OrderReassignmentBean {

                /**
                 * Every field name in this class is used verbatim as a JSON key. A spelling change
                 * therefore silently stops that value from being read instead of causing an error.
                 */
                private int orid;
                private String orApplyTime;
                private int orInitiator;
                private String orApplicant;
                private String orUseCarTime;
                private int orOldDid;
                private String orNode;
                private int orNewDid;
                private int orIsDuty;
                /**
                 * The only double at this level. An integer JSON value such as 15 is accepted and
                 * reads back as 15.0, and a decimal such as 0.1 is held as the nearest binary
                 * double, so comparisons and sums should allow for that.
                 */
                private double orCost;
                private String orHandlePeople;
                private String orCause;
                private String orRemarks;
                /**
                 * orState and orPayState are raw ints. This class attaches no meaning to their
                 * values and checks no range.
                 */
                private int orState;
                private int orPayState;
                private String orLocation;
                /**
                 * The two voucher fields are independent strings. An absent second one stays null
                 * even when the first is set, so each needs its own null check.
                 */
                private String orVoucherOne;
                private String orVoucherTwo;
                private int orHandle;
                private String orHandleRemarks;
                /**
                 * Another nested object that can be null for the same reasons as orderReassignment
                 * above.
                 */
                private RideInfoBean rideInfo;

                /**
                 * Parses a bare orderReassignment object. A rideInfo object inside that JSON is
                 * parsed in the same call, so no second call is needed for the nested level.
                 */
                public static OrderReassignmentBean objectFromData(String str) {
                    return new Gson().fromJson(str, OrderReassignmentBean.class);
                }

                public int getOrid() {
                    return orid;
                }

                public void setOrid(int orid) {
                    this.orid = orid;
                }

                public String getOrApplyTime() {
                    return orApplyTime;
                }

                public void setOrApplyTime(String orApplyTime) {
                    this.orApplyTime = orApplyTime;
                }

                public int getOrInitiator() {
                    return orInitiator;
                }

                public void setOrInitiator(int orInitiator) {
                    this.orInitiator = orInitiator;
                }

                public String getOrApplicant() {
                    return orApplicant;
                }

                public void setOrApplicant(String orApplicant) {
                    this.orApplicant = orApplicant;
                }

                public String getOrUseCarTime() {
                    return orUseCarTime;
                }

                public void setOrUseCarTime(String orUseCarTime) {
                    this.orUseCarTime = orUseCarTime;
                }

                public int getOrOldDid() {
                    return orOldDid;
                }

                public void setOrOldDid(int orOldDid) {
                    this.orOldDid = orOldDid;
                }

                public String getOrNode() {
                    return orNode;
                }

                public void setOrNode(String orNode) {
                    this.orNode = orNode;
                }

                public int getOrNewDid() {
                    return orNewDid;
                }

                public void setOrNewDid(int orNewDid) {
                    this.orNewDid = orNewDid;
                }

                public int getOrIsDuty() {
                    return orIsDuty;
                }

                public void setOrIsDuty(int orIsDuty) {
                    this.orIsDuty = orIsDuty;
                }

                public double getOrCost() {
                    return orCost;
                }

                public void setOrCost(double orCost) {
                    this.orCost = orCost;
                }

                public String getOrHandlePeople() {
                    return orHandlePeople;
                }

                public void setOrHandlePeople(String orHandlePeople) {
                    this.orHandlePeople = orHandlePeople;
                }

                public String getOrCause() {
                    return orCause;
                }

                public void setOrCause(String orCause) {
                    this.orCause = orCause;
                }

                public String getOrRemarks() {
                    return orRemarks;
                }

                public void setOrRemarks(String orRemarks) {
                    this.orRemarks = orRemarks;
                }

                public int getOrState() {
                    return orState;
                }

                public void setOrState(int orState) {
                    this.orState = orState;
                }

                public int getOrPayState() {
                    return orPayState;
                }

                public void setOrPayState(int orPayState) {
                    this.orPayState = orPayState;
                }

                public String getOrLocation() {
                    return orLocation;
                }

                public void setOrLocation(String orLocation) {
                    this.orLocation = orLocation;
                }

                public String getOrVoucherOne() {
                    return orVoucherOne;
                }

                public void setOrVoucherOne(String orVoucherOne) {
                    this.orVoucherOne = orVoucherOne;
                }

                public String getOrVoucherTwo() {
                    return orVoucherTwo;
                }

                public void setOrVoucherTwo(String orVoucherTwo) {
                    this.orVoucherTwo = orVoucherTwo;
                }

                public int getOrHandle() {
                    return orHandle;
                }

                public void setOrHandle(int orHandle) {
                    this.orHandle = orHandle;
                }

                public String getOrHandleRemarks() {
                    return orHandleRemarks;
                }

                public void setOrHandleRemarks(String orHandleRemarks) {
                    this.orHandleRemarks = orHandleRemarks;
                }

                public RideInfoBean getRideInfo() {
                    return rideInfo;
                }

                public void setRideInfo(RideInfoBean rideInfo) {
                    this.rideInfo = rideInfo;
                }

                /**
                 * The largest level, mapping the rideInfo object field by field across String, int
                 * and double fields. Each JSON value must suit its field's type, and one mismatch
                 * here makes the whole parse fail, not only this level.
                 */
                public static class RideInfoBean {

                    /**
                     * rideid is an int and rideorderid a String, so they follow different rules.
                     * The first rejects fractions and values past int range; the second accepts
                     * any JSON string or number as text.
                     */
                    private int rideid;
                    private String rideorderid;
                    private String ridename;
                    private String ridephone;
                    private int ridisnow;
                    private int ridiown;
                    private String ridechufadi;
                    private int onarea;
                    /**
                     * Each longitude and latitude here and below is a separate double that
                     * defaults to 0.0 when absent. A missing pair therefore reads as 0.0, 0.0
                     * rather than null and cannot be told apart from a real zero.
                     */
                    private double ridecflongitude;
                    private double ridecflatitude;
                    private String ridemudidi;
                    private double ridemdlongitude;
                    private double ridemdlatitude;
                    private String rideplantime;
                    private int whetherSetPrice;
                    /**
                     * A double, unlike the int computeTimeTotal beside it. A JSON value like 12.5
                     * is kept here but would make the parse throw if sent for computeTimeTotal.
                     */
                    private double computeDistanceTotal;
                    private int computeTimeTotal;
                    private int isDispatch;
                    private String ridecreatetime;
                    private String ridejiedantime;
                    private double jdLongitude;
                    private double jdLatitude;
                    private String ridefuwutime;
                    private String ridedriverreachtime;
                    private int waittime;
                    private String destarea;
                    private double destlongitude;
                    private double destlatitude;
                    private double drivemile;
                    private int drivetime;
                    private String rideendfuwutime;
                    private int rideSource;
                    private int userpingjia;
                    private int driverpingjia;
                    private int isSend;
                    /**
                     * Capitalised to match its JSON key, because Gson uses the field name
                     * verbatim. LeaseReturnDot, AgentReturnDot, DepLongitude and DepLatitude
                     * follow the same rule.
                     */
                    private int WhetherDelete;
                    private int isOpen;
                    private int isTakeBack;
                    private int isAssign;
                    private int isReassignment;
                    private String changeLocation;
                    private double changeLongitude;
                    private double changeLatitude;
                    private int LeaseReturnDot;
                    private int AgentReturnDot;
                    private int usid;
                    private int did;
                    private int stid;
                    private int osid;
                    /**
                     * cartype_ctid and carinfo_carid keep their underscores because the field
                     * names double as JSON keys. Renaming them to Java style would also change
                     * what Gson reads.
                     */
                    private int cartype_ctid;
                    private int carinfo_carid;
                    private int utpmoid;
                    private int cbsid;
                    private int isRemind;
                    private double DepLongitude;
                    private double DepLatitude;
                    private int isBuPay;
                    private String ridechufadiDetail;
                    private String ridemudidiDetail;
                    /**
                     * Holds text, not a parsed object: the JSON must carry a string at this key,
                     * and an object here makes Gson throw. If that string itself contains JSON, it
                     * stays unparsed and has to be decoded separately. ridemudidiDetailJson
                     * follows the same rule.
                     */
                    private String ridechufadiDetailJson;
                    private String ridemudidiDetailJson;
                    private int cpRatio;
                    private int freeWaitTime;
                    private int isOnTheWay;
                    private int csid;
                    private String locationProvince;
                    private String locationCity;
                    private int notice;
                    private int changeType;

                    /**
                     * Parses a bare rideInfo object. Like the other objectFromData methods, it
                     * builds a fresh Gson each time and returns null for null input.
                     */
                    public static RideInfoBean objectFromData(String str) {
                        return new Gson().fromJson(str, RideInfoBean.class);
                    }

                    public int getRideid() {
                        return rideid;
                    }

                    public void setRideid(int rideid) {
                        this.rideid = rideid;
                    }

                    public String getRideorderid() {
                        return rideorderid;
                    }

                    public void setRideorderid(String rideorderid) {
                        this.rideorderid = rideorderid;
                    }

                    public String getRidename() {
                        return ridename;
                    }

                    public void setRidename(String ridename) {
                        this.ridename = ridename;
                    }

                    public String getRidephone() {
                        return ridephone;
                    }

                    public void setRidephone(String ridephone) {
                        this.ridephone = ridephone;
                    }

                    public int getRidisnow() {
                        return ridisnow;
                    }

                    public void setRidisnow(int ridisnow) {
                        this.ridisnow = ridisnow;
                    }

                    public int getRidiown() {
                        return ridiown;
                    }

                    public void setRidiown(int ridiown) {
                        this.ridiown = ridiown;
                    }

                    public String getRidechufadi() {
                        return ridechufadi;
                    }

                    public void setRidechufadi(String ridechufadi) {
                        this.ridechufadi = ridechufadi;
                    }

                    public int getOnarea() {
                        return onarea;
                    }

                    public void setOnarea(int onarea) {
                        this.onarea = onarea;
                    }

                    public double getRidecflongitude() {
                        return ridecflongitude;
                    }

                    public void setRidecflongitude(double ridecflongitude) {
                        this.ridecflongitude = ridecflongitude;
                    }

                    public double getRidecflatitude() {
                        return ridecflatitude;
                    }

                    public void setRidecflatitude(double ridecflatitude) {
                        this.ridecflatitude = ridecflatitude;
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

                    public double getRidemdlatitude() {
                        return ridemdlatitude;
                    }

                    public void setRidemdlatitude(double ridemdlatitude) {
                        this.ridemdlatitude = ridemdlatitude;
                    }

                    public String getRideplantime() {
                        return rideplantime;
                    }

                    public void setRideplantime(String rideplantime) {
                        this.rideplantime = rideplantime;
                    }

                    public int getWhetherSetPrice() {
                        return whetherSetPrice;
                    }

                    public void setWhetherSetPrice(int whetherSetPrice) {
                        this.whetherSetPrice = whetherSetPrice;
                    }

                    public double getComputeDistanceTotal() {
                        return computeDistanceTotal;
                    }

                    public void setComputeDistanceTotal(double computeDistanceTotal) {
                        this.computeDistanceTotal = computeDistanceTotal;
                    }

                    public int getComputeTimeTotal() {
                        return computeTimeTotal;
                    }

                    public void setComputeTimeTotal(int computeTimeTotal) {
                        this.computeTimeTotal = computeTimeTotal;
                    }

                    public int getIsDispatch() {
                        return isDispatch;
                    }

                    public void setIsDispatch(int isDispatch) {
                        this.isDispatch = isDispatch;
                    }

                    public String getRidecreatetime() {
                        return ridecreatetime;
                    }

                    public void setRidecreatetime(String ridecreatetime) {
                        this.ridecreatetime = ridecreatetime;
                    }

                    public String getRidejiedantime() {
                        return ridejiedantime;
                    }

                    public void setRidejiedantime(String ridejiedantime) {
                        this.ridejiedantime = ridejiedantime;
                    }

                    public double getJdLongitude() {
                        return jdLongitude;
                    }

                    public void setJdLongitude(double jdLongitude) {
                        this.jdLongitude = jdLongitude;
                    }

                    public double getJdLatitude() {
                        return jdLatitude;
                    }

                    public void setJdLatitude(double jdLatitude) {
                        this.jdLatitude = jdLatitude;
                    }

                    public String getRidefuwutime() {
                        return ridefuwutime;
                    }

                    public void setRidefuwutime(String ridefuwutime) {
                        this.ridefuwutime = ridefuwutime;
                    }

                    public String getRidedriverreachtime() {
                        return ridedriverreachtime;
                    }

                    public void setRidedriverreachtime(String ridedriverreachtime) {
                        this.ridedriverreachtime = ridedriverreachtime;
                    }

                    public int getWaittime() {
                        return waittime;
                    }

                    public void setWaittime(int waittime) {
                        this.waittime = waittime;
                    }

                    public String getDestarea() {
                        return destarea;
                    }

                    public void setDestarea(String destarea) {
                        this.destarea = destarea;
                    }

                    public double getDestlongitude() {
                        return destlongitude;
                    }

                    public void setDestlongitude(double destlongitude) {
                        this.destlongitude = destlongitude;
                    }

                    public double getDestlatitude() {
                        return destlatitude;
                    }

                    public void setDestlatitude(double destlatitude) {
                        this.destlatitude = destlatitude;
                    }

                    public double getDrivemile() {
                        return drivemile;
                    }

                    public void setDrivemile(double drivemile) {
                        this.drivemile = drivemile;
                    }

                    public int getDrivetime() {
                        return drivetime;
                    }

                    public void setDrivetime(int drivetime) {
                        this.drivetime = drivetime;
                    }

                    public String getRideendfuwutime() {
                        return rideendfuwutime;
                    }

                    public void setRideendfuwutime(String rideendfuwutime) {
                        this.rideendfuwutime = rideendfuwutime;
                    }

                    public int getRideSource() {
                        return rideSource;
                    }

                    public void setRideSource(int rideSource) {
                        this.rideSource = rideSource;
                    }

                    public int getUserpingjia() {
                        return userpingjia;
                    }

                    public void setUserpingjia(int userpingjia) {
                        this.userpingjia = userpingjia;
                    }

                    public int getDriverpingjia() {
                        return driverpingjia;
                    }

                    public void setDriverpingjia(int driverpingjia) {
                        this.driverpingjia = driverpingjia;
                    }

                    public int getIsSend() {
                        return isSend;
                    }

                    public void setIsSend(int isSend) {
                        this.isSend = isSend;
                    }

                    public int getWhetherDelete() {
                        return WhetherDelete;
                    }

                    public void setWhetherDelete(int WhetherDelete) {
                        // The parameter shares the field's capitalised name and shadows it, so
                        // this is required. Without it the assignment would write the parameter to
                        // itself and leave the field unchanged. The setters for LeaseReturnDot,
                        // AgentReturnDot, DepLongitude and DepLatitude rely on the same qualifier.
                        this.WhetherDelete = WhetherDelete;
                    }

                    public int getIsOpen() {
                        return isOpen;
                    }

                    public void setIsOpen(int isOpen) {
                        this.isOpen = isOpen;
                    }

                    public int getIsTakeBack() {
                        return isTakeBack;
                    }

                    public void setIsTakeBack(int isTakeBack) {
                        this.isTakeBack = isTakeBack;
                    }

                    public int getIsAssign() {
                        return isAssign;
                    }

                    public void setIsAssign(int isAssign) {
                        this.isAssign = isAssign;
                    }

                    public int getIsReassignment() {
                        return isReassignment;
                    }

                    public void setIsReassignment(int isReassignment) {
                        this.isReassignment = isReassignment;
                    }

                    public String getChangeLocation() {
                        return changeLocation;
                    }

                    public void setChangeLocation(String changeLocation) {
                        this.changeLocation = changeLocation;
                    }

                    public double getChangeLongitude() {
                        return changeLongitude;
                    }

                    public void setChangeLongitude(double changeLongitude) {
                        this.changeLongitude = changeLongitude;
                    }

                    public double getChangeLatitude() {
                        return changeLatitude;
                    }

                    public void setChangeLatitude(double changeLatitude) {
                        this.changeLatitude = changeLatitude;
                    }

                    public int getLeaseReturnDot() {
                        return LeaseReturnDot;
                    }

                    public void setLeaseReturnDot(int LeaseReturnDot) {
                        this.LeaseReturnDot = LeaseReturnDot;
                    }

                    public int getAgentReturnDot() {
                        return AgentReturnDot;
                    }

                    public void setAgentReturnDot(int AgentReturnDot) {
                        this.AgentReturnDot = AgentReturnDot;
                    }

                    public int getUsid() {
                        return usid;
                    }

                    public void setUsid(int usid) {
                        this.usid = usid;
                    }

                    public int getDid() {
                        return did;
                    }

                    public void setDid(int did) {
                        this.did = did;
                    }

                    public int getStid() {
                        return stid;
                    }

                    public void setStid(int stid) {
                        this.stid = stid;
                    }

                    public int getOsid() {
                        return osid;
                    }

                    public void setOsid(int osid) {
                        this.osid = osid;
                    }

                    public int getCartype_ctid() {
                        return cartype_ctid;
                    }

                    public void setCartype_ctid(int cartype_ctid) {
                        this.cartype_ctid = cartype_ctid;
                    }

                    public int getCarinfo_carid() {
                        return carinfo_carid;
                    }

                    public void setCarinfo_carid(int carinfo_carid) {
                        this.carinfo_carid = carinfo_carid;
                    }

                    public int getUtpmoid() {
                        return utpmoid;
                    }

                    public void setUtpmoid(int utpmoid) {
                        this.utpmoid = utpmoid;
                    }

                    public int getCbsid() {
                        return cbsid;
                    }

                    public void setCbsid(int cbsid) {
                        this.cbsid = cbsid;
                    }

                    public int getIsRemind() {
                        return isRemind;
                    }

                    public void setIsRemind(int isRemind) {
                        this.isRemind = isRemind;
                    }

                    public double getDepLongitude() {
                        return DepLongitude;
                    }

                    public void setDepLongitude(double DepLongitude) {
                        this.DepLongitude = DepLongitude;
                    }

                    public double getDepLatitude() {
                        return DepLatitude;
                    }

                    public void setDepLatitude(double DepLatitude) {
                        this.DepLatitude = DepLatitude;
                    }

                    public int getIsBuPay() {
                        return isBuPay;
                    }

                    public void setIsBuPay(int isBuPay) {
                        this.isBuPay = isBuPay;
                    }

                    public String getRidechufadiDetail() {
                        return ridechufadiDetail;
                    }

                    public void setRidechufadiDetail(String ridechufadiDetail) {
                        this.ridechufadiDetail = ridechufadiDetail;
                    }

                    public String getRidemudidiDetail() {
                        return ridemudidiDetail;
                    }

                    public void setRidemudidiDetail(String ridemudidiDetail) {
                        this.ridemudidiDetail = ridemudidiDetail;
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

                    /**
                     * An int, so a fractional JSON value such as 0.8 makes the parse throw rather
                     * than being truncated, while 80.0 is accepted and stored as 80.
                     */
                    public int getCpRatio() {
                        return cpRatio;
                    }

                    public void setCpRatio(int cpRatio) {
                        this.cpRatio = cpRatio;
                    }

                    public int getFreeWaitTime() {
                        return freeWaitTime;
                    }

                    public void setFreeWaitTime(int freeWaitTime) {
                        this.freeWaitTime = freeWaitTime;
                    }

                    public int getIsOnTheWay() {
                        return isOnTheWay;
                    }

                    public void setIsOnTheWay(int isOnTheWay) {
                        this.isOnTheWay = isOnTheWay;
                    }

                    public int getCsid() {
                        return csid;
                    }

                    public void setCsid(int csid) {
                        this.csid = csid;
                    }

                    /**
                     * locationProvince and locationCity are plain strings with no validation.
                     * Absent keys leave them null.
                     */
                    public String getLocationProvince() {
                        return locationProvince;
                    }

                    public void setLocationProvince(String locationProvince) {
                        this.locationProvince = locationProvince;
                    }

                    public String getLocationCity() {
                        return locationCity;
                    }

                    public void setLocationCity(String locationCity) {
                        this.locationCity = locationCity;
                    }

                    public int getNotice() {
                        return notice;
                    }

                    public void setNotice(int notice) {
                        this.notice = notice;
                    }

                    /**
                     * Any rideInfo key without a matching field is skipped with no error. Reading
                     * a further value needs a new field named exactly like its key, plus accessors
                     * if callers are to reach it.
                     */
                    public int getChangeType() {
                        return changeType;
                    }

                    public void setChangeType(int changeType) {
                        this.changeType = changeType;
                    }
                }
            }
        }
    }
}
