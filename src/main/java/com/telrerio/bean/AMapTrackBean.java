package com.telrerio.bean;

/**
 * Answer of the AMap track service add (v1/track/service/add). No member is read by the app, so no
 * key is kept.
 */
public class AMapTrackBean {
}
