/**
 * Stand-in for the AMap location SDK's AMapLocation (the real SDK needs a device's location
 * services): an android.location.Location with the AMap error code and the address fields
 * (adCode, city, address, poi name...) that a fix carries.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int LOCATION_TYPE_GPS = 1;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private int locationType = LOCATION_TYPE_GPS;
    private String city = "";
    private String adCode = "";
    private String address = "";
    private String poiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /**
     * getLocationType always gives LOCATION_TYPE_GPS in this stub, because nothing here sets
     * locationType; the real SDK reports how each fix was obtained, so its type can differ from
     * fix to fix.
     */
    public int getLocationType() {
        return locationType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    @Override
    public String toString() {
        return "AMapLocation[lat=" + getLatitude() + ", lon=" + getLongitude() + ", errorCode=" + errorCode
                + ", adCode=" + adCode + ", city=" + city + ", address=" + address + ", poiName=" + poiName + "]";
    }
}
