/*
 * Stand-in for the app's backend: the home screen and going online (dashboard, notices,
 * online/offline with face check). app/driverShowDetails.ssm (today's income, orders, online
 * time, rating, unread marks, pending rides, computed from the state);
 * app/changeOrderUTimeDistance.ssm; app/getNotificationList.ssm, app/readNotification.ssm,
 * app/delNotification.ssm; app/driverIsNeedFaceProve.ssm, app/driverFaceVToken.ssm,
 * app/updateDriverFaceV.ssm (under api/ in the app), app/changeDriverState.ssm.
 *
 * Driver state dsid: 2 offline (收车) -> 0 online (出车, needs a passed face check when one is
 * due) -> 2; 1 while serving a ride (no change allowed then). Each online spell is an on/off
 * record whose id is the doosid the app sends back.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class HomeHandlers extends Handlers {

    HomeHandlers(StandInServer server) {
        super(server);
    }

    @Override
    void register() {
        server.route("app/driverShowDetails.ssm", this::showDetails);
        server.route("app/changeOrderUTimeDistance.ssm", this::handedOverDistance);
        server.route("app/getNotificationList.ssm", this::notifications);
        server.route("app/readNotification.ssm", this::readNotification);
        server.route("app/delNotification.ssm", this::deleteNotification);
        server.route("app/driverIsNeedFaceProve.ssm", this::needFaceProve);
        server.route("app/driverFaceVToken.ssm", this::faceToken);
        server.route("app/updateDriverFaceV.ssm", this::faceResult);
        server.route("app/changeDriverState.ssm", this::changeState);
    }

    /** DriverShowDetailsBean. */
    JsonObject showDetails(Req req) {
        State.Driver d = caller(req);
        State st = st();
        long today = State.startOfToday(now());
        double income = 0;
        int count = 0;
        int unfinished = 0;
        for (State.Order o : st.orders.values()) {
            if (o.did != d.did) continue;
            if ((o.osid == 9 || o.osid == 6) && o.rideendfuwutime >= today && o.bill != null) {
                income += o.bill.driverFinalIncome;
                count++;
            }
            if (Rides.unfinished(o)) unfinished++;
        }
        int scores = 0, good = 0;
        JsonArray impressions = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (State.Appraisal a : st.appraisals) {
            if (a.did != d.did) continue;
            scores++;
            if (a.serviceScore >= 4) good++;
            for (String i : a.impressions) {
                if (seen.contains(i)) continue;
                seen.add(i);
                int n = 0;
                for (State.Appraisal b : st.appraisals) {
                    if (b.did == d.did && b.impressions.contains(i)) n++;
                }
                impressions.add(Json.obj().put("uadid", String.valueOf(seen.size())).put("uadcontent", i).put("uadcount", n).o);
            }
        }
        double goodRate = scores == 0 ? 100 : State.round2(good * 100.0 / scores);
        int unreadNotices = 0;
        for (State.Announcement a : st.announcements) {
            if (a.ntSeparate == 1 && !a.readBy.contains(d.did)) unreadNotices++;
        }
        int unreadNews = 0;
        for (State.News n : st.news) {
            if (n.ndSeparate == 1 && (n.pid == 0 || n.pid == d.did) && !n.readBy.contains(d.did)) unreadNews++;
        }
        State.OnOffRecord open = st.openOnOff(d.did);
        int doosid = open != null ? open.doosid : lastDoosid(st, d.did);
        Json.Obj body = Json.obj()
                .put("sessionID", req.str("sessionId"))
                .put("allCount", State.round2(income))
                .put("allNum", count)
                .put("driverOnlintimeToday", onlineSecondsToday(st, d.did, now()))
                .put("driverPingFenAve", rating(st, d.did))
                .put("driverGoodBackRate", goodRate)
                .put("driverGoodBackTip", "好评率" + goodRate + "%")
                .put("pasCount", scores)
                .put("isHaveNoReadNotice", unreadNotices)
                .put("isHaveNoReadNewsDetails", unreadNews > 0 ? 1 : 0)
                .put("waitServiceNum", unfinished)
                .put("driverState", Json.obj().put("dsid", d.dsid).put("dstate", dstate(d.dsid)))
                .put("doosid", doosid)
                .time("driverLastOneNotOffOnlinTime", open != null ? open.onTime : 0)
                .put("impressionHomeList", impressions);
        State.SuspendedFrame f = st.suspendedFrame;
        if (f != null) {
            body.put("suspendedFrame", Json.obj().put("sfid", f.sfid).put("bcid", f.bcid).put("content", f.content)
                    .put("iconUrl", f.iconUrl == null ? null : server.url() + "carservice/" + f.iconUrl).put("state", f.state));
        }
        return Json.ok("获取成功", body.o);
    }

    /** DriverMangerControllerBean: km and seconds the ride (his, or offered to him again after a
     *  reassignment) was driven in service by other drivers before, which the fare adds; 0 for
     *  a ride only he has driven or no ride. */
    JsonObject handedOverDistance(Req req) {
        State.Driver d = caller(req);
        State.Order o = st().order(req.str("rideorderid"));
        if (o != null && o.did != 0 && o.did != d.did) return Json.fail(Json.REFUSED, "该订单不属于您");
        double km = o == null ? 0 : State.round2(o.drivenKm(d.did, true));
        int seconds = o == null ? 0 : o.drivenSecondsByOthers(d.did);
        return Json.ok("获取成功", Json.obj()
                .put("driverLocationBean", Json.obj().put("distanceTotal", km).put("timeTotal", seconds)).o);
    }

    /** NotifiListBean: the driver's notifications, newest first; start = page (from 1), limit = page size. */
    JsonObject notifications(Req req) {
        State.Driver d = caller(req);
        if (req.has("pid") && req.integer("pid", -1) != d.did) return Json.fail(Json.REFUSED, "司机信息与登录信息不符");
        int separate = req.integer("ntSeparate", 1);
        List<State.Notification> mine = new ArrayList<>();
        for (State.Notification n : st().notifications) {
            if (n.pid == d.did && n.ntSeparate == separate) mine.add(n);
        }
        mine.sort((a, b) -> Long.compare(b.ntCreateTime, a.ntCreateTime));
        JsonArray rows = new JsonArray();
        for (State.Notification n : page(mine, req)) {
            rows.add(Json.obj().put("ntid", n.ntid).put("nttitle", n.nttitle).put("ntcontent", n.ntcontent)
                    .put("ntTipsImg", n.ntTipsImg).put("ntisshow", 1).put("ntsortid", mine.indexOf(n) + 1)
                    .put("ntSeparate", n.ntSeparate).time("ntCreateTime", n.ntCreateTime).put("isRead", n.isRead)
                    .put("pid", n.pid).put("ntype", n.ntype).put("trnumber", n.trnumber).o);
        }
        return Json.ok("获取成功", Json.obj().put("sessionID", req.str("sessionId")).put("notificationList", rows).o);
    }

    /** ReadNoticeBean: marks the driver's notification (by trnumber) read. */
    JsonObject readNotification(Req req) {
        State.Notification n = ownNotification(req);
        n.isRead = 1;
        return Json.ok("已读");
    }

    /** DelNoticeBean: deletes the driver's notification (by trnumber). */
    JsonObject deleteNotification(Req req) {
        State.Notification n = ownNotification(req);
        st().notifications.remove(n);
        return Json.ok("删除成功");
    }

    private State.Notification ownNotification(Req req) {
        State.Driver d = caller(req);
        if (req.has("pid") && req.integer("pid", -1) != d.did) throw Json.refuse("司机信息与登录信息不符");
        int separate = req.integer("ntSeparate", 1);
        String trnumber = req.str("trnumber", "");
        for (State.Notification n : st().notifications) {
            if (n.pid == d.did && n.ntSeparate == separate && trnumber.equals(n.trnumber)) return n;
        }
        throw Json.refuse(Json.BAD_PARAMS, "通知不存在");
    }

    /** DriverIsNeedFaceProveBean: 1 when the last passed face check is older than the rule allows. */
    JsonObject needFaceProve(Req req) {
        State.Driver d = caller(req);
        int need = st().faceCheckNeeded(d.did, now()) ? 1 : 0;
        return Json.ok(need == 1 ? "需要人脸识别" : "无需人脸识别", Json.obj().put("isNeedFaceProve", need).o);
    }

    /** GetDriverFaceVTokenBean: a token for one face check. */
    JsonObject faceToken(Req req) {
        State.Driver d = caller(req);
        State.FaceCheck f = new State.FaceCheck();
        f.did = d.did;
        f.faceToken = UUID.randomUUID().toString().replace("-", "");
        f.issued = now();
        st().faceChecks.add(f);
        return Json.ok("获取成功", Json.obj().put("faceToken", f.faceToken).o);
    }

    /** GetDriverFaceVBean: records the result of the check of the token (State 1 passed, 2 failed). */
    JsonObject faceResult(Req req) {
        State.Driver d = caller(req);
        String token = req.str("faceToken", "");
        int result = req.integer("State", 0);
        if (result != 1 && result != 2) return Json.fail(Json.BAD_PARAMS, "State 只能为1或2");
        for (State.FaceCheck f : st().faceChecks) {
            if (f.did == d.did && token.equals(f.faceToken)) {
                if (f.state != 0) return Json.fail(Json.REFUSED, "该验证已提交");
                f.state = result;
                f.checked = now();
                return Json.ok(result == 1 ? "人脸识别通过" : "人脸识别未通过");
            }
        }
        return Json.fail(Json.REFUSED, "faceToken无效");
    }

    /** ChangeStateBean: offline -> online (face check passed when due), online -> offline;
     *  refused while serving a ride or for a banned / unaudited account. */
    JsonObject changeState(Req req) {
        State.Driver d = caller(req);
        State st = st();
        if (d.dcsid == 2) return Json.fail(Json.REFUSED, "您的账号已被封停");
        if (d.dcsid != 3) return Json.fail(Json.REFUSED, "您的账号尚未通过审核");
        double lon = req.dbl("longitude", d.longitude);
        double lat = req.dbl("latitude", d.latitude);
        if (d.dsid == 1) return Json.fail(Json.REFUSED, "服务期间不可以接单/修改出车状态");
        String msg;
        if (d.dsid == 2) {
            if (st.faceCheckNeeded(d.did, now())) return Json.fail(Json.REFUSED, "请先完成人脸识别");
            State.OnOffRecord r = new State.OnOffRecord();
            r.doosid = st.nextDoosid++;
            r.did = d.did;
            r.onTime = now();
            r.longitude = lon;
            r.latitude = lat;
            r.atuEdition = req.str("atuEdition");
            st.onOffRecords.add(r);
            d.dsid = 0;
            msg = "出车成功";
        } else {
            State.OnOffRecord r = st.openOnOff(d.did);
            if (r != null) r.offTime = now();
            d.dsid = 2;
            msg = "收车成功";
        }
        d.longitude = lon;
        d.latitude = lat;
        State.OnOffRecord open = st.openOnOff(d.did);
        int doosid = open != null ? open.doosid : lastDoosid(st, d.did);
        return Json.ok(msg, Json.obj()
                .put("doosid", doosid)
                .put("driver", Json.obj().put("did", d.did).put("dsid", d.dsid).put("dstate", dstate(d.dsid))).o);
    }

    // ---------------------------------------------------------------- shared computations

    /** Seconds online today (on/off records, the open one up to now). */
    static int onlineSecondsToday(State st, int did, long now) {
        long today = State.startOfToday(now);
        long total = 0;
        for (State.OnOffRecord r : st.onOffRecords) {
            if (r.did != did) continue;
            long on = Math.max(r.onTime, today);
            long off = r.offTime == 0 ? now : r.offTime;
            if (off > on) total += off - on;
        }
        return (int) (total / 1000);
    }

    /** Average appraisal score (0 with none). */
    static double rating(State st, int did) {
        int n = 0;
        double sum = 0;
        for (State.Appraisal a : st.appraisals) {
            if (a.did == did) {
                n++;
                sum += a.serviceScore;
            }
        }
        return n == 0 ? 0 : State.round2(sum / n);
    }

    private static int lastDoosid(State st, int did) {
        int last = 0;
        for (State.OnOffRecord r : st.onOffRecords) {
            if (r.did == did) last = r.doosid;
        }
        return last;
    }
}
