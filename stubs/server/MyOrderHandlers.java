/*
 * Stand-in for the app's backend: the driver's orders and their reassignment (my orders,
 * order detail and pay reminder, reassignment). app/getRideInfoAllByDriver.ssm (the driver's
 * rides by osid set, date range, paging, order); app/unPaySendMsg.ssm (reminds the passenger of an
 * unpaid ride by SMS, at most once per payReminderIntervalMinutes); the reassignment paths
 * app/driverReassignmentMessage.ssm, ...Cause.ssm, app/uploadingoOrVoucher.ssm, ...Apply.ssm,
 * ...Record.ssm, ...RecordDetails.ssm, ...Cancel.ssm.
 *
 * A reassignment (orState): a ride going to the pick-up or in service (osid 8, 3, 11, 5) may be
 * asked to be reassigned, free while the driver has free ones left this month
 * (freeReassignPerMonth), else for reassignFee taken from his balance (too little balance: ret 200
 * with cbid 1 and nothing asked). Asked -> 1 pending (isReassignment 2): the platform hands the
 * ride to the first online driver who takes dispatch and whose car fits, if any, and then pushes it
 * to him (key1 1006); while pending, other drivers see it in the pool and may grab it.
 *   1 --the platform hands it over (at the asking, or POST /standin/reassign?orid=&did=), or another
 *        driver grabs it--> 2 handed over: the ride is his (isReassignment 1; osid 3, or 8 for a
 *        reservation not set out for; the pick-up is the change location, the ride's own one, or
 *        for a ride in service where the first driver was, changeType 2), the first driver
 *        gets push key1 1005 and a notice (ntype 12) and is free again
 *   1 --driver cancels / carries on with the ride / passenger cancels /
 *        POST /standin/reassign?orid=&reject=reason (notice ntype 13)--> 3 cancelled, fee refunded
 *        (the ride shows isReassignment 3).
 * POST /standin/pay?rideorderid= is the passenger paying a ride finished unpaid (osid 9 -> 6).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class MyOrderHandlers extends Handlers {
    /** Largest voucher accepted (bytes). */
    private static final int MAX_UPLOAD = 5 * 1024 * 1024;

    MyOrderHandlers(StandInServer server) {
        super(server);
    }

    @Override
    void register() {
        server.route("app/getRideInfoAllByDriver.ssm", this::ridesOfDriver);
        server.route("app/unPaySendMsg.ssm", this::remindToPay);
        server.route("app/driverReassignmentMessage.ssm", this::reassignTerms);
        server.route("app/driverReassignmentCause.ssm", this::reassignCauses);
        server.route("app/uploadingoOrVoucher.ssm", this::uploadVoucher);
        server.route("app/driverReassignmentApply.ssm", this::reassignApply);
        server.route("app/driverReassignmentRecord.ssm", this::reassignRecords);
        server.route("app/driverReassignmentRecordDetails.ssm", this::reassignDetails);
        server.route("app/driverReassignmentCancel.ssm", this::reassignCancel);
        server.standin("pay", this::passengerPays);
        server.standin("reassign", this::platformHandles);
    }

    // ---------------------------------------------------------------- orders

    /** MyOrderBean: the driver's rides whose osid is in osidRang ("9", "6", "2", "3,5,11"), planned
     *  in [begintime, endtime), newest first (by creation with orderByCreatTime 1, else by plan). */
    JsonObject ridesOfDriver(Req req) {
        State.Driver d = caller(req);
        Set<Integer> osids = new HashSet<>();
        for (String s : req.str("osidRang", "").split(",")) {
            try {
                if (!s.trim().isEmpty()) osids.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                return Json.fail(Json.BAD_PARAMS, "osidRang 有误");
            }
        }
        if (osids.isEmpty()) return Json.fail(Json.BAD_PARAMS, "osidRang 不能为空");
        long begin = State.parseTime(req.str("begintime"));
        long end = State.parseTime(req.str("endtime"));
        boolean byCreation = req.integer("orderByCreatTime", 0) == 1;
        List<State.Order> rows = new ArrayList<>();
        for (State.Order o : st().orders.values()) {
            if (o.did != d.did || !osids.contains(o.osid)) continue;
            if (begin != 0 && o.rideplantime < begin) continue;
            if (end != 0 && o.rideplantime >= end) continue;
            rows.add(o);
        }
        rows.sort((a, b) -> byCreation ? Long.compare(b.ridecreatetime, a.ridecreatetime)
                : Long.compare(b.rideplantime, a.rideplantime));
        JsonArray list = new JsonArray();
        for (State.Order o : page(rows, req)) list.add(Rides.full(server, st(), o));
        return Json.ok("获取成功", Json.obj().put("sessionID", req.str("sessionId")).put("rideInfoList", list).o);
    }

    /** UnPaySendMsgBean: an SMS to the passenger of the driver's unpaid ride (osid 9). */
    JsonObject remindToPay(Req req) {
        State st = st();
        State.Driver d = caller(req);
        State.Order o = ownRide(d, req.integer("rideid", -1));
        if (o.osid == 6) return Json.fail(Json.REFUSED, "乘客已支付");
        if (o.osid != 9) return Json.fail(Json.REFUSED, "该订单不是待支付订单");
        long wait = st.settings.payReminderIntervalMinutes * 60_000L;
        for (State.PayReminder r : st.payReminders) {
            if (r.rideid == o.rideid && now() - r.time < wait) {
                return Json.fail(Json.REFUSED, "已提醒过乘客，请" + st.settings.payReminderIntervalMinutes + "分钟后再试");
            }
        }
        State.PayReminder r = new State.PayReminder();
        r.rideid = o.rideid;
        r.did = d.did;
        r.usid = o.usid;
        r.time = now();
        st.payReminders.add(r);
        State.Passenger p = st.passenger(o.usid);
        double due = o.bill == null ? 0 : o.bill.factprice - (o.prepay == null ? 0 : o.prepay.factprice);
        sms(p != null ? p.usphone : o.ridephone, "您的行程（订单号" + o.rideorderid + "）尚有"
                + String.format(java.util.Locale.ROOT, "%.2f", Math.max(0, due)) + "元未支付，请尽快支付。");
        return Json.ok("已提醒乘客支付");
    }

    /** Passenger side: pays the ride finished unpaid; the driver's income is credited. */
    JsonObject passengerPays(Req req) {
        State st = st();
        State.Order o = st.order(req.str("rideorderid"));
        if (o == null) return Json.fail(Json.BAD_PARAMS, "订单不存在");
        if (o.osid != 9 || o.bill == null) return Json.fail(Json.REFUSED, "订单不是待支付状态 (osid " + o.osid + ")");
        State.Driver d = st.driver(o.did);
        o.osid = 6;
        TripHandlers.paid(st, d, o, now());
        return Json.ok("支付成功");
    }

    // ---------------------------------------------------------------- reassignment

    /** DriverReassignmentMessageBean: whether a reassignment of the ride would be free (ifduty 0,
     *  freeSecond free ones left this month) or cost reformCost (ifduty 1). */
    JsonObject reassignTerms(Req req) {
        State.Driver d = caller(req);
        State.Order o = ownRide(d, req.integer("rideid", -1));
        refuseUnlessReassignable(o);
        int left = freeLeft(d);
        int ifduty = left > 0 ? 0 : 1;
        return Json.ok(ifduty == 0 ? "本次改派免责" : "本次改派收费", Json.obj()
                .put("sessionID", req.str("sessionId"))
                .put("ifduty", ifduty)
                .put("freeSecond", left)
                .put("reformCost", ifduty == 0 ? 0 : st().settings.reassignFee)
                .put("bcnumber", d.bankcard == null ? null : d.bankcard.bcnumber).o);
    }

    /** DriverReassignmentCauseBean: the reasons to choose from. */
    JsonObject reassignCauses(Req req) {
        State.Driver d = caller(req);
        ownRide(d, req.integer("rideid", -1));
        JsonArray list = new JsonArray();
        for (String c : st().reassignCauses) list.add(Json.obj().put("rcName", c).o);
        return Json.ok("获取成功", Json.obj().put("reassignmentCause", list).o);
    }

    /** UploadingoOrVoucherBean: stores the voucher photo (part orVoucher); saveUrl is its path,
     *  which the app joins to SERVER + "app/". */
    JsonObject uploadVoucher(Req req) throws IOException {
        State.Driver d = caller(req);
        byte[] data = req.files.get("orVoucher");
        if (data == null || data.length == 0) return Json.fail(Json.BAD_PARAMS, "请选择要上传的凭证");
        if (data.length > MAX_UPLOAD) return Json.fail(Json.REFUSED, "图片不能超过5M");
        State.Upload u = new State.Upload();
        u.path = server.storeUpload("voucher", req.str("orVoucher"), data);
        u.did = d.did;
        u.kind = "voucher";
        u.size = data.length;
        u.time = now();
        st().uploads.add(u);
        return Json.ok("上传成功", Json.obj().put("saveUrl", u.path).o);
    }

    /** DriverReassignmentApplyBean: asks to reassign the ride (Databody.orid); cbid 1 (and nothing
     *  asked) when the fee is more than the balance. */
    JsonObject reassignApply(Req req) {
        State st = st();
        State.Driver d = caller(req);
        State.Order o = ownRide(d, req.integer("rideid", -1));
        refuseUnlessReassignable(o);
        String cause = req.str("orCause", "").trim();
        if (cause.isEmpty()) return Json.fail(Json.BAD_PARAMS, "请选择改派原因");
        if (!st.reassignCauses.contains(cause)) return Json.fail(Json.BAD_PARAMS, "改派原因无效");
        int ifduty = freeLeft(d) > 0 ? 0 : 1;
        double cost = ifduty == 0 ? 0 : st.settings.reassignFee;
        if (req.integer("ifduty", -1) != ifduty
                || (ifduty == 1 && Math.abs(req.dbl("reformCost", -1) - cost) > 0.005)) {
            return Json.fail(Json.REFUSED, "改派费用已变化，请重新申请");
        }
        String one = voucher(d, req.str("orVoucherOne"));
        String two = voucher(d, req.str("orVoucherTwo"));
        String remarks = req.str("orRemarks", "");
        if (remarks.length() > 200) return Json.fail(Json.BAD_PARAMS, "补充说明不能超过200字");
        if (cost > 0 && d.dyue + 0.005 < cost) {
            return Json.ok("账户余额不足", Json.obj().put("cbid", 1).put("orid", 0).o);
        }
        State.Reassignment r = new State.Reassignment();
        r.orid = st.nextOrid++;
        r.rideid = o.rideid;
        r.rideorderid = o.rideorderid;
        r.orOldDid = d.did;
        r.orApplyTime = now();
        r.orInitiator = req.integer("orInitiator", 2);
        r.orApplicant = d.dname;
        r.orIsDuty = ifduty;
        r.orCost = cost;
        r.orCause = cause;
        r.orRemarks = remarks;
        r.orLocation = req.str("changeLocation", d.address);
        r.orLatitude = req.dbl("changeLatitude", 0) != 0 ? req.dbl("changeLatitude", 0) : d.latitude;
        r.orLongitude = req.dbl("changeLongitude", 0) != 0 ? req.dbl("changeLongitude", 0) : d.longitude;
        r.orVoucherOne = one;
        r.orVoucherTwo = two;
        r.orNodeOsid = o.osid;
        r.ridechufadi = o.ridechufadi;
        r.ridemudidi = o.ridemudidi;
        r.rideplantime = o.rideplantime;
        r.stid = o.stid;
        r.carid = o.carid;
        r.ridisnow = o.ridisnow;
        if (cost > 0) {
            WalletHandlers.debit(d, cost);
            State.AccountFlow f = WalletHandlers.flow(st, d.did, 2, 10, cost, "改派费用", now());
            f.activename = "订单改派（" + o.rideorderid + "）";
            f.orderid = o.rideorderid;
            f.ordertype = "订单改派";
            r.orPayState = 1;
        }
        st.reassignments.add(r);
        o.isReassignment = 2;
        offer(st, r, o);
        return Json.ok("改派申请已提交", Json.obj().put("cbid", 0).put("orid", r.orid).o);
    }

    /** DriverReassignmentRecordBean: the driver's reassignments asked in the month date (yyyy-MM),
     *  newest first, with their rides. */
    JsonObject reassignRecords(Req req) {
        State.Driver d = caller(req);
        long from;
        if (!req.str("date", "").matches("\\d{4}-\\d{2}")) return Json.fail(Json.BAD_PARAMS, "date 应为 yyyy-MM");
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
            f.setLenient(false);
            from = f.parse(req.str("date", "")).getTime();
        } catch (ParseException e) {
            return Json.fail(Json.BAD_PARAMS, "date 应为 yyyy-MM");
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        c.add(Calendar.MONTH, 1);
        long to = c.getTimeInMillis();
        List<State.Reassignment> rows = new ArrayList<>();
        for (State.Reassignment r : st().reassignments) {
            if (r.orOldDid == d.did && r.orApplyTime >= from && r.orApplyTime < to) rows.add(0, r);
        }
        JsonArray list = new JsonArray();
        for (State.Reassignment r : page(rows, req)) {
            JsonObject row = rideOf(r);
            row.addProperty("orid", r.orid);
            row.addProperty("orState", r.orState);
            row.addProperty("changeLocation", r.orLocation);
            row.addProperty("changeLatitude", r.orLatitude);
            row.addProperty("changeLongitude", r.orLongitude);
            list.add(row);
        }
        return Json.ok("获取成功", Json.obj().put("sessionID", req.str("sessionId")).put("rideInfoList", list).o);
    }

    /** DriverReassignmentRecordDeatilsBean: one of the driver's reassignments (orid). */
    JsonObject reassignDetails(Req req) {
        State.Driver d = caller(req);
        int orid = req.integer("orid", -1);
        State.Reassignment r = null;
        for (State.Reassignment x : st().reassignments) {
            if (x.orid == orid) r = x;
        }
        if (r == null || (r.orOldDid != d.did && r.orNewDid != d.did)) return Json.fail(Json.BAD_PARAMS, "改派记录不存在");
        State.Order o = st().orderByRideid(r.rideid);
        Json.Obj body = Json.obj()
                .put("orid", r.orid)
                .time("orApplyTime", r.orApplyTime)
                .put("orInitiator", r.orInitiator)
                .put("orApplicant", r.orApplicant)
                .time("orUseCarTime", o == null ? r.rideplantime : o.rideplantime)
                .put("orOldDid", r.orOldDid)
                .put("orNode", node(r.orNodeOsid))
                .put("orNewDid", r.orNewDid)
                .put("orIsDuty", r.orIsDuty)
                .put("orCost", r.orCost)
                .put("orHandlePeople", r.orHandlePeople)
                .put("orCause", r.orCause)
                .put("orRemarks", r.orRemarks)
                .put("orState", r.orState)
                .put("orPayState", r.orPayState)
                .put("orLocation", r.orLocation)
                .put("orVoucherOne", r.orVoucherOne)
                .put("orVoucherTwo", r.orVoucherTwo)
                .put("orHandle", r.orHandle)
                .put("orHandleRemarks", r.orHandleRemarks)
                .put("rideInfo", rideOf(r));
        return Json.ok("获取成功", Json.obj().put("sessionID", req.str("sessionId")).put("orderReassignment", body).o);
    }

    /** DriverReassignmentCancelBean: the driver withdraws his pending reassignment of the ride. */
    JsonObject reassignCancel(Req req) {
        State st = st();
        State.Driver d = caller(req);
        State.Order o = ownRide(d, req.integer("rideid", -1));
        State.Reassignment r = st.pendingReassignment(o.rideid);
        if (r == null) return Json.fail(Json.REFUSED, "该订单没有进行中的改派申请");
        close(st, r, o, 3, "司机取消改派", now());
        return Json.ok("取消成功");
    }

    /** The platform handles a pending reassignment (orid): did= hands the ride to that driver,
     *  reject= refuses it with that reason. */
    JsonObject platformHandles(Req req) {
        State st = st();
        int orid = req.integer("orid", -1);
        State.Reassignment r = null;
        for (State.Reassignment x : st.reassignments) {
            if (x.orid == orid) r = x;
        }
        if (r == null) return Json.fail(Json.BAD_PARAMS, "改派记录不存在");
        if (r.orState != 1) return Json.fail(Json.REFUSED, "该改派已处理 (orState " + r.orState + ")");
        State.Order o = st.orderByRideid(r.rideid);
        if (req.has("did")) {
            State.Driver d = st.driver(req.integer("did", -1));
            if (d == null) return Json.fail(Json.BAD_PARAMS, "司机不存在");
            if (d.did == r.orOldDid) return Json.fail(Json.BAD_PARAMS, "不能改派给原司机");
            return handOver(st, r, o, d, "平台指派");
        }
        if (req.has("reject")) {
            close(st, r, o, 2, req.str("reject"), now());
            notice(st, r.orOldDid, 13, "改派未通过", "您申请改派的订单" + o.rideorderid + "未能改派：" + req.str("reject")
                    + "，请继续完成服务。", String.valueOf(r.orid), now());
            server.push().send("sj" + st.driver(r.orOldDid).dphone, pushOf(st, o, 4));
            return Json.ok("已驳回改派申请");
        }
        return Json.fail(Json.BAD_PARAMS, "did 或 reject 必填");
    }

    // ---------------------------------------------------------------- shared with other groups

    /** Another driver takes over a ride whose reassignment is pending (grab or platform). */
    static JsonObject takeOver(StandInServer server, State st, State.Reassignment r, State.Order o, State.Driver d, String by) {
        if (d.dcsid != 3) return Json.fail(Json.REFUSED, "账号状态异常，不能接单");
        if (d.dsid == 2) return Json.fail(Json.REFUSED, "请先出车再接单");
        if (d.dsid == 1) return Json.fail(Json.REFUSED, "服务期间不可以接单");
        if (!Rides.fits(d, o)) return Json.fail(Json.REFUSED, "您的车型不能接此订单");
        long now = server.now();
        State.Driver old = st.driver(o.did);
        int was = o.osid;
        o.did = d.did;
        o.ridejiedantime = now;
        o.jdLatitude = d.latitude;
        o.jdLongitude = d.longitude;
        if (was == 8) {
            o.osid = 8;
        } else {
            o.osid = 3;
            o.ridesetouttime = now;
            o.ridedriverreachtime = 0;
            d.dsid = 1;
        }
        if (was == 5) {
            // handed over in service: the passenger is picked up again where the first driver was
            o.changeType = 2;
            o.changeLocation = r.orLocation;
            o.changeLatitude = r.orLatitude;
            o.changeLongitude = r.orLongitude;
        } else {
            o.changeLocation = o.ridechufadi;
            o.changeLatitude = o.ridecflatitude;
            o.changeLongitude = o.ridecflongitude;
        }
        o.isReassignment = 1;
        r.orState = 2;
        r.orNewDid = d.did;
        r.orHandle = 1;
        r.orHandlePeople = by;
        r.orHandleTime = now;
        if (old != null) {
            OrderHandlers.freeIfIdle(st, old);
            notice(st, old.did, 12, "改派成功", "您申请改派的订单" + o.rideorderid + "已由其他司机接单。", String.valueOf(r.orid), now);
            server.push().send("sj" + old.dphone, pushOf(st, o, 1005));
        }
        return Json.ok("抢单成功");
    }

    /** Ends the ride's pending reassignment, if any, as cancelled (the ride moved on or was cancelled). */
    static void closeReassignment(State st, State.Order o, String why, long now) {
        State.Reassignment r = st.pendingReassignment(o.rideid);
        if (r != null) close(st, r, o, 4, why, now);
    }

    // ---------------------------------------------------------------- helpers

    /** orState 3, the fee back to the driver. handle: 2 platform, 3 driver, 4 closed. */
    private static void close(State st, State.Reassignment r, State.Order o, int handle, String why, long now) {
        r.orState = 3;
        r.orHandle = handle;
        r.orHandleRemarks = why;
        r.orHandleTime = now;
        if (r.orPayState == 1) {
            State.Driver d = st.driver(r.orOldDid);
            WalletHandlers.credit(d, r.orCost);
            State.AccountFlow f = WalletHandlers.flow(st, d.did, 1, 8, r.orCost, "改派费用退还", now);
            f.orderid = r.rideorderid;
            f.ordertype = "订单改派";
            r.orPayState = 2;
        }
        if (o != null) o.isReassignment = 3;
    }

    /** Hands the ride to the first online driver taking dispatch whose car fits, if any. */
    private void offer(State st, State.Reassignment r, State.Order o) {
        for (State.Driver x : st.drivers) {
            if (x.did == r.orOldDid || x.dsid != 0 || x.dcsid != 3 || x.whetherAllowDispatch != 1 || !Rides.fits(x, o)) continue;
            handOver(st, r, o, x, "平台派单");
            return;
        }
    }

    /** The platform hands the ride over, then pushes it to the new driver (key1 1006, 改派订单). */
    private JsonObject handOver(State st, State.Reassignment r, State.Order o, State.Driver d, String by) {
        JsonObject answer = takeOver(server, st, r, o, d, by);
        if (answer.get("ret").getAsInt() == Json.OK) {
            JsonObject content = pushOf(st, o, 1006);
            content.addProperty("fulltimedriver", d.fulltimedriver);
            content.addProperty("PlatformAPoints", d.PlatformAPoints);
            content.addProperty("PlatformBPoints", d.PlatformBPoints);
            server.push().send("sj" + d.dphone, content);
        }
        return answer;
    }

    private static JsonObject pushOf(State st, State.Order o, int key1) {
        JsonObject content = Rides.summary(st, o);
        content.addProperty("key1", key1);
        return content;
    }

    /** The ride of a reassignment in full (or what the record kept of it), with the
     *  reassignment's fields. */
    private JsonObject rideOf(State.Reassignment r) {
        State.Order o = st().orderByRideid(r.rideid);
        JsonObject row = o != null ? Rides.full(server, st(), o) : Json.obj()
                .put("rideid", r.rideid).put("rideorderid", r.rideorderid)
                .put("ridechufadi", r.ridechufadi).put("ridemudidi", r.ridemudidi)
                .time("rideplantime", r.rideplantime).put("stid", r.stid).put("ridisnow", r.ridisnow)
                .put("carinfo_carid", r.carid).put("cartype_ctid", st().priceRule(r.carid).ctid)
                .put("osid", 6).put("did", r.orNewDid).o;
        row.addProperty("orid", r.orid);
        row.addProperty("orState", r.orState);
        return row;
    }

    private void refuseUnlessReassignable(State.Order o) {
        if (o.osid != 8 && o.osid != 3 && o.osid != 11 && o.osid != 5) throw Json.refuse("该状态不可改派");
        if (st().pendingReassignment(o.rideid) != null) throw Json.refuse("该订单正在改派中");
    }

    /** Free reassignments left this month (those asked free and not cancelled count). */
    private int freeLeft(State.Driver d) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(State.startOfToday(now()));
        c.set(Calendar.DAY_OF_MONTH, 1);
        long monthStart = c.getTimeInMillis();
        int used = 0;
        for (State.Reassignment r : st().reassignments) {
            if (r.orOldDid == d.did && r.orIsDuty == 0 && r.orState != 3 && r.orApplyTime >= monthStart) used++;
        }
        return Math.max(0, st().settings.freeReassignPerMonth - used);
    }

    /** A voucher path must be one this driver uploaded; "" or absent is none. */
    private String voucher(State.Driver d, String path) {
        if (path == null || path.trim().isEmpty()) return "";
        for (State.Upload u : st().uploads) {
            if (u.did == d.did && "voucher".equals(u.kind) && u.path.equals(path.trim())) return u.path;
        }
        throw Json.refuse(Json.BAD_PARAMS, "改派凭证无效，请重新上传");
    }

    private static String node(int osid) {
        switch (osid) {
            case 8:
                return "待出发";
            case 3:
                return "去接乘客";
            case 11:
                return "等待乘客上车";
            case 5:
                return "服务中";
            default:
                return "";
        }
    }
}
