package com.telrerio.bean;

/**
 * Answer of app/updateDriverFaceV.ssm. The face-check result is only reported, so no key is kept.
 */
public class GetDriverFaceVBean {
}
