/*
 * Holds one grab-popup order as mutable fields with paired getters and setters and no other logic,
 * so each value is whatever a caller last set, or the Java default (0, 0.0 or null) if never set.
 * Gson writes and reads these fields by name, so the field names are the JSON keys, and renaming a
 * field changes the text form.
 */
package com.telrerio.bean;

/**
 * The order shown in the grab popup. Built with setters from a ride or a push message, and passed
 * to GrabOrderPopWindowActivity as Gson text.
 */
public class GrabOrderIntentBean {

    /** Spelled without the final d, as the callers write it. */
    private String rideorderi;
    /**
     * An unset id stays 0, which Gson still writes out, so 0 cannot be told apart from a real id
     * of 0.
     */
    private int carId;
    /** Never set by the app; it stays null unless the JSON carries it. */
    private String carType;
    /**
     * The four coordinates are primitive doubles: one never set goes into the Gson text as 0.0
     * rather than being left out.
     */
    private double startLatitude;
    private double startLongitude;
    private double endLatitude;
    private double endLongitude;
    /**
     * Gson leaves null fields out of its text by default, so any String here that was never set
     * comes back null after reading, not as an empty string.
     */
    private String planTime;
    private String ridechufadi;
    private String ridemudidi;
    /** Display text of the address details (what AddressUtils.jsontoStartDetailBean returns). */
    private String ridechufadiDetail;
    private String ridemudidiDetail;
    private int isOnTheWay;
    private int ridisnow;
    private int stid;
    private int source;
    /** Kilometres as decimal text; the popup parses it with Double.parseDouble. */
    private String distanceTotal;
    private String flightNumber;
    private String yikoujia;
    private int usid;
    private int rideid;
    private String orderid;
    private String orderType;

    public String getRideorderi() {
        return rideorderi;
    }

    /**
     * Each setter stores its argument as given, with no trimming or check, so the popup sees
     * exactly what the builder put in.
     */
    public void setRideorderi(String rideorderi) {
        this.rideorderi = rideorderi;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    /**
     * There is no setter, so Gson parsing is the only way this field gets a value.
     */
    public String getCarType() {
        return carType;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public String getRidechufadi() {
        return ridechufadi;
    }

    public void setRidechufadi(String ridechufadi) {
        this.ridechufadi = ridechufadi;
    }

    public String getRidemudidi() {
        return ridemudidi;
    }

    public void setRidemudidi(String ridemudidi) {
        this.ridemudidi = ridemudidi;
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

    public int getIsOnTheWay() {
        return isOnTheWay;
    }

    public void setIsOnTheWay(int isOnTheWay) {
        this.isOnTheWay = isOnTheWay;
    }

    public int getRidisnow() {
        return ridisnow;
    }

    public void setRidisnow(int ridisnow) {
        this.ridisnow = ridisnow;
    }

    public int getStid() {
        return stid;
    }

    public void setStid(int stid) {
        this.stid = stid;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getDistanceTotal() {
        return distanceTotal;
    }

    /**
     * Nothing checks the text here; build it from a number, as String.valueOf(12.5) gives "12.5",
     * because a null value is read back as null and makes Double.parseDouble throw
     * NullPointerException, and text such as "12.5km" throws NumberFormatException.
     */
    public void setDistanceTotal(String distanceTotal) {
        this.distanceTotal = distanceTotal;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getYikoujia() {
        return yikoujia;
    }

    public void setYikoujia(String yikoujia) {
        this.yikoujia = yikoujia;
    }

    public int getUsid() {
        return usid;
    }

    public void setUsid(int usid) {
        this.usid = usid;
    }

    public int getRideid() {
        return rideid;
    }

    /**
     * rideid is an int while orderid is a String, so they are separate fields, and one being set
     * does not fill the other.
     */
    public void setRideid(int rideid) {
        this.rideid = rideid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * orderType is kept as free text; nothing here limits which values it may take.
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
