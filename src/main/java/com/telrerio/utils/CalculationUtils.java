/*
 * Computes great-circle distance in meters with the haversine formula on a 6371 km sphere;
 * arguments are ordered lat1, lat2, lng1, lng2. Example: one degree of latitude gives about
 * 111195.
 */
package com.telrerio.utils;

public class CalculationUtils {

    private static final double EARTH_RADIUS = 6371;//地球半径

    public static double calculationUtils(double lat1,double lat2,double lng1,double lng2){
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double d = EARTH_RADIUS * c * 1000;
        return  Math.sqrt(Math.pow(d,2));
    }
}
