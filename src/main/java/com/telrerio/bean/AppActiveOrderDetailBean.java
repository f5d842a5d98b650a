/*
 * Turns one JSON response into a tree of plain holders that Gson fills: an envelope with a status
 * number, a message, a title and a data node; a data node that wraps one paging block; a paging
 * block with four counters and a list of ride records; and ride records that may each embed one
 * car-info record. Each level has a static objectFromData that runs a freshly built default Gson
 * over a string and returns only that level, so a caller can parse the whole response or a
 * fragment already cut out of it. Gson fills the private fields by reflection, matching each JSON
 * key to a field name exactly, so the getters and setters take no part in parsing and only give
 * later code access. No method checks or links values across levels or fields.
 */
package com.telrerio.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Root of the tree. A ride record is reached with getData().getDatabody().getDatabody().get(i).
 * Each step returns null when its key was absent or JSON null, so a caller has to check every link
 * before going deeper, or a NullPointerException follows.
 */
public class AppActiveOrderDetailBean {

    /**
     * Primitive int, so a missing "ret" key or a JSON null leaves it at 0, and that cannot be told
     * apart from a sent 0. A fractional or out-of-range number here makes the whole parse throw.
     */
    private int ret;
    /**
     * Stays null when the key is absent. A JSON number or boolean under this key is stored as its
     * text, because Gson's String handling accepts those tokens.
     */
    private String msg;
    /**
     * Gson fills this only from a JSON object under the key "data". A string or array there makes
     * the whole parse fail, and a JSON null or a missing key leaves it null.
     */
    private DataBean data;
    /**
     * Filled from the key "title" exactly as sent. Nothing in this class reads it back.
     */
    private String title;

    /**
     * Gson returns null for a null or empty str, and it throws the unchecked JsonSyntaxException
     * for malformed JSON or a value whose shape does not fit a field. Keys with no matching field
     * are skipped. For example,
     * {"ret":0,"data":{"Databody":{"pages":2,"databody":[{"rideid":7}]}}} gives getRet() 0,
     * getMsg() null and getData().getDatabody().getDatabody().get(0).getRideid() 7. Each call
     * builds a new default Gson, so no custom naming policy or type adapter applies.
     */
    public static AppActiveOrderDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, AppActiveOrderDetailBean.class);
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * May return null, as explained on the data field. Callers chain into it, so check it first.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Middle level that holds nothing but the paging block. It exists to mirror the JSON nesting,
     * and it adds one more null check on the way to the ride list.
     */
    public static class DataBean {

        /**
         * The capital D is part of the key Gson matches, because default Gson uses field names
         * unchanged. A lower-case "databody" key at this level is ignored, while one level down
         * the lower-case key is the one that fills the ride list. Renaming this field changes
         * which key is read.
         */
        private DatabodyBeanX Databody;

        /**
         * Expects the data node on its own, that is, an object whose key is "Databody". Passing
         * the full envelope instead gives a DataBean whose Databody stays null, because keys such
         * as "ret" and "data" have no field here and are skipped.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        /**
         * Returns null when the "Databody" key was missing or null.
         */
        public DatabodyBeanX getDatabody() {
            return Databody;
        }

        public void setDatabody(DatabodyBeanX Databody) {
            this.Databody = Databody;
        }

        /**
         * Paging block: four integer counters plus the ride list. The counters and the list are
         * read independently from the same JSON object.
         */
        public static class DatabodyBeanX {

            /**
             * These four counters are stored exactly as sent, and each defaults to 0 when absent.
             * Nothing here compares them with each other or with the size of the databody list, so
             * a caller must not assume they agree.
             */
            private int pages;
            private int pagecounts;
            private int counts;
            private int pagenum;
            /**
             * Gson builds this as an ArrayList of DatabodyBean. A JSON [] gives an empty list,
             * while a missing key or JSON null leaves the field null, so a loop over it needs a
             * null check as well as a size check. A JSON object in place of an array makes the
             * parse throw.
             */
            private List<DatabodyBean> databody;

            /**
             * Parses a string that holds only the paging object, with keys such as "pages" and
             * "databody" at its top. It returns null for null or empty input, like the other parse
             * methods.
             */
            public static DatabodyBeanX objectFromData(String str) {

                return new Gson().fromJson(str, DatabodyBeanX.class);
            }

            public int getPages() {
                return pages;
            }

            public void setPages(int pages) {
                this.pages = pages;
            }

            public int getPagecounts() {
                return pagecounts;
            }

            public void setPagecounts(int pagecounts) {
                this.pagecounts = pagecounts;
            }

            public int getCounts() {
                return counts;
            }

            public void setCounts(int counts) {
                this.counts = counts;
            }

            public int getPagenum() {
                return pagenum;
            }

            public void setPagenum(int pagenum) {
                this.pagenum = pagenum;
            }

            /**
             * Returns the stored list itself, not a copy, so adding or removing entries through
             * the result changes what this bean holds.
             */
            public List<DatabodyBean> getDatabody() {
                return databody;
            }

            /**
             * Keeps the caller's list reference as is. Later changes the caller makes to that list
             * show through getDatabody.
             */
            public void setDatabody(List<DatabodyBean> databody) {
                this.databody = databody;
            }

            /**
             * One ride record. For any key missing from its JSON object, the int and double fields
             * stay 0 or 0.0 and the String, Object and CarInfoBean fields stay null. Every field
             * is filled independently, so related values such as a place name and its coordinates
             * are not checked against each other.
             */
            public static class DatabodyBean {
                /**
                 * Plain int. A number beyond the int range, or with a fractional part, makes Gson
                 * throw, which aborts the parse of the whole response and not just this record.
                 */
                private int rideid;
                /**
                 * String, so a JSON number here is kept as its literal text; for example, 12345 is
                 * read as "12345". A JSON object or array under this key makes the parse throw.
                 */
                private String rideorderid;
                private String ridename;
                private String ridephone;
                /**
                 * This and ridiown are int fields. A JSON true or false under these keys is not
                 * converted to 1 or 0; Gson throws instead, so the server must send numbers.
                 */
                private int ridisnow;
                private int ridiown;
                private String ridechufadi;
                private int onarea;
                /**
                 * Coordinates default to 0.0 when absent, so a point at 0.0, 0.0 cannot be told
                 * apart from a missing one. The same holds for every longitude and latitude pair
                 * in this record.
                 */
                private double ridecflongitude;
                private double ridecflatitude;
                //拼车目的地
                private String ridemudidi;
                private double ridemdlongitude;
                private double ridemdlatitude;
                /**
                 * Times are kept as the raw text sent. Nothing here parses them or checks their
                 * format, so comparing or formatting them is left to the caller.
                 */
                private String rideplantime;
                /**
                 * Declared as Object, so Gson accepts any JSON shape here and picks the runtime
                 * type itself: a string becomes a String, a number becomes a Double (3 is read as
                 * 3.0), a boolean becomes a Boolean, an object becomes a Map and an array becomes
                 * a List. A caller must check the type before casting.
                 */
                private Object flightNumber;
                /**
                 * Int flag. It defaults to 0 when absent, so absence and an explicit 0 look the
                 * same.
                 */
                private int whetherSetPrice;
                /**
                 * Double, so fractional values such as 12.5 are kept as they are. The paired total
                 * on the next line is an int and behaves differently.
                 */
                private double computeDistanceTotal;
                /**
                 * Int, so Gson accepts a whole-valued number written with a decimal point, such as
                 * 12.0 (stored as 12), but 12.5 makes the parse throw. Keep this in mind if the
                 * server starts sending fractions.
                 */
                private int computeTimeTotal;
                private int isDispatch;
                /**
                 * Object, typed at runtime as described for flightNumber. It is null when the key
                 * is absent or JSON null.
                 */
                private Object passengernote;
                /**
                 * Stored as raw text, like the other time strings in this record.
                 */
                private String ridecreatetime;
                private String ridejiedantime;
                private double jdLongitude;
                private double jdLatitude;
                private String ridefuwutime;
                private String ridedriverreachtime;
                //等待
                private Object waitmile;
                //等待时间
                private int waittime;
                /**
                 * Text for the end place. It is separate from the destination coordinates that
                 * follow, and no code keeps them in step.
                 */
                private String destarea;
                private double destlongitude;
                private double destlatitude;
                /**
                 * Double, while drivetime below is an int. The same rule applies as for
                 * computeTimeTotal: 30.0 is accepted there, but 30.5 makes the parse throw.
                 */
                private double drivemile;

                private int drivetime;
                //服务结束时间
                private String rideendfuwutime;
                //订单来源
                private int rideSource;
                /**
                 * Both values are ints that default to 0 when absent. A fractional number here
                 * aborts the parse.
                 */
                private int userpingjia;
                private int driverpingjia;
                private Object rideremarks;
                private Object sendOrderPeople;
                /**
                 * Flags from here through isReassignment are ints. A JSON boolean under any of
                 * these keys makes the parse throw, and each one reads 0 when absent.
                 */
                private int isSend;
                private int isOpen;
                private int isTakeBack;
                private int isAssign;
                private int isReassignment;
                /**
                 * The location text and the two coordinates that follow come from separate keys.
                 * Nothing ties them together, so any of them can be present without the others.
                 */
                private String changeLocation;
                private double changeLongitude;
                private double changeLatitude;
                /**
                 * This and the next three fields are plain ints. Each reads 0 when absent, and a
                 * value beyond the int range aborts the parse.
                 */
                private int usid;
                private int did;
                private int stid;
                private int osid;
                //车型
                private int cartype_ctid;
                private int lid;
                /**
                 * Filled from its own key. Nothing checks it against carid inside carInfo, so the
                 * two can differ or one can be 0 while the other is set.
                 */
                private int carinfo_carid;
                private int utpmoid;
                private int utpmoidsup;
                /**
                 * This and disid are Object fields, while cbsid below is an int. Number values
                 * here arrive as Double; for example, 8 is read as 8.0.
                 */
                private Object cbid;
                private Object disid;
                private int cbsid;
                /**
                 * Int flags. A missing key reads as 0.
                 */
                private int isRemind;
                private int isBuPay;
                private Object userGoodBackGrade;
                private String ridechufadiDetail;
                private String ridemudidiDetail;
                /**
                 * The names end in Json, but these are String fields, so the JSON must carry the
                 * inner content as a string value. A nested object under either key makes Gson
                 * throw. Nothing in this class parses that inner text.
                 */
                private String ridechufadiDetailJson;
                private String ridemudidiDetailJson;
                /**
                 * The car-info record has its own cpRatio field. The two are filled from different
                 * JSON objects and can hold different values.
                 */
                private double cpRatio;
                //免费等待时间
                private double freeWaitTime;
                private int isOnTheWay;
                private int csid;
                /**
                 * Plain strings, null when absent. Nothing here validates them.
                 */
                private String locationProvince;
                private String locationCity;
                private int notice;
                private int changeType;
                /**
                 * Every field from here through driverLocation is an Object. Gson stores whatever
                 * JSON shape arrives, as a Map, List, String, Double or Boolean, so parsing never
                 * fails on these keys, but a caller's cast to any other type fails with
                 * ClassCastException.
                 */
                private Object orid;
                private Object orState;
                private Object companyService;
                private Object orderSource;
                private Object driverIntegralStream;
                private Object charteredBus;
                private Object userInfo;
                private Object driver;
                private Object serviceType;
                private Object orderSchedule;
                private Object cartype;
                private Object driverLocation;
                //车辆信息
                private CarInfoBean carInfo;
                /**
                 * These Object fields accept any JSON shape, in the same way as the block above
                 * carInfo.
                 */
                private Object userinfoTaxiPayMentOrderSup;
                private Object userinfoTaxiPayMentOrder;
                private Object callBinderStream;
                private Object userforDriverPassenger;
                private Object ctripOrderID;
                /**
                 * Doubles that default to 0.0 when absent. Nothing in this class uses them in a
                 * calculation.
                 */
                private double leaseReturnDot;
                private double agentReturnDot;
                private Object agentCompany;
                private Object belongCompany;
                //出发 经度
                private double depLongitude;
                //出发 纬度
                private double depLatitude;
                /**
                 * Int that defaults to 0. A JSON boolean under this key makes the parse throw.
                 */
                private int whetherDelete;

                /**
                 * Parses a single ride object given on its own, for example one element cut from
                 * the databody array. It returns null for null or empty input.
                 */
                public static DatabodyBean objectFromData(String str) {

                    return new Gson().fromJson(str, DatabodyBean.class);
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

                public Object getFlightNumber() {
                    return flightNumber;
                }

                public void setFlightNumber(Object flightNumber) {
                    this.flightNumber = flightNumber;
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

                public Object getPassengernote() {
                    return passengernote;
                }

                public void setPassengernote(Object passengernote) {
                    this.passengernote = passengernote;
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

                public Object getWaitmile() {
                    return waitmile;
                }

                public void setWaitmile(Object waitmile) {
                    this.waitmile = waitmile;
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

                public Object getRideremarks() {
                    return rideremarks;
                }

                public void setRideremarks(Object rideremarks) {
                    this.rideremarks = rideremarks;
                }

                public Object getSendOrderPeople() {
                    return sendOrderPeople;
                }

                public void setSendOrderPeople(Object sendOrderPeople) {
                    this.sendOrderPeople = sendOrderPeople;
                }

                public int getIsSend() {
                    return isSend;
                }

                public void setIsSend(int isSend) {
                    this.isSend = isSend;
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

                public int getLid() {
                    return lid;
                }

                public void setLid(int lid) {
                    this.lid = lid;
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

                public int getUtpmoidsup() {
                    return utpmoidsup;
                }

                public void setUtpmoidsup(int utpmoidsup) {
                    this.utpmoidsup = utpmoidsup;
                }

                public Object getCbid() {
                    return cbid;
                }

                public void setCbid(Object cbid) {
                    this.cbid = cbid;
                }

                public Object getDisid() {
                    return disid;
                }

                public void setDisid(Object disid) {
                    this.disid = disid;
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

                public int getIsBuPay() {
                    return isBuPay;
                }

                public void setIsBuPay(int isBuPay) {
                    this.isBuPay = isBuPay;
                }

                public Object getUserGoodBackGrade() {
                    return userGoodBackGrade;
                }

                public void setUserGoodBackGrade(Object userGoodBackGrade) {
                    this.userGoodBackGrade = userGoodBackGrade;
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

                public Object getOrid() {
                    return orid;
                }

                public void setOrid(Object orid) {
                    this.orid = orid;
                }

                public Object getOrState() {
                    return orState;
                }

                public void setOrState(Object orState) {
                    this.orState = orState;
                }

                public Object getCompanyService() {
                    return companyService;
                }

                public void setCompanyService(Object companyService) {
                    this.companyService = companyService;
                }

                public Object getOrderSource() {
                    return orderSource;
                }

                public void setOrderSource(Object orderSource) {
                    this.orderSource = orderSource;
                }

                public Object getDriverIntegralStream() {
                    return driverIntegralStream;
                }

                public void setDriverIntegralStream(Object driverIntegralStream) {
                    this.driverIntegralStream = driverIntegralStream;
                }

                public Object getCharteredBus() {
                    return charteredBus;
                }

                public void setCharteredBus(Object charteredBus) {
                    this.charteredBus = charteredBus;
                }

                public Object getUserInfo() {
                    return userInfo;
                }

                public void setUserInfo(Object userInfo) {
                    this.userInfo = userInfo;
                }

                public Object getDriver() {
                    return driver;
                }

                public void setDriver(Object driver) {
                    this.driver = driver;
                }

                public Object getServiceType() {
                    return serviceType;
                }

                public void setServiceType(Object serviceType) {
                    this.serviceType = serviceType;
                }

                public Object getOrderSchedule() {
                    return orderSchedule;
                }

                public void setOrderSchedule(Object orderSchedule) {
                    this.orderSchedule = orderSchedule;
                }

                public Object getCartype() {
                    return cartype;
                }

                public void setCartype(Object cartype) {
                    this.cartype = cartype;
                }

                public Object getDriverLocation() {
                    return driverLocation;
                }

                public void setDriverLocation(Object driverLocation) {
                    this.driverLocation = driverLocation;
                }

                /**
                 * Returns null when the record had no carInfo object, so check it before reading
                 * the car fields.
                 */
                public CarInfoBean getCarInfo() {
                    return carInfo;
                }

                public void setCarInfo(CarInfoBean carInfo) {
                    this.carInfo = carInfo;
                }

                public Object getUserinfoTaxiPayMentOrderSup() {
                    return userinfoTaxiPayMentOrderSup;
                }

                public void setUserinfoTaxiPayMentOrderSup(Object userinfoTaxiPayMentOrderSup) {
                    this.userinfoTaxiPayMentOrderSup = userinfoTaxiPayMentOrderSup;
                }

                public Object getUserinfoTaxiPayMentOrder() {
                    return userinfoTaxiPayMentOrder;
                }

                public void setUserinfoTaxiPayMentOrder(Object userinfoTaxiPayMentOrder) {
                    this.userinfoTaxiPayMentOrder = userinfoTaxiPayMentOrder;
                }

                public Object getCallBinderStream() {
                    return callBinderStream;
                }

                public void setCallBinderStream(Object callBinderStream) {
                    this.callBinderStream = callBinderStream;
                }

                public Object getUserforDriverPassenger() {
                    return userforDriverPassenger;
                }

                public void setUserforDriverPassenger(Object userforDriverPassenger) {
                    this.userforDriverPassenger = userforDriverPassenger;
                }

                public Object getCtripOrderID() {
                    return ctripOrderID;
                }

                public void setCtripOrderID(Object ctripOrderID) {
                    this.ctripOrderID = ctripOrderID;
                }

                public double getLeaseReturnDot() {
                    return leaseReturnDot;
                }

                public void setLeaseReturnDot(double leaseReturnDot) {
                    this.leaseReturnDot = leaseReturnDot;
                }

                public double getAgentReturnDot() {
                    return agentReturnDot;
                }

                public void setAgentReturnDot(double agentReturnDot) {
                    this.agentReturnDot = agentReturnDot;
                }

                public Object getAgentCompany() {
                    return agentCompany;
                }

                public void setAgentCompany(Object agentCompany) {
                    this.agentCompany = agentCompany;
                }

                public Object getBelongCompany() {
                    return belongCompany;
                }

                public void setBelongCompany(Object belongCompany) {
                    this.belongCompany = belongCompany;
                }

                public double getDepLongitude() {
                    return depLongitude;
                }

                public void setDepLongitude(double depLongitude) {
                    this.depLongitude = depLongitude;
                }

                public double getDepLatitude() {
                    return depLatitude;
                }

                public void setDepLatitude(double depLatitude) {
                    this.depLatitude = depLatitude;
                }

                public int getWhetherDelete() {
                    return whetherDelete;
                }

                public void setWhetherDelete(int whetherDelete) {
                    this.whetherDelete = whetherDelete;
                }

                /**
                 * Car details nested in a ride record. Its fields are declared after the
                 * accessors, further down, but neither Java nor Gson depends on declaration order,
                 * so that placement does not change parsing. Price and quantity values are only
                 * stored; nothing here computes a fare from them.
                 */
                public static class CarInfoBean {

                    /**
                     * Int that defaults to 0 when absent. It is not checked against the ride
                     * record's carinfo_carid.
                     */
                    private int carid;
                    /**
                     * Plain strings that stay null when absent. Any URL or remark text is stored
                     * unchecked.
                     */
                    private String carmodels;
                    private String carinfopicurl;
                    private String carremarks;
                    /**
                     * These three are Object fields. A number under any of these keys comes back
                     * as a Double, and an object comes back as a Map.
                     */
                    private Object fsid;
                    private Object fsidForAirportTransfer;
                    private Object fsidForCharteredCar;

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

                    public Object getFsid() {
                        return fsid;
                    }

                    public void setFsid(Object fsid) {
                        this.fsid = fsid;
                    }

                    public Object getFsidForAirportTransfer() {
                        return fsidForAirportTransfer;
                    }

                    public void setFsidForAirportTransfer(Object fsidForAirportTransfer) {
                        this.fsidForAirportTransfer = fsidForAirportTransfer;
                    }

                    public Object getFsidForCharteredCar() {
                        return fsidForCharteredCar;
                    }

                    public void setFsidForCharteredCar(Object fsidForCharteredCar) {
                        this.fsidForCharteredCar = fsidForCharteredCar;
                    }


                    /**
                     * Backed by the Object field declared at the end of the class. Its runtime
                     * type depends on the JSON shape received.
                     */
                    public Object getFeeScale() {
                        return feeScale;
                    }

                    public void setFeeScale(Object feeScale) {
                        this.feeScale = feeScale;
                    }

                    /**
                     * Object, so a numeric sum arrives as a Double, while a nested object arrives
                     * as a Map. Check the type before use.
                     */
                    public Object getCalSum() {
                        return calSum;
                    }

                    public void setCalSum(Object calSum) {
                        this.calSum = calSum;
                    }

                    /**
                     * This and the price getters that follow return doubles stored exactly as
                     * sent. Each reads 0.0 when its key is absent.
                     */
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

                    /**
                     * Stored as sent. Nothing here applies it to any of the prices.
                     */
                    public double getDiscount() {
                        return discount;
                    }

                    public void setDiscount(double discount) {
                        this.discount = discount;
                    }

                    /**
                     * Quantities are stored beside the prices but are never multiplied by them in
                     * this class.
                     */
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

                    /**
                     * Long, so whole values past the int range fit. A fractional number still
                     * makes the parse throw.
                     */
                    public long getUpdateTime() {
                        return updateTime;
                    }

                    public void setUpdateTime(long updateTime) {
                        this.updateTime = updateTime;
                    }

                    /**
                     * Field declarations for the accessors above. Their position after the methods
                     * has no effect on Gson, which reads fields by name.
                     */
                    private Object calSum;
                    private double fsdstartprice;
                    private double distancePrice;
                    private double timePrice;
                    private double waitTimePrice;
                    private double farwayPrice;
                    private double offCityPrice;
                    private double discount;
                    private double distanceKM;
                    private double timeMinute;
                    private double waitTimeMinute;
                    private double farwayKM;
                    private double offCityKM;
                    private double cpRatio;
                    private double freeWaitTime;
                    /**
                     * The only long in this tree. It reads 0 when the key is absent or JSON null.
                     */
                    private long updateTime;
                    private Object feeScale;

                    /**
                     * Parses a car-info object given on its own. It returns null for null or empty
                     * input and throws JsonSyntaxException when a value does not fit a field's
                     * type.
                     */
                    public static CarInfoBean objectFromData(String str) {

                        return new Gson().fromJson(str, CarInfoBean.class);
                    }
                }
            }
        }
    }
}
