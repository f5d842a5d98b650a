package com.telrerio.bean;

import com.telrerio.fragment.GetRideInfoNoFinishByDriverBean;

/**
 * Answer of app/getRideInfoAllByDriver.ssm: one page of the driver's orders. It is the same ride
 * record tree as the unfinished-orders answer, so the nested types (DataBean, DatabodyBean,
 * RideInfoListBean and its children) are those of GetRideInfoNoFinishByDriverBean, reached here as
 * MyOrderBean.DataBean and so on.
 */
public class MyOrderBean extends GetRideInfoNoFinishByDriverBean {
}
