package com.telrerio.bean;

/** Answer of getCompanyPoints.ssm. No member is read by the app, so no key is kept. */
public class getCompanyPointsBean {
}
