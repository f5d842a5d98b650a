/*
 * Builds the GrabOrderIntentBean that drives an order offer. One builder takes a ride-info bean
 * from an order lookup and the other takes a push-message bean, and both run the same steps. Ids
 * and coordinates are copied, and a reassigned order's pickup is swapped for the changed location.
 * The driver's price after deduction is computed and formatted, address detail JSON is parsed
 * through Gson and AddressUtils, and the bean is filled. Both builders read the static
 * MainActivity.fulltimedriver and MainActivity.platformPoints, so these must hold current values
 * before either is called.
 */
package com.telrerio.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.telrerio.bean.GetRideInfoAllByRideOrderIdBean;
import com.telrerio.bean.GrabOrderIntentBean;
import com.telrerio.bean.JPushBean;
import com.telrerio.bean.StartDetailBean;
import com.telrerio.driver.MainActivity;

public class RideInfoPopUtils {

    //    由订单信息生成 GrabOrderIntentBean
    public static GrabOrderIntentBean RecepitPopUtils(GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean.RideInfoBean rideInfo, float orderGrabRatio, String orderType, Context context) {
        // getUserInfo() and getCarInfo() are dereferenced directly, so rideInfo must carry both
        // nested objects.
        int usid = rideInfo.getUserInfo().getUsid();
        int rideid = rideInfo.getRideid();
        // Both order id variables come from the same getter: one goes to setRideorderi and the
        // other to setOrderid.
        String toBeConfirmedOrderId = rideInfo.getRideorderid();
        String orderid = rideInfo.getRideorderid();
        int carId = rideInfo.getCarInfo().getCarid();
//        上车点
        double startLatitude = rideInfo.getRidecflatitude();
        double startLongitude = rideInfo.getRidecflongitude();
//        目的地
        double endLatitude = rideInfo.getRidemdlatitude();
        double endLongitude = rideInfo.getRidemdlongitude();
        int stid = rideInfo.getStid();
        String ridechufadi = rideInfo.getRidechufadi();
        String ridemudidi = rideInfo.getRidemudidi();
//        如果是改派订单就走改派的上车点  目的地不变
        if (rideInfo.getIsReassignment() > 0) {
            // Only the pickup coordinates and pickup name change here; endLatitude, endLongitude
            // and ridemudidi keep the original destination.
            startLatitude = rideInfo.getChangeLatitude();
            startLongitude = rideInfo.getChangeLongitude();
            ridechufadi = rideInfo.getChangeLocation();
        }
        int ridisnow = rideInfo.getRidisnow();
        // Defaults to an empty string so the bean never receives a null flight number.
        String takeFlightNum = "";
        if (rideInfo.getFlightNumber() != null) {
            takeFlightNum = rideInfo.getFlightNumber();
        }

        double xcRatio = rideInfo.getXcRatio();
        double yiKouJia = 0.00;
        // Stays "" when there is no payment record, so an empty yikoujia means no fixed price is
        // shown.
        String yikoujia = "";
        if (rideInfo.getUserinfoTaxiPayMentOrderSup() != null) {
            // For a full-time driver, platformPoints percent is deducted whatever the ride source.
            // Example: a factprice of 100 with platformPoints of 20 gives v = 20 and a price of
            // 80, formatted as "80.00".
            if (MainActivity.fulltimedriver == 1) {
                yiKouJia = rideInfo.getUserinfoTaxiPayMentOrderSup().getFactprice();
                double v = (yiKouJia * MainActivity.platformPoints) / 100;
                yiKouJia = yiKouJia - v;
                yikoujia = String.format("%.2f", yiKouJia);
            } else {
                // Ride sources 9, 4 and 15 deduct orderGrabRatio plus xcRatio percent, and all
                // other sources deduct platformPoints percent. Example: a factprice of 50 with an
                // orderGrabRatio of 10 and an xcRatio of 5 gives v = 7.5 and "42.50".
                if (9 != rideInfo.getRideSource()
                        && 4 != rideInfo.getRideSource()
                        && 15 != rideInfo.getRideSource()) {
                    yiKouJia = rideInfo.getUserinfoTaxiPayMentOrderSup().getFactprice();

                    double v = (yiKouJia * MainActivity.platformPoints) / 100;

                    yiKouJia = yiKouJia - v;
                } else {
                    yiKouJia = rideInfo.getUserinfoTaxiPayMentOrderSup().getFactprice();
                    double v = (yiKouJia * (orderGrabRatio + xcRatio)) / 100;
                    yiKouJia = yiKouJia - v;
                }
                // "%.2f" rounds to two decimals using the default locale, so the decimal separator
                // follows the device locale.
                yikoujia = String.format("%.2f", yiKouJia);
            }
        }

        double startcfplla = rideInfo.getRidecflatitude();
        double startcfpllon = rideInfo.getRidecflongitude();
        String ridePlanTime = rideInfo.getRideplantime();
        // String.valueOf turns the distance into text as is, with no unit or rounding applied.
        String distanceTotal = String.valueOf(rideInfo.getComputeDistanceTotal());

        GrabOrderIntentBean intentBean = new GrabOrderIntentBean();
        // Source is set to 1 by both builders, whichever input the bean came from.
        intentBean.setSource(1);
        intentBean.setRideorderi(toBeConfirmedOrderId);
        intentBean.setOrderType(orderType);
        intentBean.setCarId(carId);
        intentBean.setStartLatitude(startLatitude);
        intentBean.setStartLongitude(startLongitude);
        intentBean.setEndLatitude(endLatitude);
        intentBean.setEndLongitude(endLongitude);
        intentBean.setPlanTime(ridePlanTime);
        intentBean.setRidechufadi(ridechufadi);
        intentBean.setRidemudidi(ridemudidi);
        // The detail JSON is preferred over the plain detail value when present.
        if (rideInfo.getRidechufadiDetailJson() != null) {
            String json = rideInfo.getRidechufadiDetailJson();
            // String.replace swaps every "[]" in the whole text, in any field, for an empty string
            // literal; for example {"a":[]} becomes {"a":""} before Gson parses it.
            if (json.contains("[]")) {
                json = json.replace("[]", "\"\"");
            }
            // Text that is not valid JSON makes Gson throw, and that exception leaves this method.
            StartDetailBean bean = new Gson().fromJson(json, StartDetailBean.class);
            intentBean.setRidechufadiDetail(AddressUtils.jsontoStartDetailBean(bean, context));
        } else {
            // Without JSON, the plain detail from the ride info is passed through unchanged.
            intentBean.setRidechufadiDetail(rideInfo.getRidechufadiDetail());
        }
        if (rideInfo.getRidemudidiDetailJson() != null) {
            String json = rideInfo.getRidemudidiDetailJson();
            if (json.contains("[]")) {
                json = json.replace("[]", "\"\"");
            }
            StartDetailBean bean = new Gson().fromJson(json, StartDetailBean.class);
            intentBean.setRidemudidiDetail(AddressUtils.jsontoStartDetailBean(bean, context));
        } else {
            intentBean.setRidemudidiDetail(rideInfo.getRidemudidiDetail());
        }
        intentBean.setRidisnow(ridisnow);
        intentBean.setStid(stid);
        intentBean.setDistanceTotal(distanceTotal);
        intentBean.setFlightNumber(takeFlightNum);
        intentBean.setYikoujia(yikoujia);
        intentBean.setUsid(usid);
        intentBean.setRideid(rideid);
        intentBean.setOrderid(orderid);
        // Every field is filled on a fresh bean, so nothing carries over from earlier calls.
        return intentBean;
    }


    //    由推送消息生成 GrabOrderIntentBean
    public static GrabOrderIntentBean RideInfoPopUtils(JPushBean bean, float orderGrabRatio, String orderType, Context context) {
        // Mirrors the builder above, but usid and carid are read as flat fields of the push bean
        // instead of through nested user and car objects.
        int usid = bean.getUsid();
        int rideid = bean.getRideid();
        String toBeConfirmedOrderId = bean.getRideorderid();
        String orderid = bean.getRideorderid();
        int carId = bean.getCarid();
//        上车点
        double startLatitude = bean.getRidecflatitude();
        double startLongitude = bean.getRidecflongitude();
//        目的地
        double endLatitude = bean.getRidemdlatitude();
        double endLongitude = bean.getRidemdlongitude();
        int stid = bean.getStid();
        String ridechufadi = bean.getRidechufadi();
        String ridemudidi = bean.getRidemudidi();
//        如果是改派订单就走改派的上车点  目的地不变
        if (bean.getIsReassignment() > 0) {
            startLatitude = bean.getChangeLatitude();
            startLongitude = bean.getChangeLongitude();
            ridechufadi = bean.getChangeLocation();
        }
        int ridisnow = bean.getRidisnow();
        String takeFlightNum = "";
        if (bean.getFlightNumber() != null) {
            takeFlightNum = bean.getFlightNumber();
        }

        double xcRatio = bean.getXcRatio();
        double yiKouJia = 0.00;
        String yikoujia = "";
        // A push without a payment record leaves yikoujia as "".
        if (bean.getUserinfoTaxiPayMentOrderSup() != null) {
            if (MainActivity.fulltimedriver == 1) {
                yiKouJia = bean.getUserinfoTaxiPayMentOrderSup().getFactprice();
                double v = (yiKouJia * MainActivity.platformPoints) / 100;
                yiKouJia = yiKouJia - v;
                yikoujia = String.format("%.2f", yiKouJia);
            } else {
                // The same three ride sources use orderGrabRatio plus xcRatio here, so changes to
                // the deduction rule must be made in both builders.
                if (9 != bean.getRideSource()
                        && 4 != bean.getRideSource()
                        && 15 != bean.getRideSource()) {
                    yiKouJia = bean.getUserinfoTaxiPayMentOrderSup().getFactprice();

                    double v = (yiKouJia * MainActivity.platformPoints) / 100;

                    yiKouJia = yiKouJia - v;
                } else {
                    yiKouJia = bean.getUserinfoTaxiPayMentOrderSup().getFactprice();
                    double v = (yiKouJia * (orderGrabRatio + xcRatio)) / 100;
                    yiKouJia = yiKouJia - v;
                }
                yikoujia = String.format("%.2f", yiKouJia);
            }
        }

        double startcfplla = bean.getRidecflatitude();
        double startcfpllon = bean.getRidecflongitude();
        String ridePlanTime = bean.getRideplantime();
        String distanceTotal = String.valueOf(bean.getComputeDistanceTotal());

        GrabOrderIntentBean intentBean = new GrabOrderIntentBean();
        intentBean.setSource(1);
        intentBean.setRideorderi(toBeConfirmedOrderId);
        intentBean.setOrderType(orderType);
        intentBean.setCarId(carId);
        intentBean.setStartLatitude(startLatitude);
        intentBean.setStartLongitude(startLongitude);
        intentBean.setEndLatitude(endLatitude);
        intentBean.setEndLongitude(endLongitude);
        intentBean.setPlanTime(ridePlanTime);
        intentBean.setRidechufadi(ridechufadi);
        intentBean.setRidemudidi(ridemudidi);
        if (bean.getRidechufadiDetailJson() != null) {
            String json = bean.getRidechufadiDetailJson();
            // Every "[]" occurrence is replaced, as in the order-lookup builder.
            if (json.contains("[]")) {
                json = json.replace("[]", "\"\"");
            }
            StartDetailBean detailBean = new Gson().fromJson(json, StartDetailBean.class);
            intentBean.setRidechufadiDetail(AddressUtils.jsontoStartDetailBean(detailBean, context));
        } else {
            intentBean.setRidechufadiDetail(bean.getRidechufadiDetail());
        }
        if (bean.getRidemudidiDetailJson() != null) {
            String json = bean.getRidemudidiDetailJson();
            if (json.contains("[]")) {
                json = json.replace("[]", "\"\"");
            }
            StartDetailBean detailBean = new Gson().fromJson(json, StartDetailBean.class);
            intentBean.setRidemudidiDetail(AddressUtils.jsontoStartDetailBean(detailBean, context));
        } else {
            // The plain destination detail is used only when the push has no destination JSON.
            intentBean.setRidemudidiDetail(bean.getRidemudidiDetail());
        }
        intentBean.setRidisnow(ridisnow);
        intentBean.setStid(stid);
        intentBean.setDistanceTotal(distanceTotal);
        intentBean.setFlightNumber(takeFlightNum);
        intentBean.setYikoujia(yikoujia);
        intentBean.setUsid(usid);
        intentBean.setRideid(rideid);
        intentBean.setOrderid(orderid);
        // Returns a fully filled bean equivalent in layout to the order-lookup builder's result.
        return intentBean;
    }

}
