/*
 * Stand-in for the app's backend: serving a ride and settling it (trip, fare and finish,
 * location and track). Each step moves the ride's osid one step as INSERVFragment expects and
 * refuses a step out of order:
 *   8 (accepted reservation) --driverGoToServicePlace--> 3 (going to the pick-up)
 *   3 --driverArriveBeginPlace--> 11 (waiting) --driverStartService--> 5 (in service)
 *   5 --driverFinishService--> 9 (unpaid) or 6 (nothing left to pay) ; 9 --driverDealCustomerPayFinish--> 6
 * app/driverGoToServicePlaceBefore.ssm says whether a reservation may be set out for yet.
 * app/getRideAmount.ssm / appPriceRule/getPlatformprice.ssm price a ride from the seed's price
 * rule and the distance and time given (see Fares). app/addDriverlocation.ssm stores the
 * driver's position and the ride's points (the driven distance is their haversine sum).
 * AMap track service (reached at SERVER + "amap/"): v1/track/service/add, list.
 * A paid ride credits the driver's balance, adds an account-flow line (WalletHandlers) and points.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

class TripHandlers extends Handlers {

    TripHandlers(StandInServer server) {
        super(server);
    }

    @Override
    void register() {
        server.route("app/driverGoToServicePlaceBefore.ssm", this::canSetOut);
        server.route("app/driverGoToServicePlace.ssm", this::setOut);
        server.route("app/driverArriveBeginPlace.ssm", this::arrive);
        server.route("app/driverStartService.ssm", this::startService);
        server.route("app/driverFinishService.ssm", this::finishService);
        server.route("app/driverDealCustomerPayFinish.ssm", this::payFinished);
        server.route("app/getRideAmount.ssm", req -> fare(req, false));
        server.route("appPriceRule/getPlatformprice.ssm", req -> fare(req, true));
        server.route("app/addDriverlocation.ssm", this::location);
        server.route("v1/track/service/add", this::trackAdd);
        server.route("v1/track/service/list", this::trackList);
    }

    /** CanPickUpPassengerBean: isClickableForDriverB 1 from rsuPreOrdertimeCancom minutes before
     *  the planned time on (always for a ride that is not waiting to set out). */
    JsonObject canSetOut(Req req) {
        State.Driver d = caller(req);
        State.Order o = ownRide(d, req.integer("rideid", -1));
        int lead = st().settings.rsuPreOrdertimeCancom;
        boolean may = o.osid != 8 || now() >= o.rideplantime - lead * 60_000L;
        return Json.ok(may ? "可以去接乘客" : "预约单需在出发前" + lead + "分钟内才可去接乘客",
                Json.obj().put("isClickableForDriverB", may ? 1 : 0).put("rsuPreOrdertimeCancom", lead).o);
    }

    /** 8 -> 3: the driver sets out for a reservation's pick-up (and is serving from now on). */
    JsonObject setOut(Req req) {
        State.Driver d = caller(req);
        State.Order o = ownRide(d, req.integer("rideid", -1));
        step(o, 8);
        if (req.has("usid") && req.integer("usid", -1) != o.usid) return Json.fail(Json.BAD_PARAMS, "乘客信息不符");
        int lead = st().settings.rsuPreOrdertimeCancom;
        if (now() < o.rideplantime - lead * 60_000L) return Json.fail(Json.REFUSED, "未到达可去接乘客的时间");
        if (d.dsid == 1) return Json.fail(Json.REFUSED, "您有正在服务的订单");
        o.osid = 3;
        o.ridesetouttime = now();
        d.dsid = 1;
        return Json.ok("已出发去接乘客");
    }

    /** 3 -> 11: arrived at the pick-up (sessionId, usid, rideid). */
    JsonObject arrive(Req req) {
        State.Driver d = caller(req);
        State.Order o = ownRide(d, req.integer("rideid", -1));
        step(o, 3);
        if (req.has("usid") && req.integer("usid", -1) != o.usid) return Json.fail(Json.BAD_PARAMS, "乘客信息不符");
        o.osid = 11;
        o.ridedriverreachtime = now();
        return Json.ok("已到达乘客上车地点");
    }

    /** 11 -> 5: the passenger is in, service starts (sid/tid: the AMap track service and terminal). */
    JsonObject startService(Req req) {
        State.Driver d = caller(req);
        State.Order o = ownRide(d, req.integer("rideid", -1));
        step(o, 11);
        if (req.has("usid") && req.integer("usid", -1) != o.usid) return Json.fail(Json.BAD_PARAMS, "乘客信息不符");
        o.osid = 5;
        o.ridefuwutime = now();
        o.waittime = (int) ((o.ridefuwutime - o.ridedriverreachtime) / 60_000L);
        o.serviceId = req.integer("sid", 0);
        o.terminalId = req.integer("tid", 0);
        return Json.ok("开始服务");
    }

    /** 5 -> 9: writes the bill with what the passenger still owes (0 when he paid in advance). */
    JsonObject finishService(Req req) {
        State st = st();
        State.Driver d = caller(req);
        State.Order o = ownRide(d, req.integer("rideid", -1));
        step(o, 5);
        if (req.has("usid") && req.integer("usid", -1) != o.usid) return Json.fail(Json.BAD_PARAMS, "乘客信息不符");
        double factPrice = req.dbl("factPrice", 0);
        double income = req.dbl("driverFinalIncome", 0);
        if (factPrice < 0 || income < 0 || income > factPrice + 0.005) return Json.fail(Json.BAD_PARAMS, "费用有误");
        if (o.prepay == null && factPrice <= 0) return Json.fail(Json.BAD_PARAMS, "费用有误");
        State.Payment b = new State.Payment();
        b.utpmoid = o.rideid;
        b.utpmocreatetime = now();
        b.shareHighwayToll = req.dbl("shareHighwayToll", 0);
        b.parkingrate = req.dbl("parkingRate", 0);
        b.otherupprice = req.dbl("otherUpPrice", 0);
        b.fsdstartprice = req.dbl("fsdstartprice", 0);
        b.distancePrice = req.dbl("distancePrice", 0);
        b.timePrice = req.dbl("timePrice", 0);
        b.waitTimePrice = req.dbl("waitTimePrice", 0);
        b.farwayPrice = req.dbl("farwayPrice", 0);
        b.offCityPrice = req.dbl("offCityPrice", 0);
        b.distanceKM = req.dbl("distanceKM", 0);
        b.timeMinute = req.dbl("timeMinute", 0);
        b.waitTimeMinute = req.dbl("waitTimeMinute", 0);
        b.farwayKM = req.dbl("farwayKM", 0);
        b.offCityKM = req.dbl("offCityKM", 0);
        b.cpRatio = req.dbl("cpRatio", 0);
        b.danrejiprice = req.dbl("danrejiprice", 0);
        b.wlprice = req.dbl("wlprice", 0);
        double due;
        if (o.prepay == null) {
            // metered: the passenger owes the whole fare
            due = factPrice;
            b.carfare = req.dbl("carfare", 0);
            b.factprice = factPrice;
            b.pointsJinE = req.dbl("pointsJinE", 0);
            b.driverFinalIncome = income;
        } else if (o.stid == 1 || o.stid == 2) {
            // fixed price: what goes beyond the prepaid fare is owed
            due = State.round2(Math.max(0, factPrice - o.prepay.factprice));
            b.carfare = o.prepay.carfare;
            b.factprice = State.round2(o.prepay.factprice + due);
            b.pointsJinE = o.prepay.pointsJinE;
            b.driverFinalIncome = State.round2(o.prepay.driverFinalIncome + due);
        } else {
            // rental: the second segment (beyond the package) is owed
            due = factPrice;
            b.carfare = State.round2(o.prepay.carfare + req.dbl("carfare", 0));
            b.factprice = State.round2(o.prepay.factprice + factPrice);
            b.pointsJinE = State.round2(o.prepay.pointsJinE + req.dbl("pointsJinE", 0));
            b.driverFinalIncome = State.round2(o.prepay.driverFinalIncome + income);
        }
        b.factprice = State.round2(b.factprice);
        o.bill = b;
        o.rideendfuwutime = now();
        o.destArea = req.str("destArea");
        o.drivemile = req.dbl("driveMile", State.round2(o.drivenKm(d.did, false)));
        o.drivetime = req.longValue("driveTime", (o.rideendfuwutime - o.ridefuwutime) / 1000);
        if (req.has("destLatitude") && req.has("destLongitude")) {
            d.latitude = req.dbl("destLatitude", d.latitude);
            d.longitude = req.dbl("destLongitude", d.longitude);
        }
        b.due = due;
        o.osid = 9;
        OrderHandlers.freeIfIdle(st, d);
        return Json.ok(due > 0.005 ? "订单已结束，待乘客支付" : "订单已结束");
    }

    /** 9 -> 6 for an order the passenger paid in advance (nothing due); the income is credited. */
    JsonObject payFinished(Req req) {
        State.Driver d = caller(req);
        State.Order o = ownRide(d, req.integer("rideid", -1));
        step(o, 9);
        if (o.bill.due > 0.005) throw Json.refuse("乘客尚未支付");
        o.osid = 6;
        paid(st(), d, o, now());
        return Json.ok("乘客已支付");
    }

    /** FactPriceBean: the fare for distanceTotal km, timeTotal s and WaitTime min by the car type's
     *  rule; for a rental ride (rideorderid) only what goes beyond its package. */
    JsonObject fare(Req req, boolean platform) {
        State st = st();
        double km = req.dbl("distanceTotal", -1);
        long seconds = req.longValue("timeTotal", -1);
        if (km < 0 || seconds < 0) return Json.fail(Json.BAD_PARAMS, "distanceTotal/timeTotal missing");
        State.Order o = st.order(req.str("rideorderid"));
        int carid = req.has("carid") ? req.integer("carid", 0) : (o != null ? o.carid : 0);
        int stid = req.has("stid") ? req.integer("stid", 0) : (o != null ? o.stid : 0);
        State.PriceRule r = st.priceRule(carid);
        Fares.Quote q;
        if (stid == 3 || stid == 4) {
            State.CharteredBus b = st.charteredBusFor(stid);
            if (b == null) return Json.fail(Json.REFUSED, "无包车套餐");
            q = Fares.rentalExcess(r, b, km, seconds);
        } else {
            q = Fares.metered(r, km, seconds, req.dbl("WaitTime", 0));
        }
        if (platform) Fares.onPlatform(q, st.platformRule);
        return Json.ok("计价成功", Json.obj().put("carInfo", Fares.carInfo(q)).o);
    }

    /** AddDriverLocationBean: the driver's position; with rideorderid of his ride a point of it.
     *  Databody carries what the server knows: km and seconds driven in service. */
    JsonObject location(Req req) {
        State.Driver d = caller(req);
        if (!req.has("longitude") || !req.has("latitude")) return Json.fail(Json.BAD_PARAMS, "位置信息缺失");
        d.longitude = req.dbl("longitude", d.longitude);
        d.latitude = req.dbl("latitude", d.latitude);
        if (req.has("driverlocationaddress")) d.address = req.str("driverlocationaddress");
        State.Order o = st().order(req.str("rideorderid"));
        if (req.has("rideorderid") && o == null) return Json.fail(Json.BAD_PARAMS, "订单不存在");
        double km = 0;
        int seconds = 0;
        if (o != null) {
            if (o.did != d.did) return Json.fail(Json.REFUSED, "该订单不属于您");
            if (Rides.serving(o)) {
                State.Point p = new State.Point();
                p.did = d.did;
                p.latitude = d.latitude;
                p.longitude = d.longitude;
                p.time = now();
                p.osid = o.osid;
                o.points.add(p);
            }
            km = State.round2(o.drivenKm(d.did, false));
            if (o.ridefuwutime != 0) {
                seconds = (int) (((o.rideendfuwutime != 0 ? o.rideendfuwutime : now()) - o.ridefuwutime) / 1000);
            }
        }
        return Json.ok("上传成功", Json.obj().put("distanceTotal", km).put("timeTotal", seconds).o);
    }

    // ---------------------------------------------------------------- AMap track service

    JsonObject trackAdd(Req req) {
        if (!req.has("key")) return amap(10001, "INVALID_USER_KEY", null);
        if (!req.has("name")) return amap(20000, "INVALID_PARAMS", null);
        for (State.TrackService t : st().trackServices) {
            if (t.key.equals(req.str("key")) && t.name.equals(req.str("name"))) {
                return amap(20000, "INVALID_PARAMS", null);
            }
        }
        State.TrackService t = new State.TrackService();
        t.key = req.str("key");
        t.sid = st().nextTrackSid++;
        t.name = req.str("name");
        t.desc = req.str("desc", "");
        t.createtime = now();
        st().trackServices.add(t);
        return amap(10000, "OK", Json.obj().put("name", t.name).put("sid", t.sid).o);
    }

    JsonObject trackList(Req req) {
        if (!req.has("key")) return amap(10001, "INVALID_USER_KEY", null);
        JsonArray results = new JsonArray();
        for (State.TrackService t : st().trackServices) {
            if (!t.key.equals(req.str("key"))) continue;
            results.add(Json.obj().put("sid", t.sid).put("name", t.name).put("desc", t.desc).put("createtime", t.createtime).o);
        }
        return amap(10000, "OK", Json.obj().put("results", results).o);
    }

    private static JsonObject amap(int errcode, String errmsg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        o.addProperty("errcode", errcode);
        o.add("errdetail", JsonNull.INSTANCE);
        o.addProperty("errmsg", errmsg);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    /** Refuses unless the ride is in the osid this step starts from. A pending reassignment of the
     *  ride ends once its driver carries on with it (INSERVFragment warns so). */
    private void step(State.Order o, int from) {
        if (o.osid != from) {
            if (o.osid == 2) throw Json.refuse("乘客已取消订单");
            throw Json.refuse("订单状态不正确，不能执行此操作 (osid " + o.osid + ")");
        }
        MyOrderHandlers.closeReassignment(st(), o, "司机继续服务，改派申请自动取消", now());
    }

    /** The bill is paid: the driver's income goes to his balance and account flow, with points. */
    static void paid(State st, State.Driver d, State.Order o, long now) {
        o.bill.paid = 1;
        d.dyue = State.round2(d.dyue + o.bill.driverFinalIncome);
        d.kedyue = State.round2(d.kedyue + o.bill.driverFinalIncome);
        State.AccountFlow f = WalletHandlers.flow(st, d.did, 1, 3, o.bill.driverFinalIncome, "订单收入", now);
        f.orderid = o.rideorderid;
        f.ordertype = WalletHandlers.rideType(o);
        int points = st.settings.integralPerOrder;
        if (points > 0) ProfileHandlers.points(st, d, points, "完成订单" + o.rideorderid, now);
    }
}
