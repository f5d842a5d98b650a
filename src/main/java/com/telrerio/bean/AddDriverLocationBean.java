package com.telrerio.bean;

/**
 * Answer of app/addDriverlocation.ssm. The app only sends the position and reads nothing back, so
 * no key is kept.
 */
public class AddDriverLocationBean {
}
