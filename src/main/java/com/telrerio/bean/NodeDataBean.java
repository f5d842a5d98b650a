/*
 * Wraps a single text value, supplied at construction, as an IDataBean.
 */
package com.telrerio.bean;

public class NodeDataBean implements IDataBean {

    String textName;

    public NodeDataBean(String textName) {
        this.textName = textName;
    }

    @Override
    public String getTextName() {
        return textName;
    }
}
