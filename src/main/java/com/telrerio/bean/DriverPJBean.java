package com.telrerio.bean;

/**
 * Answer of app/getDriverforUserPassengerByRideorderid.ssm. No member is read by the app, so no key
 * is kept.
 */
public class DriverPJBean {
}
