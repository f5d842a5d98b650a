package com.telrerio.bean;

/**
 * Answer of the AMap track service list (v1/track/service/list). No member is read by the app, so
 * no key is kept.
 */
public class AMapListBean {
}
