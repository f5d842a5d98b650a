/*
 * Turns a JSON response into a tree of plain objects: an outer envelope with ret, msg and data;
 * data holds title, content, time and a Databody; Databody holds scalar values plus a list of ride
 * entries, and each entry may carry one nested object of price and quantity figures. Each of the
 * five levels has a static objectFromData that passes a string to a new Gson and returns that
 * level's type, so a caller can parse a whole response or just one fragment. Gson fills the
 * private fields by reflection and matches JSON keys to field names, so the field names, not the
 * getters, decide which keys are read. Beyond parsing, the classes only store and return values;
 * nothing is checked or computed.
 */
package com.telrerio.bean;

import com.google.gson.Gson;

import java.util.List;

public class ReceiptBean {

    /**
     * An int, so a missing key leaves 0 and a fractional JSON number such as 1.5 makes the whole
     * parse fail, while a whole number such as 200 is read as is.
     */
    private int ret;
    /**
     * Stays null when the response has no data key, so callers must check it before reading title,
     * content or Databody.
     */
    private DataBean data;
    private String msg;

    /**
     * Builds a fresh Gson on each call, so no parser state is shared between calls. A null string
     * gives back null rather than an object, malformed JSON throws JsonSyntaxException, and keys
     * with no matching field are skipped without error.
     */
    public static ReceiptBean objectFromData(String str) {

        return new Gson().fromJson(str, ReceiptBean.class);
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
     * Static, so Gson can create it without an enclosing ReceiptBean and it can be parsed on its
     * own through its objectFromData.
     */
    public static class DataBean {

        private String title;
        private String content;
        /**
         * The field name starts with a capital letter, and Gson compares key names exactly, so
         * only a JSON key spelled Databody fills it; a key spelled databody would be ignored and
         * this stays null. Renaming the field changes the accepted key.
         */
        private DatabodyBean Databody;
        /**
         * Kept as raw text; no date parsing is done here, so any format the server sends is stored
         * unchanged.
         */
        private String time;

        /**
         * Parses a fragment that is the data object itself, without the ret and msg envelope
         * around it.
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
         * Holds the scalar values of the body together with the ride list; every field is optional
         * in the JSON and falls back to 0 or null when absent.
         */
        public static class DatabodyBean {

            private String activitysName;
            private String sessionID;
            private String bcnumber;
            /**
             * These decimal fields accept both whole and fractional JSON numbers: a value of 3 is
             * stored as 3.0, so allCanInvoiceCount reads back as a double even when the server
             * sends a count.
             */
            private double driverGoodBackGrade;
            private double allCanInvoicePrice;
            private double allCanInvoiceCount;
            /**
             * Unlike the doubles above, these two ints reject fractional JSON numbers, so a value
             * such as 1.0 is read but 1.5 fails the parse.
             */
            private int isNeedFaceProve;
            private int showAddUserUrgentContactsGuide;
            private double rotate;
            /**
             * Null when the key is missing and an empty list when the JSON has an empty array, so
             * both cases must be handled before iterating; Gson fills a List field with an
             * ArrayList.
             */
            private List<RideInfoListBean> rideInfoList;

            /**
             * Parses a fragment that is the Databody object alone.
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

            /**
             * Declared after its accessors, but Gson binds by field name, not by position in the
             * class, so this is still read from the isHavedCoupons key like the other fields.
             */
            private int isHavedCoupons;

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
             * Returns the list held by the bean, not a copy, so adding or removing entries through
             * the returned list changes this object.
             */
            public List<RideInfoListBean> getRideInfoList() {
                return rideInfoList;
            }

            public void setRideInfoList(List<RideInfoListBean> rideInfoList) {
                this.rideInfoList = rideInfoList;
            }

            /**
             * One element of rideInfoList; each JSON array entry becomes a separate instance, and
             * its fields are read from the entry's own keys.
             */
            public static class RideInfoListBean {

                private int rideid;
                /**
                 * Stored as a String while rideid is an int, so the two are parsed under different
                 * rules: a quoted or non-numeric value fits here, whereas rideid needs a whole
                 * number.
                 */
                private String rideorderid;
                private int ridisnow;
                private String ridechufadi;
                /**
                 * The two coordinate pairs, here and below, are plain doubles with no range check,
                 * so missing keys leave 0.0 rather than null and cannot be told apart from a real
                 * zero.
                 */
                private double ridecflongitude;
                private double ridecflatitude;
                private String ridemudidi;
                private double ridemdlongitude;
                private double ridemdlatitude;
                /**
                 * Held as text; comparing or sorting by it needs parsing outside this class.
                 */
                private String rideplantime;
                private String flightNumber;
                private double computeDistanceTotal;
                private int rideSource;
                private int isReassignment;
                private double changeLongitude;
                private double changeLatitude;
                /**
                 * Capitalised like Databody, so only a JSON key spelled exactly AgentReturnDot
                 * fills it.
                 */
                private double AgentReturnDot;
                private int usid;
                private int stid;
                private int carid;
                private String ridechufadiDetail;
                private String ridemudidiDetail;
                /**
                 * The two DetailJson fields are typed String, so Gson accepts only a JSON string
                 * here; if the server sends an object instead, the parse fails, and any structure
                 * inside the string has to be parsed separately by the caller.
                 */
                private String ridechufadiDetailJson;
                private String ridemudidiDetailJson;
                private double cpRatio;
                private double freeWaitTime;
                private int isOnTheWay;
                private double xcRatio;
                /**
                 * Null when the entry has no such key; otherwise parsed into the nested class
                 * below.
                 */
                private UserinfoTaxiPayMentOrderSupBean userinfoTaxiPayMentOrderSup;

                /**
                 * Parses a single ride entry from its own JSON object.
                 */
                public static RideInfoListBean objectFromData(String str) {

                    return new Gson().fromJson(str, RideInfoListBean.class);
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

                public int getRidisnow() {
                    return ridisnow;
                }

                public void setRidisnow(int ridisnow) {
                    this.ridisnow = ridisnow;
                }

                public String getRidechufadi() {
                    return ridechufadi;
                }

                public void setRidechufadi(String ridechufadi) {
                    this.ridechufadi = ridechufadi;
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

                public String getFlightNumber() {
                    return flightNumber;
                }

                public void setFlightNumber(String flightNumber) {
                    this.flightNumber = flightNumber;
                }

                public double getComputeDistanceTotal() {
                    return computeDistanceTotal;
                }

                public void setComputeDistanceTotal(double computeDistanceTotal) {
                    this.computeDistanceTotal = computeDistanceTotal;
                }

                public int getRideSource() {
                    return rideSource;
                }

                public void setRideSource(int rideSource) {
                    this.rideSource = rideSource;
                }

                public int getIsReassignment() {
                    return isReassignment;
                }

                public void setIsReassignment(int isReassignment) {
                    this.isReassignment = isReassignment;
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

                public double getAgentReturnDot() {
                    return AgentReturnDot;
                }

                public void setAgentReturnDot(double AgentReturnDot) {
                    this.AgentReturnDot = AgentReturnDot;
                }

                public int getUsid() {
                    return usid;
                }

                public void setUsid(int usid) {
                    this.usid = usid;
                }

                public int getStid() {
                    return stid;
                }

                public void setStid(int stid) {
                    this.stid = stid;
                }

                public int getCarid() {
                    return carid;
                }

                public void setCarid(int carid) {
                    this.carid = carid;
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

                public double getXcRatio() {
                    return xcRatio;
                }

                public void setXcRatio(double xcRatio) {
                    this.xcRatio = xcRatio;
                }

                public UserinfoTaxiPayMentOrderSupBean getUserinfoTaxiPayMentOrderSup() {
                    return userinfoTaxiPayMentOrderSup;
                }

                public void setUserinfoTaxiPayMentOrderSup(UserinfoTaxiPayMentOrderSupBean userinfoTaxiPayMentOrderSup) {
                    this.userinfoTaxiPayMentOrderSup = userinfoTaxiPayMentOrderSup;
                }

                /**
                 * Thirteen double fields, each read straight from JSON. The price fields and the
                 * KM and Minute fields are stored side by side, but no method here combines them,
                 * checks that they agree or sums them into factprice or driverFinalIncome.
                 */
                public static class UserinfoTaxiPayMentOrderSupBean {

                    /**
                     * A missing key leaves 0.0, so an absent amount cannot be told apart from a
                     * zero amount.
                     */
                    private double driverFinalIncome;
                    private double factprice;
                    private double fsdstartprice;
                    private double distancePrice;
                    private double timePrice;
                    private double waitTimePrice;
                    private double farwayPrice;
                    private double offCityPrice;
                    /**
                     * Quantities keep their fractions, for example 12.5 stays 12.5 rather than
                     * being rounded.
                     */
                    private double distanceKM;
                    private double timeMinute;
                    private double waitTimeMinute;
                    private double farwayKM;
                    private double offCityKM;

                    /**
                     * Parses only the nested figures object, without the ride entry around it.
                     */
                    public static UserinfoTaxiPayMentOrderSupBean objectFromData(String str) {

                        return new Gson().fromJson(str, UserinfoTaxiPayMentOrderSupBean.class);
                    }

                    public double getDriverFinalIncome() {
                        return driverFinalIncome;
                    }

                    public void setDriverFinalIncome(double driverFinalIncome) {
                        this.driverFinalIncome = driverFinalIncome;
                    }

                    public double getFactprice() {
                        return factprice;
                    }

                    public void setFactprice(double factprice) {
                        this.factprice = factprice;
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

                    /**
                     * Like every setter here, it assigns without checks, so negative or NaN values
                     * are stored as given.
                     */
                    public void setOffCityKM(double offCityKM) {
                        this.offCityKM = offCityKM;
                    }
                }
            }
        }
    }
}
