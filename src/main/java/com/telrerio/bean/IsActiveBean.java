package com.telrerio.bean;

/**
 * Answer of app/recordSwitch. The app only reports the switch and reads nothing back, so no key is
 * kept.
 */
public class IsActiveBean {
}
