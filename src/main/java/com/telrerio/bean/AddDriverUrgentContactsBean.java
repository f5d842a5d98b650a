package com.telrerio.bean;

/**
 * With no fields, any JSON mapped onto this type keeps none of its keys.
 */
public class AddDriverUrgentContactsBean {
}
