/*
 * Stand-in for the app's backend: how a ride (order) is shown in answers. summary() is a pool row
 * and the content of an order push (ReceiptBean's RideInfoListBean and JPushBean read it);
 * full() is one ride in full (GetRideInfoAllByRideOrderIdBean's RideInfoBean, also the rows of
 * GetRideInfoNoFinishByDriverBean). Also which orders a driver may see and take.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Rides {
    private Rides() {
    }

    /** The osid values of rides a driver has and has not finished (MyOrder "未完成", home badge). */
    static boolean unfinished(State.Order o) {
        return o.osid == 8 || o.osid == 3 || o.osid == 11 || o.osid == 5;
    }

    /** Rides in which the driver is busy (dsid 1): going to the pick-up, waiting, in service. */
    static boolean serving(State.Order o) {
        return o.osid == 3 || o.osid == 11 || o.osid == 5;
    }

    /** The car fits the order: same type, or a lower type the driver accepts (isCanReduce). */
    static boolean fits(State.Driver d, State.Order o) {
        if (o.carid == d.car.carid) return true;
        return d.isCanReduce == 1 && o.carid < d.car.carid && d.canReceiveCarids != null
                && d.canReceiveCarids.contains(String.valueOf(o.carid));
    }

    /** Open orders with an osid in osids, newest first; for a driver only those his car fits and
     *  he has not ignored (viewer null: all). */
    static List<State.Order> pool(State st, State.Driver viewer, List<Integer> osids) {
        List<State.Order> out = new ArrayList<>();
        for (State.Order o : st.orders.values()) {
            if (o.did != 0 || !osids.contains(o.osid)) continue;
            if (viewer != null && (!fits(viewer, o) || o.ignoredBy.contains(viewer.did))) continue;
            out.add(0, o);
        }
        return out;
    }

    /** ReceiptBean: the pool list. */
    static JsonObject poolAnswer(State st, List<State.Order> list, String sessionId) {
        JsonArray rows = new JsonArray();
        for (State.Order o : list) rows.add(summary(st, o));
        return Json.ok("获取成功", Json.obj().put("sessionID", sessionId).put("rideInfoList", rows).o);
    }

    /** A pool row / order push (without key1). */
    static JsonObject summary(State st, State.Order o) {
        State.PriceRule r = st.priceRule(o.carid);
        return trip(st, o)
                .put("usid", o.usid)
                .put("carid", o.carid)
                .put("ctid", r.ctid)
                .put("computeDistanceTotal", o.computeDistanceTotal)
                .put("isShunlu", 0)
                .o;
    }

    /** What a pool row and the full ride both carry: the trip, its terms and its prepayment. */
    private static Json.Obj trip(State st, State.Order o) {
        State.PriceRule r = st.priceRule(o.carid);
        boolean platform = Fares.platformSource(o.rideSource);
        return Json.obj()
                .put("rideid", o.rideid)
                .put("rideorderid", o.rideorderid)
                .put("ridisnow", o.ridisnow)
                .put("stid", o.stid)
                .put("rideSource", o.rideSource)
                .put("ridechufadi", o.ridechufadi)
                .put("ridechufadiDetail", o.ridechufadiDetail)
                .put("ridecflatitude", o.ridecflatitude)
                .put("ridecflongitude", o.ridecflongitude)
                .put("ridemudidi", o.ridemudidi)
                .put("ridemudidiDetail", o.ridemudidiDetail)
                .put("ridemdlatitude", o.ridemdlatitude)
                .put("ridemdlongitude", o.ridemdlongitude)
                .time("rideplantime", o.rideplantime)
                .put("flightNumber", o.flightNumber)
                .put("isReassignment", o.isReassignment)
                .put("isOnTheWay", 0)
                .put("cpRatio", r.cpRatio)
                .put("freeWaitTime", r.freeWaitTime)
                .put("xcRatio", platform ? st.platformRule.xcRatio : 0)
                .put("AgentReturnDot", platform ? st.platformRule.agentReturnDot : 0)
                .put("userinfoTaxiPayMentOrderSup", o.prepay == null ? null : payment(o, o.prepay));
    }

    /** One ride in full. */
    static JsonObject full(StandInServer server, State st, State.Order o) {
        State.PriceRule r = st.priceRule(o.carid);
        State.Passenger p = st.passenger(o.usid);
        State.Driver d = o.did == 0 ? null : st.driver(o.did);
        long now = server.now();
        boolean started = o.ridefuwutime != 0;
        // once in service: the km driven (haversine sum of the points sent), while there are any
        boolean tracked = started && hasServicePoints(o);
        double km = tracked ? State.round2(o.drivenKm(o.did, false)) : o.computeDistanceTotal;
        int seconds = started ? (int) (((o.rideendfuwutime != 0 ? o.rideendfuwutime : now) - o.ridefuwutime) / 1000)
                : o.computeTimeTotal;
        Json.Obj user = Json.obj()
                .put("usid", o.usid)
                .put("usname", p != null ? p.usname : o.ridename)
                .put("usphone", p != null ? p.usphone : o.ridephone)
                .put("usportraiturl", p != null ? p.usportraiturl : null)
                .put("usbalance", p != null ? p.usbalance : 0);
        Json.Obj carInfo = Json.obj()
                .put("carid", r.carid)
                .put("carmodels", r.carmodels)
                .put("fsdstartprice", r.fsdstartprice)
                .put("distancePrice", r.distancePrice)
                .put("timePrice", r.timePrice)
                .put("waitTimePrice", r.waitTimePrice)
                .put("farwayPrice", r.farwayPrice)
                .put("offCityPrice", r.offCityPrice)
                .put("farwayKM", r.farwayKM)
                .put("cpRatio", r.cpRatio)
                .put("freeWaitTime", r.freeWaitTime);
        Json.Obj driver = d == null ? null : Json.obj()
                .put("did", d.did)
                .put("dNickName", d.dNickName)
                .put("dphone", d.dphone)
                .put("carMessage", Json.obj()
                        .put("carnumber", d.car.carnumber)
                        .put("Model", d.car.Model)
                        .put("vehicleColor", d.car.vehicleColor));
        return trip(st, o)
                .put("ridename", o.ridename)
                .put("ridephone", o.ridephone)
                .put("osid", o.osid)
                .put("did", o.did)
                .time("ridecreatetime", o.ridecreatetime)
                .time("ridejiedantime", o.ridejiedantime)
                .time("ridedriverreachtime", o.ridedriverreachtime)
                .time("ridefuwutime", o.ridefuwutime)
                // a cancelled ride ended when it was cancelled
                .time("rideendfuwutime", o.rideendfuwutime != 0 ? o.rideendfuwutime : (o.osid == 2 ? o.ridecanceltime : 0))
                .time("ridecanceltime", o.ridecanceltime)
                .put("jdLatitude", o.jdLatitude)
                .put("jdLongitude", o.jdLongitude)
                .put("passengernote", o.passengernote)
                .put("rideremarks", o.passengernote)
                .put("computeDistanceTotal", km)
                .put("computeTimeTotal", seconds)
                .put("drivemile", o.drivemile)
                .put("drivetime", o.drivetime)
                .put("waittime", o.waittime)
                .put("whetherSetPrice", 0)
                .put("changeType", o.changeType)
                .put("changeLocation", o.changeLocation)
                .put("changeLatitude", o.changeLatitude)
                .put("changeLongitude", o.changeLongitude)
                .put("destarea", o.destArea)
                .put("cartype_ctid", r.ctid)
                .put("carinfo_carid", r.carid)
                .put("dockingOrderType", "")
                .put("userpingjia", hasAppraisal(st, o) ? 1 : 0)
                .put("locationProvince", st.settings.province)
                .put("locationCity", st.settings.city)
                .put("userInfo", user)
                .put("cartype", Json.obj().put("ctid", r.ctid).put("ctype", r.ctype))
                .put("carInfo", carInfo)
                .put("driver", driver)
                .put("userinfoTaxiPayMentOrder", o.bill == null ? null : payment(o, beyondPrepay(o)))
                .o;
    }

    /** The app adds the two records of a ride (the prepaid one, Sup, and the main one); the bill
     *  keeps the ride's totals, so the main record is what the bill adds to the prepayment. */
    private static State.Payment beyondPrepay(State.Order o) {
        if (o.prepay == null) return o.bill;
        State.Payment m = new State.Payment();
        try {
            for (java.lang.reflect.Field f : State.Payment.class.getFields()) {
                boolean amount = f.getType() == double.class && !f.getName().equals("cpRatio");
                f.set(m, amount ? State.round2(f.getDouble(o.bill) - f.getDouble(o.prepay)) : f.get(o.bill));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    static JsonObject payment(State.Order o, State.Payment m) {
        return Json.obj()
                .put("utpmoid", m.utpmoid)
                .time("utpmocreatetime", m.utpmocreatetime)
                .put("usid", o.usid)
                .put("rideorderid", o.rideorderid)
                .put("yusuancarfare", o.prepay != null ? o.prepay.factprice : 0)
                .put("factprice", m.factprice)
                .put("carfare", m.carfare)
                .put("price", m.factprice)
                .put("driverFinalIncome", m.driverFinalIncome)
                .put("pointsJinE", m.pointsJinE)
                .put("shareHighwayToll", m.shareHighwayToll)
                .put("parkingrate", m.parkingrate)
                .put("otherupprice", m.otherupprice)
                .put("fsdstartprice", m.fsdstartprice)
                .put("distancePrice", m.distancePrice)
                .put("timePrice", m.timePrice)
                .put("waitTimePrice", m.waitTimePrice)
                .put("farwayPrice", m.farwayPrice)
                .put("offCityPrice", m.offCityPrice)
                .put("distanceKM", m.distanceKM)
                .put("timeMinute", m.timeMinute)
                .put("waitTimeMinute", m.waitTimeMinute)
                .put("farwayKM", m.farwayKM)
                .put("offCityKM", m.offCityKM)
                .put("pmsid", m.paid)
                .o;
    }

    private static boolean hasServicePoints(State.Order o) {
        for (State.Point p : o.points) {
            if (p.osid == 5 && p.did == o.did) return true;
        }
        return false;
    }

    private static boolean hasAppraisal(State st, State.Order o) {
        for (State.Appraisal a : st.appraisals) {
            if (o.rideorderid.equals(a.rideorderid)) return true;
        }
        return false;
    }
}
