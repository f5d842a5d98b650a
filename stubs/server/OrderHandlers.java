/*
 * Stand-in for the app's backend: orders reaching drivers (push, pushed order and grab,
 * order pool). A passenger order comes in through POST /standin/order; the server offers it
 * to the online drivers whose car fits, by push (key1 11, JPushReceiver "xdd") and in the pool
 * (socket.io "OrderPool" and app/driverGetNoServiceRide.ssm). app/driverAccecpRide.ssm gives it
 * to the first driver only; app/getRideInfoAllByRideOrderId.ssm, app/getRideInfoNoFinishByDriver.ssm,
 * appPriceRule/addIgnoreBroadcatstOrder.ssm, getCharteredBus.ssm. POST /standin/push sends any
 * push (key1 10 or 2020 gives an open order to that driver first), POST /standin/cancel is the passenger cancelling (push key1 0 to the driver). A ride
 * whose driver asked to reassign it (MyOrderHandlers) can be seen and grabbed by other drivers.
 *
 * Order osid: 0 new (pool) -> grab -> 3 (now) or 8 (reservation); cancel from 0/1/8/3/11 -> 2.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class OrderHandlers extends Handlers {

    OrderHandlers(StandInServer server) {
        super(server);
    }

    @Override
    void register() {
        server.standin("order", this::createOrder);
        server.standin("push", this::sendPush);
        server.standin("cancel", this::cancelOrder);
        server.route("app/driverGetNoServiceRide.ssm", this::pool);
        server.route("app/getRideInfoAllByRideOrderId.ssm", this::rideInFull);
        server.route("app/driverAccecpRide.ssm", this::accept);
        server.route("appPriceRule/addIgnoreBroadcatstOrder.ssm", this::ignore);
        server.route("app/getRideInfoNoFinishByDriver.ssm", this::unfinished);
        server.route("getCharteredBus.ssm", this::charteredBus);
    }

    // ---------------------------------------------------------------- /standin/ (passenger side)

    /**
     * A passenger order. Parameters: fromLat, fromLon (required), from (name), fromDetail; toLat,
     * toLon, to, toDetail (required unless a rental, stid 3/4); name, phone (passenger; default
     * the first seeded one); stid (0 standard, 1 pick-up, 2 drop-off, 3 full-day, 4 half-day
     * rental), carid (0..3, default 1), ridisnow (0 now, 1 reservation), plantime
     * (yyyy/MM/dd HH:mm:ss, yyyy-MM-dd HH:mm:ss or millis; needed for reservations),
     * rideSource, flightNumber, note.
     */
    JsonObject createOrder(Req req) {
        State st = st();
        if (!req.has("fromLat") || !req.has("fromLon")) return Json.fail(Json.BAD_PARAMS, "fromLat/fromLon missing");
        int stid = req.integer("stid", 0);
        if (stid < 0 || stid > 4) return Json.fail(Json.BAD_PARAMS, "stid must be 0..4");
        boolean rental = stid == 3 || stid == 4;
        if (!rental && (!req.has("toLat") || !req.has("toLon"))) return Json.fail(Json.BAD_PARAMS, "toLat/toLon missing");
        int ridisnow = req.integer("ridisnow", 0);
        long plantime = State.parseTime(req.str("plantime"));
        if (ridisnow == 1 && plantime == 0) return Json.fail(Json.BAD_PARAMS, "plantime missing for a reservation");
        State.Order o = new State.Order();
        o.rideid = st.nextRideid++;
        o.ridecreatetime = now();
        o.rideorderid = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.ridecreatetime)) + o.rideid;
        o.stid = stid;
        o.carid = req.integer("carid", 1);
        o.ridisnow = ridisnow;
        o.rideplantime = plantime != 0 ? plantime : o.ridecreatetime;
        o.rideSource = req.integer("rideSource", 0);
        o.flightNumber = req.str("flightNumber");
        o.passengernote = req.str("note");
        o.ridecflatitude = req.dbl("fromLat", 0);
        o.ridecflongitude = req.dbl("fromLon", 0);
        o.ridechufadi = req.str("from", "上车点");
        o.ridechufadiDetail = req.str("fromDetail", "");
        o.ridemdlatitude = req.dbl("toLat", o.ridecflatitude);
        o.ridemdlongitude = req.dbl("toLon", o.ridecflongitude);
        o.ridemudidi = req.str("to", rental ? "" : "目的地");
        o.ridemudidiDetail = req.str("toDetail", "");
        State.Passenger p = passenger(req);
        o.usid = p.usid;
        o.ridename = p.usname;
        o.ridephone = p.usphone;
        o.computeDistanceTotal = State.round2(State.haversineKm(o.ridecflatitude, o.ridecflongitude, o.ridemdlatitude, o.ridemdlongitude));
        o.computeTimeTotal = (int) Math.round(o.computeDistanceTotal / st.settings.estimateSpeedKmh * 3600);
        o.prepay = prepayment(st, o);
        o.osid = 0;
        st.orders.put(o.rideorderid, o);
        JsonArray offered = offer(o);
        poolChanged();
        return Json.obj().put("ret", Json.OK).put("msg", "下单成功").put("rideorderid", o.rideorderid)
                .put("rideid", o.rideid).put("usid", o.usid).put("offeredTo", offered)
                .put("order", Rides.summary(st, o)).o;
    }

    /** Any push: alias, key1 (JPushReceiver's key), rideorderid (its ride's fields go along). A
     *  system dispatch (key1 10) or 召单 (2020) of an open order gives it to the alias's driver first. */
    JsonObject sendPush(Req req) {
        if (!req.has("alias") || !req.has("key1")) return Json.fail(Json.BAD_PARAMS, "alias and key1 needed");
        State.Order o = st().order(req.str("rideorderid"));
        int key1 = req.integer("key1", 0);
        if ((key1 == 10 || key1 == 2020) && o != null && o.did == 0) {
            State.Driver d = st().driverByPhone(req.str("alias").substring(2));
            if (d == null) return Json.fail(Json.BAD_PARAMS, "司机不存在");
            assign(o, d, d.longitude, d.latitude);
        }
        JsonObject content = o != null ? Rides.summary(st(), o) : new JsonObject();
        if (o == null && req.has("rideorderid")) content.addProperty("rideorderid", req.str("rideorderid"));
        content.addProperty("key1", key1);
        server.push().send(req.str("alias"), content);
        return Json.ok("已推送");
    }

    /** The passenger cancels (rideorderid): osid 2; the driver, if any, gets push key1 0 and is
     *  free again. Refused once the ride is in service or over. */
    JsonObject cancelOrder(Req req) {
        State st = st();
        State.Order o = st.order(req.str("rideorderid"));
        if (o == null) return Json.fail(Json.BAD_PARAMS, "订单不存在");
        if (o.osid != 0 && o.osid != 1 && o.osid != 8 && o.osid != 3 && o.osid != 11) {
            return Json.fail(Json.REFUSED, "订单当前状态不可取消 (osid " + o.osid + ")");
        }
        boolean inPool = o.did == 0;
        o.osid = 2;
        o.ridecanceltime = now();
        MyOrderHandlers.closeReassignment(st, o, "乘客已取消订单", now());
        if (o.did != 0) {
            State.Driver d = st.driver(o.did);
            freeIfIdle(st, d);
            JsonObject content = Rides.summary(st, o);
            content.addProperty("key1", 0);
            server.push().send("sj" + d.dphone, content);
        }
        if (inPool) poolChanged();
        return Json.ok("订单已取消");
    }

    // ---------------------------------------------------------------- app paths

    /** ReceiptBean: open orders the driver may take; osidRang "0,1"; start = page, limit = size. */
    JsonObject pool(Req req) {
        State.Driver d = caller(req);
        List<Integer> osids = new ArrayList<>();
        for (String s : req.str("osidRang", "0,1").split(",")) {
            try {
                osids.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException ignored) {
                // skip
            }
        }
        long begin = State.parseTime(req.str("begintime"));
        long end = State.parseTime(req.str("endtime"));
        String only = req.str("rideorderid", "");
        List<State.Order> rows = new ArrayList<>();
        for (State.Order o : Rides.pool(st(), d, osids)) {
            if (!only.isEmpty() && !only.equals(o.rideorderid)) continue;
            if (begin != 0 && o.rideplantime < begin) continue;
            if (end != 0 && o.rideplantime >= end) continue;
            rows.add(o);
        }
        return Rides.poolAnswer(st(), page(rows, req), req.str("sessionId"));
    }

    /** GetRideInfoAllByRideOrderIdBean: one ride in full, for its driver or (while open) for a
     *  driver it fits. */
    JsonObject rideInFull(Req req) {
        State.Driver d = caller(req);
        State.Order o = st().order(req.str("rideorderid"));
        if (o == null) return Json.fail(Json.BAD_PARAMS, "订单不存在");
        if (o.did != d.did) {
            // a ride whose reassignment is pending is offered to others in the pool
            boolean offered = st().pendingReassignment(o.rideid) != null;
            if (o.did != 0 && !offered) return Json.fail(Json.REFUSED, "订单已被其他司机接单");
            if (o.osid == 2) return Json.fail(Json.REFUSED, "订单已取消");
            if (!Rides.fits(d, o)) return Json.fail(Json.REFUSED, "车型不符");
        }
        return Json.ok("获取成功", Json.obj().put("rideInfo", Rides.full(server, st(), o)).o);
    }

    /** DriverAccecpRideBean: the first online driver whose car fits gets the order. */
    JsonObject accept(Req req) {
        State st = st();
        State.Driver d = caller(req);
        if (d.dcsid != 3) return Json.fail(Json.REFUSED, "账号状态异常，不能接单");
        State.Order o = st.orderByRideid(req.integer("rideid", -1));
        if (o == null) return Json.fail(Json.BAD_PARAMS, "订单不存在");
        if (req.has("usid") && req.integer("usid", -1) != o.usid) return Json.fail(Json.BAD_PARAMS, "乘客信息不符");
        if (o.osid == 2) return Json.fail(Json.REFUSED, "乘客已取消订单");
        State.Reassignment r = st.pendingReassignment(o.rideid);
        if (r != null && o.did != d.did) {
            d.longitude = req.dbl("jdLongitude", d.longitude);
            d.latitude = req.dbl("jdLatitude", d.latitude);
            return MyOrderHandlers.takeOver(server, st, r, o, d, "司机抢单");
        }
        if (o.did != 0 || (o.osid != 0 && o.osid != 1)) return Json.fail(Json.REFUSED, "手慢了，订单已被其他司机抢走");
        if (d.dsid == 2) return Json.fail(Json.REFUSED, "请先出车再接单");
        if (d.dsid == 1) return Json.fail(Json.REFUSED, "服务期间不可以接单");
        if (!Rides.fits(d, o)) return Json.fail(Json.REFUSED, "您的车型不能接此订单");
        assign(o, d, req.dbl("jdLongitude", d.longitude), req.dbl("jdLatitude", d.latitude));
        return Json.ok("抢单成功");
    }

    /** The order is the driver's from where he is: osid 3 and the driver busy, or 8 for a reservation. */
    private void assign(State.Order o, State.Driver d, double longitude, double latitude) {
        o.did = d.did;
        o.ridejiedantime = now();
        o.jdLongitude = longitude;
        o.jdLatitude = latitude;
        d.longitude = o.jdLongitude;
        d.latitude = o.jdLatitude;
        if (o.ridisnow == 1) {
            o.osid = 8;
        } else {
            o.osid = 3;
            o.ridesetouttime = now();
            d.dsid = 1;
        }
        poolChanged();
    }

    /** IgnoreBroadcatstOrderBean ({ret, title}): the order leaves this driver's pool. */
    JsonObject ignore(Req req) {
        State.Driver d = caller(req);
        State.Order o = st().order(req.str("orderid"));
        if (o == null) return Json.obj().put("ret", Json.BAD_PARAMS).put("title", "订单不存在").o;
        if (!o.ignoredBy.contains(d.did)) o.ignoredBy.add(d.did);
        return Json.obj().put("ret", Json.OK).put("title", "已忽略该订单").o;
    }

    /** GetRideInfoNoFinishByDriverBean: the driver's rides not finished yet (osid 8, 3, 11, 5). */
    JsonObject unfinished(Req req) {
        State.Driver d = caller(req);
        long begin = State.parseTime(req.str("begintime"));
        long end = State.parseTime(req.str("endtime"));
        List<State.Order> rows = new ArrayList<>();
        for (State.Order o : st().orders.values()) {
            if (o.did != d.did || !Rides.unfinished(o)) continue;
            if (begin != 0 && o.rideplantime < begin) continue;
            if (end != 0 && o.rideplantime >= end) continue;
            rows.add(0, o);
        }
        JsonArray list = new JsonArray();
        for (State.Order o : page(rows, req)) list.add(Rides.full(server, st(), o));
        return Json.ok("获取成功", Json.obj().put("sessionID", req.str("sessionId")).put("rideInfoList", list).o);
    }

    /** GetCharteredBusBean: the rental packages (index 0 half day, 1 full day). */
    JsonObject charteredBus(Req req) {
        JsonArray list = new JsonArray();
        for (State.CharteredBus b : st().charteredBus) {
            list.add(Json.obj().put("cbid", b.cbid).put("cbSynopsis", b.cbSynopsis)
                    .put("cbKMNumber", b.cbKMNumber).put("cbSECNumber", b.cbSECNumber).o);
        }
        return Json.ok("获取成功", Json.obj().put("charteredBusList", list).o);
    }

    // ---------------------------------------------------------------- helpers

    /** Pushes the new order (key1 11) to every online driver whose car fits; their aliases. */
    private JsonArray offer(State.Order o) {
        JsonArray aliases = new JsonArray();
        for (State.Driver d : st().drivers) {
            if (d.dsid != 0 || d.dcsid != 3 || !Rides.fits(d, o)) continue;
            JsonObject content = Rides.summary(st(), o);
            content.addProperty("key1", 11);
            content.addProperty("fulltimedriver", d.fulltimedriver);
            content.addProperty("PlatformAPoints", d.PlatformAPoints);
            content.addProperty("PlatformBPoints", d.PlatformBPoints);
            content.addProperty("ExtractARatio", d.ExtractARatio);
            content.addProperty("ExtractBRatio", d.ExtractBRatio);
            String alias = "sj" + d.dphone;
            server.push().send(alias, content);
            o.offeredTo.add(d.did);
            aliases.add(alias);
        }
        return aliases;
    }

    /** Sends the open pool to the socket.io clients. */
    void poolChanged() {
        List<Integer> open = new ArrayList<>();
        open.add(0);
        open.add(1);
        JsonObject answer = Rides.poolAnswer(st(), Rides.pool(st(), null, open), "");
        server.socket().broadcastPool(answer.toString());
    }

    /** Back to online (dsid 0) when the driver no longer has a ride he is serving. */
    static void freeIfIdle(State st, State.Driver d) {
        if (d == null || d.dsid != 1) return;
        for (State.Order o : st.orders.values()) {
            if (o.did == d.did && Rides.serving(o)) return;
        }
        d.dsid = 0;
    }

    private State.Passenger passenger(Req req) {
        State st = st();
        String phone = req.str("phone");
        if (phone == null) {
            if (!st.passengers.isEmpty()) return st.passengers.get(0);
            phone = "13000000000";
        }
        State.Passenger p = st.passengerByPhone(phone);
        if (p == null) {
            p = new State.Passenger();
            p.usid = st.nextUsid++;
            p.usphone = phone;
            p.usname = req.str("name", "乘客" + phone.substring(Math.max(0, phone.length() - 4)));
            p.usportraiturl = st.settings.defaultPortrait;
            st.passengers.add(p);
        }
        return p;
    }

    /** What the passenger paid up front: fixed-price transfers (stid 1/2) and rental packages. */
    private static State.Payment prepayment(State st, State.Order o) {
        if (o.stid == 0) return null;
        State.PriceRule r = st.priceRule(o.carid);
        Fares.Quote q;
        if (o.stid == 1 || o.stid == 2) {
            q = Fares.metered(r, o.computeDistanceTotal, o.computeTimeTotal, 0);
        } else {
            State.CharteredBus b = st.charteredBusFor(o.stid);
            if (b == null) return null;
            q = Fares.rentalExcess(r, b, 0, 0);
            q.total = b.cbPrice;
        }
        if (Fares.platformSource(o.rideSource)) Fares.onPlatform(q, st.platformRule);
        State.Payment m = new State.Payment();
        m.utpmoid = o.rideid;
        m.utpmocreatetime = o.ridecreatetime;
        m.factprice = q.total;
        m.carfare = q.total;
        m.driverFinalIncome = q.driverIncome(q.total);
        m.pointsJinE = State.round2(q.total - m.driverFinalIncome);
        m.fsdstartprice = q.fsdstartprice;
        m.distancePrice = q.distancePrice;
        m.timePrice = q.timePrice;
        m.distanceKM = q.distanceKM;
        m.timeMinute = q.timeMinute;
        m.farwayKM = q.farwayKM;
        m.farwayPrice = q.farwayPrice;
        m.cpRatio = q.cpRatio;
        m.paid = 1;
        return m;
    }

}
