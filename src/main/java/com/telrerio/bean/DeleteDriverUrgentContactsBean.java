package com.telrerio.bean;

/**
 * Answer of app/deleteDriverUrgentContacts.ssm. The list is reloaded afterwards, so no key is kept.
 */
public class DeleteDriverUrgentContactsBean {
}
