package com.telrerio.bean;

/**
 * One node of the activity progress line (NodeProgressView): the label written under the node.
 */
public interface IDataBean {

    String getTextName();
}
