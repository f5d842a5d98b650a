/*
 * Holds one flat record of ride fields decoded from a JSON string by Gson, plus a nested record of
 * three payment-related figures. objectFromData is the only decoding path in the class. Gson fills
 * each field from the JSON key with exactly the same name, including the capitalized
 * PlatformAPoints, PlatformBPoints, AgentReturnDot, ExtractARatio and ExtractBRatio, so renaming a
 * field stops it being filled without any error. Keys missing from the input leave ints at 0,
 * doubles at 0.0 and references at null. The getters and setters only read and write fields, with
 * no checks or conversions.
 */
package com.telrerio.bean;

import com.google.gson.Gson;

public class JPushBean {

    private String ridemudidiDetail;
    private int carid;
    private int rideSource;
    /**
     * Matched against the capitalized JSON key PlatformAPoints; a lowercase platformAPoints key is
     * ignored and this stays 0.0.
     */
    private double PlatformAPoints;
    private double PlatformBPoints;
    private String ridechufadi;
    private int ctid;
    private int csid;
    private String flightNumber;
    /**
     * Decoded separately from ridemdlongitude, so one coordinate can be present while the other
     * stays at its 0.0 default.
     */
    private double ridemdlatitude;
    /**
     * A String, unlike the int rideid, so Gson also accepts a numeric JSON value here and stores
     * its text, e.g. 12345 becomes "12345".
     */
    private String rideorderid;
    /**
     * Holds JSON text, not a parsed object: the incoming value must be a JSON string, because Gson
     * throws rather than turn an object or array into text for a String field. Any further parsing
     * is left to the caller.
     */
    private String ridemudidiDetailJson;
    private double ridemdlongitude;
    private int key1;
    private double ridecflatitude;
    private double ridecflongitude;
    /**
     * Kept as the raw text from the input; no date or time parsing happens in this class.
     */
    private String rideplantime;
    private String ridemudidi;
    private double xcRatio;
    /**
     * Flag-like fields such as this one are ints, not booleans, so a JSON true or false here makes
     * Gson throw, while any number is stored as is.
     */
    private int isReassignment;
    private int rideid;
    private double computeDistanceTotal;
    private int ridisnow;
    private int isShunlu;
    private int stid;
    /**
     * Null when the input has no such key or holds null there, so callers must check it before
     * reading the nested figures.
     */
    private UserinfoTaxiPayMentOrderSupBean userinfoTaxiPayMentOrderSup;
    private int fulltimedriver;
    private String ridechufadiDetail;
    private String ridechufadiDetailJson;
    private double cpRatio;
    private double AgentReturnDot;
    private int usid;
    private double ExtractBRatio;
    private double ExtractARatio;
    private String changeLocation;
    /**
     * 0.0 is both the default for a missing key and a valid coordinate, so a 0.0 value alone does
     * not show that the key was absent.
     */
    private double changeLatitude;
    private double changeLongitude;

    /**
     * Creates a new Gson on each call and decodes the whole record, including the nested object,
     * in one pass. Whole numbers widen into double fields ({"xcRatio":3} gives 3.0), but a
     * fraction in an int field ({"carid":2.5}) or malformed JSON makes Gson throw
     * JsonSyntaxException instead of returning a partly filled object.
     */
    public static JPushBean objectFromData(String str) {

        return new Gson().fromJson(str, JPushBean.class);
    }


    public int getKey1() {
        return key1;
    }

    public void setKey1(int key1) {
        this.key1 = key1;
    }

    public String getChangeLocation() {
        return changeLocation;
    }

    public void setChangeLocation(String changeLocation) {
        this.changeLocation = changeLocation;
    }

    public UserinfoTaxiPayMentOrderSupBean getUserinfoTaxiPayMentOrderSup() {
        return userinfoTaxiPayMentOrderSup;
    }

    public void setUserinfoTaxiPayMentOrderSup(UserinfoTaxiPayMentOrderSupBean userinfoTaxiPayMentOrderSup) {
        this.userinfoTaxiPayMentOrderSup = userinfoTaxiPayMentOrderSup;
    }

    public String getRidechufadiDetail() {
        return ridechufadiDetail;
    }

    public void setRidechufadiDetail(String ridechufadiDetail) {
        this.ridechufadiDetail = ridechufadiDetail;
    }


    public double getCpRatio() {
        return cpRatio;
    }

    public void setCpRatio(double cpRatio) {
        this.cpRatio = cpRatio;
    }

    public int getStid() {
        return stid;
    }

    public void setStid(int stid) {
        this.stid = stid;
    }

    public double getAgentReturnDot() {
        return AgentReturnDot;
    }

    /**
     * No this. prefix is needed because the parameter differs from the field only in case.
     * Renaming the parameter to AgentReturnDot would turn this into a self-assignment that leaves
     * the field unchanged.
     */
    public void setAgentReturnDot(double agentReturnDot) {
        AgentReturnDot = agentReturnDot;
    }

    public double getPlatformAPoints() {
        return PlatformAPoints;
    }

    /**
     * Relies on the same case difference between parameter and field as setAgentReturnDot.
     */
    public void setPlatformAPoints(double platformAPoints) {
        PlatformAPoints = platformAPoints;
    }

    public int getUsid() {
        return usid;
    }

    public void setUsid(int usid) {
        this.usid = usid;
    }

    public int getCarid() {
        return carid;
    }

    public void setCarid(int carid) {
        this.carid = carid;
    }

    public double getChangeLongitude() {
        return changeLongitude;
    }

    public void setChangeLongitude(double changeLongitude) {
        this.changeLongitude = changeLongitude;
    }

    public String getRidemudidiDetailJson() {
        return ridemudidiDetailJson;
    }

    public void setRidemudidiDetailJson(String ridemudidiDetailJson) {
        this.ridemudidiDetailJson = ridemudidiDetailJson;
    }

    public String getRidechufadi() {
        return ridechufadi;
    }

    public void setRidechufadi(String ridechufadi) {
        this.ridechufadi = ridechufadi;
    }

    public double getPlatformBPoints() {
        return PlatformBPoints;
    }

    public void setPlatformBPoints(double platformBPoints) {
        PlatformBPoints = platformBPoints;
    }

    public double getComputeDistanceTotal() {
        return computeDistanceTotal;
    }

    public void setComputeDistanceTotal(double computeDistanceTotal) {
        this.computeDistanceTotal = computeDistanceTotal;
    }

    public double getExtractBRatio() {
        return ExtractBRatio;
    }

    public void setExtractBRatio(double extractBRatio) {
        ExtractBRatio = extractBRatio;
    }

    public double getChangeLatitude() {
        return changeLatitude;
    }

    public void setChangeLatitude(double changeLatitude) {
        this.changeLatitude = changeLatitude;
    }

    public String getRidemudidi() {
        return ridemudidi;
    }

    public void setRidemudidi(String ridemudidi) {
        this.ridemudidi = ridemudidi;
    }

    public int getIsShunlu() {
        return isShunlu;
    }

    public void setIsShunlu(int isShunlu) {
        this.isShunlu = isShunlu;
    }

    public int getFulltimedriver() {
        return fulltimedriver;
    }

    public void setFulltimedriver(int fulltimedriver) {
        this.fulltimedriver = fulltimedriver;
    }

    public int getCtid() {
        return ctid;
    }

    public void setCtid(int ctid) {
        this.ctid = ctid;
    }

    public double getRidecflongitude() {
        return ridecflongitude;
    }

    public void setRidecflongitude(double ridecflongitude) {
        this.ridecflongitude = ridecflongitude;
    }

    public String getRidechufadiDetailJson() {
        return ridechufadiDetailJson;
    }

    public void setRidechufadiDetailJson(String ridechufadiDetailJson) {
        this.ridechufadiDetailJson = ridechufadiDetailJson;
    }


    public int getCsid() {
        return csid;
    }

    public void setCsid(int csid) {
        this.csid = csid;
    }

    public String getRideplantime() {
        return rideplantime;
    }

    public void setRideplantime(String rideplantime) {
        this.rideplantime = rideplantime;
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

    public int getIsReassignment() {
        return isReassignment;
    }

    public void setIsReassignment(int isReassignment) {
        this.isReassignment = isReassignment;
    }

    public int getRideid() {
        return rideid;
    }

    public void setRideid(int rideid) {
        this.rideid = rideid;
    }

    public double getXcRatio() {
        return xcRatio;
    }

    public void setXcRatio(double xcRatio) {
        this.xcRatio = xcRatio;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public double getRidecflatitude() {
        return ridecflatitude;
    }

    public void setRidecflatitude(double ridecflatitude) {
        this.ridecflatitude = ridecflatitude;
    }

    public double getRidemdlongitude() {
        return ridemdlongitude;
    }

    public void setRidemdlongitude(double ridemdlongitude) {
        this.ridemdlongitude = ridemdlongitude;
    }

    public int getRideSource() {
        return rideSource;
    }

    public void setRideSource(int rideSource) {
        this.rideSource = rideSource;
    }

    public double getExtractARatio() {
        return ExtractARatio;
    }

    public void setExtractARatio(double extractARatio) {
        ExtractARatio = extractARatio;
    }

    public double getRidemdlatitude() {
        return ridemdlatitude;
    }

    public void setRidemdlatitude(double ridemdlatitude) {
        this.ridemdlatitude = ridemdlatitude;
    }

    public String getRidemudidiDetail() {
        return ridemudidiDetail;
    }

    public void setRidemudidiDetail(String ridemudidiDetail) {
        this.ridemudidiDetail = ridemudidiDetail;
    }

    /**
     * Gson fills this when the outer JSON holds a userinfoTaxiPayMentOrderSup object. Its own
     * objectFromData also lets such an object be decoded from a standalone JSON string.
     */
    public static class UserinfoTaxiPayMentOrderSupBean {

        private double driverFinalIncome;
        private int utpmoid;
        private double factprice;

        /**
         * Uses the same Gson rules as the outer factory: exact field names, missing keys left at 0
         * or 0.0, and type mismatches throw.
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

        public int getUtpmoid() {
            return utpmoid;
        }

        public void setUtpmoid(int utpmoid) {
            this.utpmoid = utpmoid;
        }

        public double getFactprice() {
            return factprice;
        }

        public void setFactprice(double factprice) {
            this.factprice = factprice;
        }
    }
}
