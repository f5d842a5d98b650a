/*
 * Maps a JSON reply into a tree of plain, mutable objects with Gson. The tree runs from an
 * envelope holding an int code, a message and one data object, to a title, content, time and body,
 * and down to a list with one record per ride. Each ride record nests user, car-type, car and two
 * payment-order objects, plus a rating object. All but the rating class offer a static
 * objectFromData that parses a string into that class alone, so a caller can decode the whole
 * reply from the top or a fragment from any level. Gson fills the private fields by reflection,
 * matching JSON keys to field names exactly, and getters and setters only read or replace those
 * fields.
 */
package com.telrerio.fragment;

import com.google.gson.Gson;

import java.util.List;

/**
 * Top of the tree for one reply. Gson reads only the keys ret, data and msg at this level and
 * skips any other key without error. A missing key leaves ret at 0 and data or msg at null, so a
 * caller must check data before walking down to the ride list.
 */
public class GetRideInfoNoFinishByDriverBean {

    /**
     * Kept exactly as sent and interpreted nowhere in this class. Because it is an int, a JSON
     * value with a fraction such as 1.5 cannot be stored and makes the whole fromJson call throw
     * JsonSyntaxException. A quoted integer such as "0" is accepted by Gson's reader and stored as
     * 0.
     */
    private int ret;
    /**
     * A single object, not a list: if the reply sends data as a JSON array, Gson cannot fit it
     * into a DataBean and the parse throws rather than returning a partial envelope.
     */
    private DataBean data;
    /**
     * Any JSON primitive is accepted here, since Gson turns a number or boolean into its text;
     * only an object or array in this slot fails the parse.
     */
    private String msg;

    /**
     * Builds a new Gson on every call, so no parser state is shared between calls, at the price of
     * fresh reflection setup each time. The whole tree is built in one pass. Malformed text, or a
     * value whose JSON type does not fit its field, throws JsonSyntaxException; a null argument
     * gives null instead of an object. Example: {"ret":0,"msg":"ok"} yields ret 0, msg "ok" and
     * data null.
     */
    public static GetRideInfoNoFinishByDriverBean objectFromData(String str) {

        return new Gson().fromJson(str, GetRideInfoNoFinishByDriverBean.class);
    }

    /**
     * Returns 0 both when the reply sent 0 and when it sent no ret key, so a caller cannot tell
     * these cases apart from this value alone.
     */
    public int getRet() {
        return ret;
    }

    /**
     * Like every setter in this tree, stores the value with no check on range or consistency;
     * later getter calls return exactly what was set.
     */
    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * Returns the instance Gson built, not a copy, so changes made through it are seen by anyone
     * else holding this envelope.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Accepts null, after which getData returns null and callers walking down the tree must stop
     * there.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * null when the key was missing or was JSON null, so display code should not assume a message
     * is always present.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Middle layer between the envelope and the body. It is static, which lets Gson create it
     * through its implicit no-argument constructor; a non-static inner class would need an outer
     * instance that Gson does not supply.
     */
    public static class DataBean {
        /**
         * title, content and time are plain strings; none of them is parsed, trimmed or checked
         * here.
         */
        private String title;
        private String content;
        /**
         * Gson matches keys to field names unchanged, so the reply must spell this key Databody
         * with a capital D. If the field were renamed to databody, the code would still compile
         * alongside getDatabody, but every parse would then leave it null without any error.
         */
        private DatabodyBean Databody;
        /**
         * Raw text; no date parsing or format check happens here, so a caller that needs a time
         * value has to parse it and handle failures itself.
         */
        private String time;

        /**
         * Expects only the data object, without the envelope. If it is handed the whole reply, it
         * finds none of its four keys at the top level and returns an object with every field null
         * rather than failing.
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

        /**
         * null when the body key is missing, is JSON null, or is spelled in another case; code
         * that reaches into the ride list needs to check it first.
         */
        public DatabodyBean getDatabody() {
            return Databody;
        }

        /**
         * Stores the reference given, so the same DatabodyBean ends up shared if a caller passes
         * it to two DataBean objects.
         */
        public void setDatabody(DatabodyBean Databody) {
            this.Databody = Databody;
        }

        /**
         * Returned as the reply sent it, with no time zone or format applied.
         */
        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Body of the reply, holding session, count and flag values plus the ride list. Scalar
         * keys that are missing read back as 0 or 0.0, so a zero here never proves the server
         * actually sent it.
         */
        public static class DatabodyBean {
            /**
             * Gson looks for the key sessionID in exactly this case; a reply using sessionId or
             * sessionid would leave the field null.
             */
            private String sessionID;
            private String bcnumber;
            /**
             * An int rather than a boolean: a JSON true or false in this slot makes fromJson
             * throw, while 0, 1 or any other integer is stored as sent.
             */
            private int isHavedCoupons;
            private String activitysName;
            /**
             * No range is applied; any double the reply sends, negative or very large, is kept.
             */
            private double driverGoodBackGrade;
            /**
             * A double, so a value such as 19.99 is held only approximately, and totals built from
             * several such amounts can drift by a tiny fraction.
             */
            private double allCanInvoicePrice;
            /**
             * Declared double although it holds a count, so an integer value such as 3 reads back
             * as 3.0 and needs a cast or rounding where a whole number is wanted.
             */
            private double allCanInvoiceCount;
            private int isNeedFaceProve;
            /**
             * Same rules as the other int flags: an absent key reads as 0, and a boolean or
             * fractional value fails the parse.
             */
            private int showAddUserUrgentContactsGuide;
            /**
             * Whatever number the reply sends is kept unchanged; no range or unit is applied here.
             */
            private double rotate;
            /**
             * null when the key is absent, and an empty list for []. Gson builds each element as a
             * RideInfoListBean in array order. A null inside the array stays a null entry, so
             * loops over this list should guard each element.
             */
            private List<RideInfoListBean> rideInfoList;

            /**
             * Takes the body object on its own; the ride list and every nested record inside it
             * are decoded in the same call.
             */
            public static DatabodyBean objectFromData(String str) {

                return new Gson().fromJson(str, DatabodyBean.class);
            }

            /**
             * Returns the text as sent; nothing here checks its length or format.
             */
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

            /**
             * 0 for an absent key as well as for an explicit 0, so a test such as
             * getIsNeedFaceProve() == 1 treats a missing key the same as 0.
             */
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
             * Returns the live list, so adding or removing entries through it changes this body's
             * contents for every holder.
             */
            public List<RideInfoListBean> getRideInfoList() {
                return rideInfoList;
            }

            /**
             * Stores the caller's list itself, so later changes the caller makes to that list
             * appear here too. Passing null makes getRideInfoList return null.
             */
            public void setRideInfoList(List<RideInfoListBean> rideInfoList) {
                this.rideInfoList = rideInfoList;
            }

            /**
             * One ride record. Scalar fields fall to 0, 0.0 or null when absent, and the nested
             * objects stay null when their keys are missing. Every field but drivemile, drivetime
             * and userforDriverPassenger has both a getter and a setter.
             */
            public static class RideInfoListBean {
                /**
                 * Kept as text; a value sent as a JSON number is accepted and stored as its
                 * decimal text.
                 */
                private String flightNumber;
                /**
                 * rideid is an int while rideorderid is a string. Both come straight from their
                 * keys, and nothing here checks that rideorderid matches the copies inside the two
                 * payment objects.
                 */
                private int rideid;
                private String rideorderid;
                private String ridename;
                /**
                 * A string, so a leading plus sign or zero in the value survives as sent.
                 */
                private String ridephone;
                /**
                 * ridisnow and ridiown are ints stored as sent; this class gives them no range.
                 */
                private int ridisnow;
                private int ridiown;
                private String ridechufadi;
                private int onarea;
                /**
                 * Coordinates are doubles that default to 0.0 when their key is absent. Since 0.0
                 * is itself a valid coordinate, code using a pair cannot tell a missing position
                 * from a real one at zero without another signal.
                 */
                private double ridecflongitude;
                private double ridecflatitude;
                private String ridemudidi;
                private double ridemdlongitude;
                private double ridemdlatitude;
                /**
                 * Like every time field in this record, kept as unparsed text. Sorting such
                 * strings only matches time order when every value uses the same fixed-width
                 * format.
                 */
                private String rideplantime;
                private int whetherSetPrice;
                /**
                 * computeDistanceTotal is a double but computeTimeTotal is an int. A reply sending
                 * 12.5 for the distance stores 12.5, while 12.5 for the time makes the whole
                 * fromJson call throw.
                 */
                private double computeDistanceTotal;
                private int computeTimeTotal;
                private int isDispatch;
                private String ridecreatetime;
                private String ridejiedantime;
                /**
                 * A separate coordinate pair, filled independently of the others, so one pair can
                 * be present while another reads 0.0.
                 */
                private double jdLongitude;
                private double jdLatitude;
                private String ridefuwutime;
                private String ridedriverreachtime;
                private String rideendfuwutime;
                /**
                 * rideSource, userpingjia and driverpingjia are ints kept as sent, 0 when absent.
                 */
                private int rideSource;
                private int userpingjia;
                private int driverpingjia;
                private int isSend;
                /**
                 * The capital first letter has to match the JSON key. The getter and setter names
                 * would stay the same if the field were renamed to whetherDelete, so such a rename
                 * compiles cleanly yet leaves the value 0 on every parse.
                 */
                private int WhetherDelete;
                private int isOpen;
                private int isTakeBack;
                private int isAssign;
                private int isReassignment;
                /**
                 * Another coordinate pair with the same default-to-0.0 rule.
                 */
                private double changeLongitude;
                private double changeLatitude;
                /**
                 * BelongCompany, LeaseReturnDot, AgentCompany and AgentReturnDot start with
                 * capitals, and Gson needs their JSON keys spelled the same way.
                 */
                private String BelongCompany;
                private double LeaseReturnDot;
                private String AgentCompany;
                private double AgentReturnDot;
                /**
                 * did, stid, osid and csid are plain ints taken from the reply; nothing in this
                 * class links them to other records or checks them.
                 */
                private int did;
                private int stid;
                private int osid;
                private int isRemind;
                /**
                 * An int flag: absent reads as 0, and a boolean value fails the parse.
                 */
                private int isBuPay;
                /**
                 * Plain text fields; no link is enforced between them and the coordinate fields.
                 */
                private String ridechufadiDetail;
                private String ridemudidiDetail;
                /**
                 * Declared String, so the reply must send this value as a JSON string; a nested
                 * object or array in its place makes fromJson throw. Getting structured data out
                 * of the text takes a second parse by the caller, which can fail on its own.
                 */
                private String ridechufadiDetailJson;
                private String ridemudidiDetailJson;
                /**
                 * Shares its name with CarInfoBean's cpRatio, and freeWaitTime likewise, but each
                 * is filled from this record's own key. The two copies are never compared or
                 * synced, so one may be set while the other reads 0.0.
                 */
                private double cpRatio;
                private double freeWaitTime;
                private int isOnTheWay;
                private int csid;
                /**
                 * Plain strings from the reply, null when absent.
                 */
                private String locationProvince;
                private String locationCity;
                private int notice;
                /**
                 * notice and changeType are ints stored as sent, with no range applied.
                 */
                private int changeType;
                /**
                 * Built only when the key holds a JSON object; a missing key or JSON null leaves
                 * it null, so a chain such as getUserInfo().getUsname() needs a null check first.
                 */
                private UserInfoBean userInfo;
                private CartypeBean cartype;
                private CarInfoBean carInfo;
                /**
                 * The two payment objects use related but distinct types. This one maps six keys
                 * that the plain type lacks: uspaymentnumber, utpmopaymenttime, utpmopaymentitem,
                 * utpmopaymentitemjianjie, Coupons_id and pmtid.
                 */
                private UserinfoTaxiPayMentOrderSupBean userinfoTaxiPayMentOrderSup;
                /**
                 * May be null while the Sup object is present, or the other way round; each is
                 * decoded only from its own key.
                 */
                private UserinfoTaxiPayMentOrderBean userinfoTaxiPayMentOrder;
                /**
                 * Read through MyOrderBean by the order lists: kilometres and seconds driven, and
                 * the passenger's rating once given. Absent keys leave 0 and null.
                 */
                private double drivemile;
                /**
                 * Has a getter but no setter, so only Gson's reflection fills it; a record built
                 * with new and setters keeps it at 0.
                 */
                private int drivetime;
                /**
                 * Also lacks a setter, so on a record built in code it stays null; there is no way
                 * to attach a rating object by hand.
                 */
                private UserforDriverPassengerBean userforDriverPassenger;

                /**
                 * Decodes one ride record, for example a single element of the list taken as its
                 * own JSON text; the nested objects inside it are decoded in the same pass.
                 */
                public static RideInfoListBean objectFromData(String str) {

                    return new Gson().fromJson(str, RideInfoListBean.class);
                }

                public String getFlightNumber() {
                    return flightNumber;
                }

                public void setFlightNumber(String flightNumber) {
                    this.flightNumber = flightNumber;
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

                /**
                 * Returns 0 when the key is absent, the same as an explicit 0.
                 */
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

                /**
                 * Read together with getRidecflatitude; either can be 0.0 on its own if only one
                 * key was sent.
                 */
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

                /**
                 * An int, not a boolean, so a JSON true in this slot makes the parse fail.
                 */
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

                /**
                 * Whole units only; a fractional value never reaches this getter because the parse
                 * would already have failed.
                 */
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

                /**
                 * Returns the stored text; an absent key gives null, not an empty string.
                 */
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

                /**
                 * isAssign, isReassignment, isTakeBack and isOpen are independent ints, and
                 * nothing here stops several of them being nonzero at once.
                 */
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

                /**
                 * 0.0 when absent, as with every coordinate in this record.
                 */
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

                public String getBelongCompany() {
                    return BelongCompany;
                }

                public void setBelongCompany(String BelongCompany) {
                    this.BelongCompany = BelongCompany;
                }

                /**
                 * A double, so a value such as 0.15 is held with binary rounding; compare it with
                 * a tolerance rather than ==.
                 */
                public double getLeaseReturnDot() {
                    return LeaseReturnDot;
                }

                public void setLeaseReturnDot(double LeaseReturnDot) {
                    this.LeaseReturnDot = LeaseReturnDot;
                }

                public String getAgentCompany() {
                    return AgentCompany;
                }

                public void setAgentCompany(String AgentCompany) {
                    this.AgentCompany = AgentCompany;
                }

                public double getAgentReturnDot() {
                    return AgentReturnDot;
                }

                public void setAgentReturnDot(double AgentReturnDot) {
                    this.AgentReturnDot = AgentReturnDot;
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

                public int getIsRemind() {
                    return isRemind;
                }

                public void setIsRemind(int isRemind) {
                    this.isRemind = isRemind;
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

                /**
                 * Returns the raw text; callers decoding it must handle null and malformed content
                 * themselves.
                 */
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
                 * Returns this record's own value; CarInfoBean.getCpRatio on the same ride can
                 * return a different number.
                 */
                public double getCpRatio() {
                    return cpRatio;
                }

                public void setCpRatio(double cpRatio) {
                    this.cpRatio = cpRatio;
                }

                public double getFreeWaitTime() {
                    return freeWaitTime;
                }

                public void setFreeWaitTime(double freeWaitTime) {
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

                public int getChangeType() {
                    return changeType;
                }

                public void setChangeType(int changeType) {
                    this.changeType = changeType;
                }

                /**
                 * Returns the same instance Gson built, so edits through it are visible to every
                 * holder of this ride record.
                 */
                public UserInfoBean getUserInfo() {
                    return userInfo;
                }

                public void setUserInfo(UserInfoBean userInfo) {
                    this.userInfo = userInfo;
                }

                public CartypeBean getCartype() {
                    return cartype;
                }

                public void setCartype(CartypeBean cartype) {
                    this.cartype = cartype;
                }

                public CarInfoBean getCarInfo() {
                    return carInfo;
                }

                public void setCarInfo(CarInfoBean carInfo) {
                    this.carInfo = carInfo;
                }

                /**
                 * null when the reply had no such object; check for null before reading amounts
                 * from it.
                 */
                public UserinfoTaxiPayMentOrderSupBean getUserinfoTaxiPayMentOrderSup() {
                    return userinfoTaxiPayMentOrderSup;
                }

                public void setUserinfoTaxiPayMentOrderSup(UserinfoTaxiPayMentOrderSupBean userinfoTaxiPayMentOrderSup) {
                    this.userinfoTaxiPayMentOrderSup = userinfoTaxiPayMentOrderSup;
                }

                public UserinfoTaxiPayMentOrderBean getUserinfoTaxiPayMentOrder() {
                    return userinfoTaxiPayMentOrder;
                }

                public void setUserinfoTaxiPayMentOrder(UserinfoTaxiPayMentOrderBean userinfoTaxiPayMentOrder) {
                    this.userinfoTaxiPayMentOrder = userinfoTaxiPayMentOrder;
                }

                /**
                 * drivemile is a double and keeps fractions such as 3.7, while drivetime is an
                 * int, and a fractional value for it fails the parse of the whole record.
                 */
                public double getDrivemile() {
                    return drivemile;
                }

                public int getDrivetime() {
                    return drivetime;
                }

                /**
                 * The only accessor for this object; with no setter, a record built in code always
                 * returns null here.
                 */
                public UserforDriverPassengerBean getUserforDriverPassenger() {
                    return userforDriverPassenger;
                }

                /**
                 * User details nested in a ride record. Its csid field is a separate copy from the
                 * ride's own csid, and the two may hold different numbers.
                 */
                public static class UserInfoBean {
                    /**
                     * usid, usupload, qgUpload, usState, usFlag and userSource are ints stored as
                     * sent; absent keys read as 0.
                     */
                    private int usid;
                    private int usupload;
                    private int qgUpload;
                    /**
                     * Text, so formatting such as spaces or a leading plus sign is kept.
                     */
                    private String usphone;
                    private String usname;
                    /**
                     * A string only; nothing here checks that it is a well-formed URL before a
                     * caller uses it.
                     */
                    private String usportraiturl;
                    /**
                     * A double, so amounts carry binary rounding: 0.1 + 0.2 gives
                     * 0.30000000000000004 in Java, and values shown to users should be rounded
                     * first.
                     */
                    private double usbalance;
                    private String uscreatetime;
                    private int usState;
                    private int usFlag;
                    /**
                     * Note the capital D in usUpDateTime: Gson needs the JSON key spelled exactly
                     * that way, and a key spelled usUpdateTime would leave the field null.
                     */
                    private String usUpDateTime;
                    private int userSource;
                    private int csid;

                    /**
                     * Parses a user object on its own. If it is given a whole ride record instead,
                     * it matches only the ride's csid key and leaves the other fields at 0 or
                     * null.
                     */
                    public static UserInfoBean objectFromData(String str) {

                        return new Gson().fromJson(str, UserInfoBean.class);
                    }

                    public int getUsid() {
                        return usid;
                    }

                    public void setUsid(int usid) {
                        this.usid = usid;
                    }

                    public int getUsupload() {
                        return usupload;
                    }

                    public void setUsupload(int usupload) {
                        this.usupload = usupload;
                    }

                    public int getQgUpload() {
                        return qgUpload;
                    }

                    public void setQgUpload(int qgUpload) {
                        this.qgUpload = qgUpload;
                    }

                    public String getUsphone() {
                        return usphone;
                    }

                    public void setUsphone(String usphone) {
                        this.usphone = usphone;
                    }

                    public String getUsname() {
                        return usname;
                    }

                    public void setUsname(String usname) {
                        this.usname = usname;
                    }

                    public String getUsportraiturl() {
                        return usportraiturl;
                    }

                    public void setUsportraiturl(String usportraiturl) {
                        this.usportraiturl = usportraiturl;
                    }

                    /**
                     * Returns the stored double unrounded.
                     */
                    public double getUsbalance() {
                        return usbalance;
                    }

                    public void setUsbalance(double usbalance) {
                        this.usbalance = usbalance;
                    }

                    public String getUscreatetime() {
                        return uscreatetime;
                    }

                    public void setUscreatetime(String uscreatetime) {
                        this.uscreatetime = uscreatetime;
                    }

                    public int getUsState() {
                        return usState;
                    }

                    public void setUsState(int usState) {
                        this.usState = usState;
                    }

                    public int getUsFlag() {
                        return usFlag;
                    }

                    public void setUsFlag(int usFlag) {
                        this.usFlag = usFlag;
                    }

                    public String getUsUpDateTime() {
                        return usUpDateTime;
                    }

                    public void setUsUpDateTime(String usUpDateTime) {
                        this.usUpDateTime = usUpDateTime;
                    }

                    public int getUserSource() {
                        return userSource;
                    }

                    public void setUserSource(int userSource) {
                        this.userSource = userSource;
                    }

                    public int getCsid() {
                        return csid;
                    }

                    public void setCsid(int csid) {
                        this.csid = csid;
                    }
                }

                /**
                 * Only three keys are mapped; any other key inside the cartype object is skipped
                 * without error.
                 */
                public static class CartypeBean {
                    private int ctid;
                    private String ctype;
                    private String ctremarks;

                    /**
                     * Expects the cartype object itself, not the ride record around it; given the
                     * record, it finds none of its three keys and returns 0 and nulls.
                     */
                    public static CartypeBean objectFromData(String str) {

                        return new Gson().fromJson(str, CartypeBean.class);
                    }

                    public int getCtid() {
                        return ctid;
                    }

                    public void setCtid(int ctid) {
                        this.ctid = ctid;
                    }

                    public String getCtype() {
                        return ctype;
                    }

                    public void setCtype(String ctype) {
                        this.ctype = ctype;
                    }

                    public String getCtremarks() {
                        return ctremarks;
                    }

                    public void setCtremarks(String ctremarks) {
                        this.ctremarks = ctremarks;
                    }
                }

                /**
                 * Holds price and quantity numbers for the car as doubles. No method here combines
                 * them into a fare, and none checks them against the payment objects' fields of
                 * the same names.
                 */
                public static class CarInfoBean {
                    private int carid;
                    private String carmodels;
                    private String carinfopicurl;
                    private String carremarks;
                    /**
                     * Capital U: the JSON key must be UpdateTime exactly, and updateTime would
                     * leave the field null.
                     */
                    private String UpdateTime;
                    /**
                     * fsdstartprice and the price fields below are stored as sent and default to
                     * 0.0 when absent, the same value as a price of zero.
                     */
                    private double fsdstartprice;
                    private double distancePrice;
                    private double timePrice;
                    private double waitTimePrice;
                    private double farwayPrice;
                    private double offCityPrice;
                    /**
                     * Nothing here checks its range, so this class does not settle whether a value
                     * like 0.9 or 90 is expected.
                     */
                    private double discount;
                    /**
                     * The quantity fields are doubles too, so 5 in the reply reads back as 5.0.
                     */
                    private double distanceKM;
                    private double timeMinute;
                    private double waitTimeMinute;
                    private double farwayKM;
                    private double offCityKM;
                    /**
                     * cpRatio and freeWaitTime here are the car's copies, separate from the ride
                     * record's fields of the same names.
                     */
                    private double cpRatio;
                    private double freeWaitTime;

                    /**
                     * Parses a car object alone. The ride record also has cpRatio and freeWaitTime
                     * keys, so handing it the whole record fills those two fields and leaves the
                     * rest at 0 or null, which gives misleading numbers rather than an error.
                     */
                    public static CarInfoBean objectFromData(String str) {

                        return new Gson().fromJson(str, CarInfoBean.class);
                    }

                    public int getCarid() {
                        return carid;
                    }

                    public void setCarid(int carid) {
                        this.carid = carid;
                    }

                    public String getCarmodels() {
                        return carmodels;
                    }

                    public void setCarmodels(String carmodels) {
                        this.carmodels = carmodels;
                    }

                    public String getCarinfopicurl() {
                        return carinfopicurl;
                    }

                    public void setCarinfopicurl(String carinfopicurl) {
                        this.carinfopicurl = carinfopicurl;
                    }

                    public String getCarremarks() {
                        return carremarks;
                    }

                    public void setCarremarks(String carremarks) {
                        this.carremarks = carremarks;
                    }

                    public String getUpdateTime() {
                        return UpdateTime;
                    }

                    public void setUpdateTime(String UpdateTime) {
                        this.UpdateTime = UpdateTime;
                    }

                    public double getFsdstartprice() {
                        return fsdstartprice;
                    }

                    public void setFsdstartprice(double fsdstartprice) {
                        this.fsdstartprice = fsdstartprice;
                    }

                    public double getDistancePrice() {
                        return distancePrice;
                    }

                    public void setDistancePrice(double distancePrice) {
                        this.distancePrice = distancePrice;
                    }

                    public double getTimePrice() {
                        return timePrice;
                    }

                    public void setTimePrice(double timePrice) {
                        this.timePrice = timePrice;
                    }

                    public double getWaitTimePrice() {
                        return waitTimePrice;
                    }

                    public void setWaitTimePrice(double waitTimePrice) {
                        this.waitTimePrice = waitTimePrice;
                    }

                    public double getFarwayPrice() {
                        return farwayPrice;
                    }

                    public void setFarwayPrice(double farwayPrice) {
                        this.farwayPrice = farwayPrice;
                    }

                    public double getOffCityPrice() {
                        return offCityPrice;
                    }

                    public void setOffCityPrice(double offCityPrice) {
                        this.offCityPrice = offCityPrice;
                    }

                    public double getDiscount() {
                        return discount;
                    }

                    public void setDiscount(double discount) {
                        this.discount = discount;
                    }

                    public double getDistanceKM() {
                        return distanceKM;
                    }

                    public void setDistanceKM(double distanceKM) {
                        this.distanceKM = distanceKM;
                    }

                    public double getTimeMinute() {
                        return timeMinute;
                    }

                    public void setTimeMinute(double timeMinute) {
                        this.timeMinute = timeMinute;
                    }

                    public double getWaitTimeMinute() {
                        return waitTimeMinute;
                    }

                    public void setWaitTimeMinute(double waitTimeMinute) {
                        this.waitTimeMinute = waitTimeMinute;
                    }

                    public double getFarwayKM() {
                        return farwayKM;
                    }

                    public void setFarwayKM(double farwayKM) {
                        this.farwayKM = farwayKM;
                    }

                    public double getOffCityKM() {
                        return offCityKM;
                    }

                    public void setOffCityKM(double offCityKM) {
                        this.offCityKM = offCityKM;
                    }

                    public double getCpRatio() {
                        return cpRatio;
                    }

                    public void setCpRatio(double cpRatio) {
                        this.cpRatio = cpRatio;
                    }

                    public double getFreeWaitTime() {
                        return freeWaitTime;
                    }

                    public void setFreeWaitTime(double freeWaitTime) {
                        this.freeWaitTime = freeWaitTime;
                    }
                }

                /**
                 * Payment object with the fuller key set: ids are ints, times and item text are
                 * strings, and amounts are doubles. Every amount is stored as sent, and none is
                 * derived from the others here.
                 */
                public static class UserinfoTaxiPayMentOrderSupBean {
                    private int utpmoid;
                    /**
                     * Text; a number sent in this slot is stored as its decimal text.
                     */
                    private String uspaymentnumber;
                    private String utpmocreatetime;
                    private String utpmopaymenttime;
                    /**
                     * utpmopaymentitem and utpmopaymentitemjianjie are held as plain text, with no
                     * length limit applied.
                     */
                    private String utpmopaymentitem;
                    private String utpmopaymentitemjianjie;
                    /**
                     * An int flag: absent reads as 0, and a boolean value fails the parse.
                     */
                    private int isPaybyDriver;
                    private double yusuancarfare;
                    private double balancePayJinE;
                    /**
                     * A String, unlike the int ids in this object, and its key must match the
                     * underscore and capital C exactly. A numeric value in the reply is accepted
                     * and kept as its decimal text.
                     */
                    private String Coupons_id;
                    private double CouponsDiscountJinE;
                    private double GiftCardDiscountJinE;
                    private double pointsJinE;
                    /**
                     * Taken from the reply as is; no code here checks it against carfare,
                     * discounts or tips.
                     */
                    private double driverFinalIncome;
                    private double shareHighwayToll;
                    private double carfare;
                    /**
                     * price, factprice, cashprice, lineprice and posprice are separate fields, so
                     * a reply that sends only some of them leaves the rest at 0.0.
                     */
                    private double factprice;
                    private double price;
                    private double cashprice;
                    private double lineprice;
                    private double posprice;
                    private double benfitprice;
                    /**
                     * booktip and passengertip are independent doubles, and neither is added into
                     * any price field here.
                     */
                    private double booktip;
                    private double passengertip;
                    /**
                     * The four up-price fields and parkingrate default to 0.0, so a missing
                     * surcharge and a zero surcharge read the same.
                     */
                    private double peakupprice;
                    private double nightupprice;
                    private double farupprice;
                    private double otherupprice;
                    private double parkingrate;
                    /**
                     * Separate from the usid in the ride's UserInfoBean; nothing here makes the
                     * two agree.
                     */
                    private int usid;
                    private String rideorderid;
                    private int pmsid;
                    /**
                     * Present only in this type. The plain payment type has no pmtid, so this key
                     * is lost if the same object is parsed as the plain type.
                     */
                    private int pmtid;
                    /**
                     * Same names as CarInfoBean's rate fields, but filled from the payment
                     * object's own keys, so the order and the car can hold different numbers for
                     * the same ride.
                     */
                    private double fsdstartprice;
                    private double distancePrice;
                    private double timePrice;
                    private double waitTimePrice;
                    private double farwayPrice;
                    private double offCityPrice;
                    private double distanceKM;
                    private double timeMinute;
                    private double waitTimeMinute;
                    private double farwayKM;
                    private double offCityKM;

                    /**
                     * Parses a payment object alone. The same text can also be parsed as the plain
                     * type, which then drops the six keys that only this type maps.
                     */
                    public static UserinfoTaxiPayMentOrderSupBean objectFromData(String str) {

                        return new Gson().fromJson(str, UserinfoTaxiPayMentOrderSupBean.class);
                    }

                    public int getUtpmoid() {
                        return utpmoid;
                    }

                    public void setUtpmoid(int utpmoid) {
                        this.utpmoid = utpmoid;
                    }

                    public String getUspaymentnumber() {
                        return uspaymentnumber;
                    }

                    public void setUspaymentnumber(String uspaymentnumber) {
                        this.uspaymentnumber = uspaymentnumber;
                    }

                    public String getUtpmocreatetime() {
                        return utpmocreatetime;
                    }

                    public void setUtpmocreatetime(String utpmocreatetime) {
                        this.utpmocreatetime = utpmocreatetime;
                    }

                    public String getUtpmopaymenttime() {
                        return utpmopaymenttime;
                    }

                    public void setUtpmopaymenttime(String utpmopaymenttime) {
                        this.utpmopaymenttime = utpmopaymenttime;
                    }

                    public String getUtpmopaymentitem() {
                        return utpmopaymentitem;
                    }

                    public void setUtpmopaymentitem(String utpmopaymentitem) {
                        this.utpmopaymentitem = utpmopaymentitem;
                    }

                    public String getUtpmopaymentitemjianjie() {
                        return utpmopaymentitemjianjie;
                    }

                    public void setUtpmopaymentitemjianjie(String utpmopaymentitemjianjie) {
                        this.utpmopaymentitemjianjie = utpmopaymentitemjianjie;
                    }

                    public int getIsPaybyDriver() {
                        return isPaybyDriver;
                    }

                    public void setIsPaybyDriver(int isPaybyDriver) {
                        this.isPaybyDriver = isPaybyDriver;
                    }

                    public double getYusuancarfare() {
                        return yusuancarfare;
                    }

                    public void setYusuancarfare(double yusuancarfare) {
                        this.yusuancarfare = yusuancarfare;
                    }

                    public double getBalancePayJinE() {
                        return balancePayJinE;
                    }

                    public void setBalancePayJinE(double balancePayJinE) {
                        this.balancePayJinE = balancePayJinE;
                    }

                    /**
                     * Returns null, not an empty string, when no coupon key was sent.
                     */
                    public String getCoupons_id() {
                        return Coupons_id;
                    }

                    public void setCoupons_id(String Coupons_id) {
                        this.Coupons_id = Coupons_id;
                    }

                    public double getCouponsDiscountJinE() {
                        return CouponsDiscountJinE;
                    }

                    public void setCouponsDiscountJinE(double CouponsDiscountJinE) {
                        this.CouponsDiscountJinE = CouponsDiscountJinE;
                    }

                    public double getGiftCardDiscountJinE() {
                        return GiftCardDiscountJinE;
                    }

                    public void setGiftCardDiscountJinE(double GiftCardDiscountJinE) {
                        this.GiftCardDiscountJinE = GiftCardDiscountJinE;
                    }

                    public double getPointsJinE() {
                        return pointsJinE;
                    }

                    public void setPointsJinE(double pointsJinE) {
                        this.pointsJinE = pointsJinE;
                    }

                    /**
                     * Read as sent; a caller showing it should round, since a double such as 10.1
                     * is stored only approximately.
                     */
                    public double getDriverFinalIncome() {
                        return driverFinalIncome;
                    }

                    public void setDriverFinalIncome(double driverFinalIncome) {
                        this.driverFinalIncome = driverFinalIncome;
                    }

                    public double getShareHighwayToll() {
                        return shareHighwayToll;
                    }

                    public void setShareHighwayToll(double shareHighwayToll) {
                        this.shareHighwayToll = shareHighwayToll;
                    }

                    public double getCarfare() {
                        return carfare;
                    }

                    public void setCarfare(double carfare) {
                        this.carfare = carfare;
                    }

                    /**
                     * Nothing ties this to getPrice or getCarfare; each getter returns its own
                     * key's value.
                     */
                    public double getFactprice() {
                        return factprice;
                    }

                    public void setFactprice(double factprice) {
                        this.factprice = factprice;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public double getCashprice() {
                        return cashprice;
                    }

                    public void setCashprice(double cashprice) {
                        this.cashprice = cashprice;
                    }

                    public double getLineprice() {
                        return lineprice;
                    }

                    public void setLineprice(double lineprice) {
                        this.lineprice = lineprice;
                    }

                    public double getPosprice() {
                        return posprice;
                    }

                    public void setPosprice(double posprice) {
                        this.posprice = posprice;
                    }

                    public double getBenfitprice() {
                        return benfitprice;
                    }

                    public void setBenfitprice(double benfitprice) {
                        this.benfitprice = benfitprice;
                    }

                    public double getBooktip() {
                        return booktip;
                    }

                    public void setBooktip(double booktip) {
                        this.booktip = booktip;
                    }

                    public double getPassengertip() {
                        return passengertip;
                    }

                    public void setPassengertip(double passengertip) {
                        this.passengertip = passengertip;
                    }

                    public double getPeakupprice() {
                        return peakupprice;
                    }

                    public void setPeakupprice(double peakupprice) {
                        this.peakupprice = peakupprice;
                    }

                    public double getNightupprice() {
                        return nightupprice;
                    }

                    public void setNightupprice(double nightupprice) {
                        this.nightupprice = nightupprice;
                    }

                    public double getFarupprice() {
                        return farupprice;
                    }

                    public void setFarupprice(double farupprice) {
                        this.farupprice = farupprice;
                    }

                    public double getOtherupprice() {
                        return otherupprice;
                    }

                    public void setOtherupprice(double otherupprice) {
                        this.otherupprice = otherupprice;
                    }

                    public double getParkingrate() {
                        return parkingrate;
                    }

                    public void setParkingrate(double parkingrate) {
                        this.parkingrate = parkingrate;
                    }

                    /**
                     * Compare with getUserInfo().getUsid() only after checking both objects for
                     * null.
                     */
                    public int getUsid() {
                        return usid;
                    }

                    public void setUsid(int usid) {
                        this.usid = usid;
                    }

                    public String getRideorderid() {
                        return rideorderid;
                    }

                    public void setRideorderid(String rideorderid) {
                        this.rideorderid = rideorderid;
                    }

                    public int getPmsid() {
                        return pmsid;
                    }

                    public void setPmsid(int pmsid) {
                        this.pmsid = pmsid;
                    }

                    /**
                     * 0 when absent, which is also the value on every object built in code without
                     * calling setPmtid.
                     */
                    public int getPmtid() {
                        return pmtid;
                    }

                    public void setPmtid(int pmtid) {
                        this.pmtid = pmtid;
                    }

                    public double getFsdstartprice() {
                        return fsdstartprice;
                    }

                    public void setFsdstartprice(double fsdstartprice) {
                        this.fsdstartprice = fsdstartprice;
                    }

                    public double getDistancePrice() {
                        return distancePrice;
                    }

                    public void setDistancePrice(double distancePrice) {
                        this.distancePrice = distancePrice;
                    }

                    public double getTimePrice() {
                        return timePrice;
                    }

                    public void setTimePrice(double timePrice) {
                        this.timePrice = timePrice;
                    }

                    public double getWaitTimePrice() {
                        return waitTimePrice;
                    }

                    public void setWaitTimePrice(double waitTimePrice) {
                        this.waitTimePrice = waitTimePrice;
                    }

                    public double getFarwayPrice() {
                        return farwayPrice;
                    }

                    public void setFarwayPrice(double farwayPrice) {
                        this.farwayPrice = farwayPrice;
                    }

                    public double getOffCityPrice() {
                        return offCityPrice;
                    }

                    public void setOffCityPrice(double offCityPrice) {
                        this.offCityPrice = offCityPrice;
                    }

                    public double getDistanceKM() {
                        return distanceKM;
                    }

                    public void setDistanceKM(double distanceKM) {
                        this.distanceKM = distanceKM;
                    }

                    public double getTimeMinute() {
                        return timeMinute;
                    }

                    public void setTimeMinute(double timeMinute) {
                        this.timeMinute = timeMinute;
                    }

                    public double getWaitTimeMinute() {
                        return waitTimeMinute;
                    }

                    public void setWaitTimeMinute(double waitTimeMinute) {
                        this.waitTimeMinute = waitTimeMinute;
                    }

                    public double getFarwayKM() {
                        return farwayKM;
                    }

                    public void setFarwayKM(double farwayKM) {
                        this.farwayKM = farwayKM;
                    }

                    public double getOffCityKM() {
                        return offCityKM;
                    }

                    public void setOffCityKM(double offCityKM) {
                        this.offCityKM = offCityKM;
                    }
                }

                /**
                 * The leaner payment type: it maps the same amounts and rate fields as the Sup
                 * type but none of its six extra keys, and such keys are skipped silently if they
                 * appear. The two types share no base class or converter, so moving data between
                 * them means copying field by field.
                 */
                public static class UserinfoTaxiPayMentOrderBean {
                    private int utpmoid;
                    private String utpmocreatetime;
                    /**
                     * Same int-flag rule as in the Sup type: absent reads as 0, and a boolean
                     * fails the parse.
                     */
                    private int isPaybyDriver;
                    private double yusuancarfare;
                    private double balancePayJinE;
                    /**
                     * Capital C: the JSON key must be CouponsDiscountJinE exactly, and
                     * GiftCardDiscountJinE below follows the same rule.
                     */
                    private double CouponsDiscountJinE;
                    private double GiftCardDiscountJinE;
                    private double pointsJinE;
                    /**
                     * Stored as sent, with no check against the Sup object's value for the same
                     * ride.
                     */
                    private double driverFinalIncome;
                    private double shareHighwayToll;
                    private double carfare;
                    private double factprice;
                    private double price;
                    private double cashprice;
                    private double lineprice;
                    private double posprice;
                    private double benfitprice;
                    private double booktip;
                    private double passengertip;
                    private double peakupprice;
                    private double nightupprice;
                    private double farupprice;
                    private double otherupprice;
                    private double parkingrate;
                    /**
                     * An independent int, 0 when absent.
                     */
                    private int usid;
                    /**
                     * Nothing here checks this against the ride record's rideorderid.
                     */
                    private String rideorderid;
                    private int pmsid;
                    /**
                     * fsdstartprice and the rate fields below default to 0.0 when absent, like
                     * their twins in CarInfoBean and the Sup type.
                     */
                    private double fsdstartprice;
                    private double distancePrice;
                    private double timePrice;
                    private double waitTimePrice;
                    private double farwayPrice;
                    private double offCityPrice;
                    private double distanceKM;
                    private double timeMinute;
                    private double waitTimeMinute;
                    private double farwayKM;
                    private double offCityKM;

                    /**
                     * Parses a plain payment object alone; keys that only the Sup type maps are
                     * skipped rather than rejected.
                     */
                    public static UserinfoTaxiPayMentOrderBean objectFromData(String str) {

                        return new Gson().fromJson(str, UserinfoTaxiPayMentOrderBean.class);
                    }

                    public int getUtpmoid() {
                        return utpmoid;
                    }

                    public void setUtpmoid(int utpmoid) {
                        this.utpmoid = utpmoid;
                    }

                    public String getUtpmocreatetime() {
                        return utpmocreatetime;
                    }

                    public void setUtpmocreatetime(String utpmocreatetime) {
                        this.utpmocreatetime = utpmocreatetime;
                    }

                    public int getIsPaybyDriver() {
                        return isPaybyDriver;
                    }

                    public void setIsPaybyDriver(int isPaybyDriver) {
                        this.isPaybyDriver = isPaybyDriver;
                    }

                    public double getYusuancarfare() {
                        return yusuancarfare;
                    }

                    public void setYusuancarfare(double yusuancarfare) {
                        this.yusuancarfare = yusuancarfare;
                    }

                    public double getBalancePayJinE() {
                        return balancePayJinE;
                    }

                    public void setBalancePayJinE(double balancePayJinE) {
                        this.balancePayJinE = balancePayJinE;
                    }

                    public double getCouponsDiscountJinE() {
                        return CouponsDiscountJinE;
                    }

                    public void setCouponsDiscountJinE(double CouponsDiscountJinE) {
                        this.CouponsDiscountJinE = CouponsDiscountJinE;
                    }

                    public double getGiftCardDiscountJinE() {
                        return GiftCardDiscountJinE;
                    }

                    public void setGiftCardDiscountJinE(double GiftCardDiscountJinE) {
                        this.GiftCardDiscountJinE = GiftCardDiscountJinE;
                    }

                    public double getPointsJinE() {
                        return pointsJinE;
                    }

                    public void setPointsJinE(double pointsJinE) {
                        this.pointsJinE = pointsJinE;
                    }

                    /**
                     * Returns the stored amount unrounded.
                     */
                    public double getDriverFinalIncome() {
                        return driverFinalIncome;
                    }

                    public void setDriverFinalIncome(double driverFinalIncome) {
                        this.driverFinalIncome = driverFinalIncome;
                    }

                    public double getShareHighwayToll() {
                        return shareHighwayToll;
                    }

                    public void setShareHighwayToll(double shareHighwayToll) {
                        this.shareHighwayToll = shareHighwayToll;
                    }

                    public double getCarfare() {
                        return carfare;
                    }

                    public void setCarfare(double carfare) {
                        this.carfare = carfare;
                    }

                    public double getFactprice() {
                        return factprice;
                    }

                    public void setFactprice(double factprice) {
                        this.factprice = factprice;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public double getCashprice() {
                        return cashprice;
                    }

                    public void setCashprice(double cashprice) {
                        this.cashprice = cashprice;
                    }

                    public double getLineprice() {
                        return lineprice;
                    }

                    public void setLineprice(double lineprice) {
                        this.lineprice = lineprice;
                    }

                    public double getPosprice() {
                        return posprice;
                    }

                    public void setPosprice(double posprice) {
                        this.posprice = posprice;
                    }

                    public double getBenfitprice() {
                        return benfitprice;
                    }

                    public void setBenfitprice(double benfitprice) {
                        this.benfitprice = benfitprice;
                    }

                    public double getBooktip() {
                        return booktip;
                    }

                    public void setBooktip(double booktip) {
                        this.booktip = booktip;
                    }

                    public double getPassengertip() {
                        return passengertip;
                    }

                    public void setPassengertip(double passengertip) {
                        this.passengertip = passengertip;
                    }

                    public double getPeakupprice() {
                        return peakupprice;
                    }

                    public void setPeakupprice(double peakupprice) {
                        this.peakupprice = peakupprice;
                    }

                    public double getNightupprice() {
                        return nightupprice;
                    }

                    public void setNightupprice(double nightupprice) {
                        this.nightupprice = nightupprice;
                    }

                    public double getFarupprice() {
                        return farupprice;
                    }

                    public void setFarupprice(double farupprice) {
                        this.farupprice = farupprice;
                    }

                    public double getOtherupprice() {
                        return otherupprice;
                    }

                    public void setOtherupprice(double otherupprice) {
                        this.otherupprice = otherupprice;
                    }

                    public double getParkingrate() {
                        return parkingrate;
                    }

                    public void setParkingrate(double parkingrate) {
                        this.parkingrate = parkingrate;
                    }

                    public int getUsid() {
                        return usid;
                    }

                    public void setUsid(int usid) {
                        this.usid = usid;
                    }

                    /**
                     * null when absent. Compare it with the ride's getRideorderid using equals,
                     * not ==, since the two strings are built separately.
                     */
                    public String getRideorderid() {
                        return rideorderid;
                    }

                    public void setRideorderid(String rideorderid) {
                        this.rideorderid = rideorderid;
                    }

                    public int getPmsid() {
                        return pmsid;
                    }

                    public void setPmsid(int pmsid) {
                        this.pmsid = pmsid;
                    }

                    public double getFsdstartprice() {
                        return fsdstartprice;
                    }

                    public void setFsdstartprice(double fsdstartprice) {
                        this.fsdstartprice = fsdstartprice;
                    }

                    public double getDistancePrice() {
                        return distancePrice;
                    }

                    public void setDistancePrice(double distancePrice) {
                        this.distancePrice = distancePrice;
                    }

                    public double getTimePrice() {
                        return timePrice;
                    }

                    public void setTimePrice(double timePrice) {
                        this.timePrice = timePrice;
                    }

                    public double getWaitTimePrice() {
                        return waitTimePrice;
                    }

                    public void setWaitTimePrice(double waitTimePrice) {
                        this.waitTimePrice = waitTimePrice;
                    }

                    public double getFarwayPrice() {
                        return farwayPrice;
                    }

                    public void setFarwayPrice(double farwayPrice) {
                        this.farwayPrice = farwayPrice;
                    }

                    public double getOffCityPrice() {
                        return offCityPrice;
                    }

                    public void setOffCityPrice(double offCityPrice) {
                        this.offCityPrice = offCityPrice;
                    }

                    public double getDistanceKM() {
                        return distanceKM;
                    }

                    public void setDistanceKM(double distanceKM) {
                        this.distanceKM = distanceKM;
                    }

                    public double getTimeMinute() {
                        return timeMinute;
                    }

                    public void setTimeMinute(double timeMinute) {
                        this.timeMinute = timeMinute;
                    }

                    public double getWaitTimeMinute() {
                        return waitTimeMinute;
                    }

                    public void setWaitTimeMinute(double waitTimeMinute) {
                        this.waitTimeMinute = waitTimeMinute;
                    }

                    public double getFarwayKM() {
                        return farwayKM;
                    }

                    public void setFarwayKM(double farwayKM) {
                        this.farwayKM = farwayKM;
                    }

                    public double getOffCityKM() {
                        return offCityKM;
                    }

                    public void setOffCityKM(double offCityKM) {
                        this.offCityKM = offCityKM;
                    }
                }

                /**
                 * The passenger's rating of the ride, present once the passenger has rated it.
                 */
                public static class UserforDriverPassengerBean {
                    /**
                     * Gson sets this by reflection even though the class has no setter or
                     * constructor for it; a missing key leaves 0, which cannot be told from a
                     * score of 0.
                     */
                    private int serviceScore;

                    /**
                     * The class has no objectFromData of its own, so decoding a rating alone needs
                     * a direct Gson call with this class.
                     */
                    public int getServiceScore() {
                        return serviceScore;
                    }
                }
            }
        }
    }
}
