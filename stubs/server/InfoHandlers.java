/*
 * Stand-in for the app's backend: what the driver reads and sets from the home screen
 * (notices and messages, appraisals, receipt settings, driver classroom, reward
 * campaigns). getAllNotice.ssm, getAllNewsDetails.ssm, readNoticeOrNewsDetails.ssm (these three
 * carry no sessionId, only did; their H5 pages are files under files/AppH5/);
 * app/driverGetUserforDriverPassengerList.ssm; app/changeWhetherAllowDispatch.ssm (toggles),
 * appPriceRule/appShunludanStat.ssm, app/changeDriverIsCanReduce.ssm (kept on the driver,
 * answered again by app/getDriverInfo.ssm); app/getDriverClassroomCategory.ssm,
 * app/getDriverClassroom.ssm, the lesson page AppH5/classroom/driverClassroom.html (dcid); the
 * pricing rules page AppH5/xy/driverbilling.html (rideorderid, citycode);
 * appPriceRule/addAppActiveInfo.ssm (flag 0 not started / 1 running / 2 over, by the campaign's
 * dates and now), appPriceRule/appActiveDetail.ssm (progress = the driver's rides finished in the
 * campaign's period), appPriceRule/appActiveOrderDetail.ssm (those rides).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class InfoHandlers extends Handlers {
    private static final String[] CAR_TYPES = {"优至型", "舒适型", "商务型", "豪华型"};

    InfoHandlers(StandInServer server) {
        super(server);
    }

    @Override
    void register() {
        server.route("getAllNotice.ssm", this::notices);
        server.route("getAllNewsDetails.ssm", this::news);
        server.route("readNoticeOrNewsDetails.ssm", this::read);
        server.route("app/driverGetUserforDriverPassengerList.ssm", this::appraisals);
        server.route("app/changeWhetherAllowDispatch.ssm", this::toggleDispatch);
        server.route("appPriceRule/appShunludanStat.ssm", this::shunlu);
        server.route("app/changeDriverIsCanReduce.ssm", this::reduce);
        server.route("app/getDriverClassroomCategory.ssm", this::categories);
        server.route("app/getDriverClassroom.ssm", this::lessons);
        server.page("AppH5/classroom/driverClassroom.html", this::lessonPage);
        server.page("AppH5/xy/driverbilling.html", this::priceRulePage);
        server.route("appPriceRule/addAppActiveInfo.ssm", this::campaigns);
        server.route("appPriceRule/appActiveDetail.ssm", this::campaignDetail);
        server.route("appPriceRule/appActiveOrderDetail.ssm", this::campaignRides);
    }

    // ---------------------------------------------------------------- notices and messages (by did)

    /** GetAllNoticeBean: 公告, newest first, with the driver's read marks; ntCreateTime in millis. */
    JsonObject notices(Req req) {
        State.Driver d = namedDriver(req);
        int separate = req.integer("ntSeparate", 1);
        long begin = State.parseTime(req.str("begintime"));
        long end = State.parseTime(req.str("endtime"));
        List<State.Announcement> rows = new ArrayList<>();
        for (State.Announcement a : st().announcements) {
            if (a.ntSeparate != separate) continue;
            if (begin != 0 && a.ntCreateTime < begin) continue;
            if (end != 0 && a.ntCreateTime >= end) continue;
            rows.add(a);
        }
        rows.sort((a, b) -> Long.compare(b.ntCreateTime, a.ntCreateTime));
        JsonArray list = new JsonArray();
        for (State.Announcement a : page(rows, req)) {
            list.add(Json.obj().put("ntid", a.ntid).put("nttitle", a.nttitle).put("ntAbstract", a.ntAbstract)
                    .put("nturl", a.nturl).put("ntCreateTime", a.ntCreateTime)
                    .put("isRead", a.readBy.contains(d.did) ? 1 : 0).o);
        }
        return Json.ok("获取成功", Json.obj().put("noticeList", list).o);
    }

    /** GetAllMessageBean: 消息 for every driver (pid 0) or this one, newest first. */
    JsonObject news(Req req) {
        State.Driver d = namedDriver(req);
        int separate = req.integer("ndSeparate", 1);
        List<State.News> rows = new ArrayList<>();
        for (State.News n : st().news) {
            if (n.ndSeparate == separate && (n.pid == 0 || n.pid == d.did)) rows.add(n);
        }
        rows.sort((a, b) -> Long.compare(b.ndCreateTime, a.ndCreateTime));
        JsonArray list = new JsonArray();
        for (State.News n : page(rows, req)) {
            list.add(Json.obj().put("ndid", n.ndid).put("ndTitle", n.ndTitle).put("ndAbstract", n.ndAbstract)
                    .put("ndH5Url", n.ndH5Url).put("ndCreateTime", n.ndCreateTime)
                    .put("isRead", n.readBy.contains(d.did) ? 1 : 0).o);
        }
        return Json.ok("获取成功", Json.obj().put("newsDetailsList", list).o);
    }

    /** DetailsReadBean: marks the notice (ntid) or message (ndid) read by the driver. */
    JsonObject read(Req req) {
        State.Driver d = namedDriver(req);
        if (req.has("ntid")) {
            for (State.Announcement a : st().announcements) {
                if (a.ntid == req.integer("ntid", -1)) {
                    if (!a.readBy.contains(d.did)) a.readBy.add(d.did);
                    return Json.ok("已读");
                }
            }
            return Json.fail(Json.BAD_PARAMS, "公告不存在");
        }
        if (req.has("ndid")) {
            for (State.News n : st().news) {
                if (n.ndid == req.integer("ndid", -1) && (n.pid == 0 || n.pid == d.did)) {
                    if (!n.readBy.contains(d.did)) n.readBy.add(d.did);
                    return Json.ok("已读");
                }
            }
            return Json.fail(Json.BAD_PARAMS, "消息不存在");
        }
        return Json.fail(Json.BAD_PARAMS, "ntid 或 ndid 必填");
    }

    // ---------------------------------------------------------------- appraisals

    /** AppraiseListBean: the passengers' appraisals of the driver, newest first (with the count
     *  and average score). */
    JsonObject appraisals(Req req) {
        State st = st();
        State.Driver d = caller(req);
        List<State.Appraisal> rows = new ArrayList<>();
        for (State.Appraisal a : st.appraisals) {
            if (a.did == d.did) rows.add(a);
        }
        rows.sort((a, b) -> Long.compare(b.time, a.time));
        JsonArray list = new JsonArray();
        for (State.Appraisal a : page(rows, req)) {
            State.Passenger p = st.passenger(a.usid);
            JsonArray impressions = new JsonArray();
            for (String i : a.impressions) impressions.add(Json.obj().put("uadcontent", i).o);
            list.add(Json.obj()
                    .put("detail", a.detail)
                    .put("serviceScore", a.serviceScore)
                    .time("createTime", a.time)
                    .put("rideorderid", a.rideorderid)
                    .put("rideInfo", Json.obj().put("rideorderid", a.rideorderid).put("driverpingjia", 0)
                            .put("userInfo", Json.obj().put("usname", p == null ? null : p.usname)
                                    .put("usportraiturl", p == null ? null : p.usportraiturl)))
                    .put("userToDriverImpressionList", impressions).o);
        }
        return Json.ok("获取成功", Json.obj().put("pasCount", rows.size())
                .put("driverPingFenAve", HomeHandlers.rating(st, d.did))
                .put("userforDriverPassengerList", list).o);
    }

    // ---------------------------------------------------------------- receipt settings

    /** ChangeWhetherAllowDispatchBean: switches taking dispatched orders on or off. */
    JsonObject toggleDispatch(Req req) {
        State.Driver d = caller(req);
        d.whetherAllowDispatch = d.whetherAllowDispatch == 1 ? 0 : 1;
        return Json.ok(d.whetherAllowDispatch == 1 ? "已开启接受派单" : "已关闭接受派单",
                Json.obj().put("whetherAllowDispatch", d.whetherAllowDispatch).o);
    }

    /** ShunluStatBean: 顺路单 on (flag 1) or off (0). */
    JsonObject shunlu(Req req) {
        State.Driver d = caller(req);
        int flag = req.integer("flag", -1);
        if (flag != 0 && flag != 1) return Json.fail(Json.BAD_PARAMS, "flag 只能为0或1");
        d.isshunlu = flag;
        return Json.ok(flag == 1 ? "顺路单已开启" : "顺路单已关闭", Json.obj().put("flag", flag).o);
    }

    /** ChangeDriverIsCanReduceBean: takes (changeReduce 1) or stops taking (0) orders of the lower
     *  car type canReceiveCarid; isCanReduce is 1 while any lower type is taken. */
    JsonObject reduce(Req req) {
        State.Driver d = caller(req);
        int change = req.integer("changeReduce", -1);
        String carid = req.str("canReceiveCarid", "").trim();
        if (change != 0 && change != 1) return Json.fail(Json.BAD_PARAMS, "changeReduce 只能为0或1");
        if (!carid.matches("[0-3]")) return Json.fail(Json.BAD_PARAMS, "车型有误");
        if (Integer.parseInt(carid) >= d.car.carid) {
            return Json.fail(Json.REFUSED, "您的车型为" + CAR_TYPES[Math.max(0, Math.min(3, d.car.carid))] + "，只能降级接单");
        }
        StringBuilder ids = new StringBuilder();
        for (int c = 0; c < 4; c++) {
            String s = String.valueOf(c);
            boolean on = s.equals(carid) ? change == 1 : d.canReceiveCarids != null && d.canReceiveCarids.contains(s);
            if (on) ids.append(s);
        }
        d.canReceiveCarids = ids.toString();
        d.isCanReduce = ids.length() > 0 ? 1 : 0;
        String type = CAR_TYPES[Integer.parseInt(carid)];
        return Json.ok(change == 1 ? "已开启接" + type + "订单" : "已关闭接" + type + "订单",
                Json.obj().put("isCanReduce", d.isCanReduce).put("canReceiveCarids", d.canReceiveCarids).o);
    }

    // ---------------------------------------------------------------- classroom

    /** DriverClassListBean: the lesson categories with their number of published lessons. */
    JsonObject categories(Req req) {
        caller(req);
        JsonArray list = new JsonArray();
        for (State.ClassroomCategory c : page(st().classroomCategories, req)) {
            StringBuilder ids = new StringBuilder();
            int n = 0;
            for (State.Lesson l : st().lessons) {
                if (l.dccid != c.dccid || l.classroomState != 1) continue;
                if (ids.length() > 0) ids.append(',');
                ids.append(l.dcid);
                n++;
            }
            list.add(Json.obj().put("dccid", c.dccid).put("categoryName", c.categoryName)
                    .put("categoryExplain", c.categoryExplain).put("categoryPhoto", c.categoryPhoto)
                    .time("createTime", c.createTime).put("classroomNumber", n).put("dcidList", ids.toString()).o);
        }
        return Json.ok("获取成功", Json.obj().put("sessionID", req.str("sessionId")).put("driverClassroomCategories", list).o);
    }

    /** DriverClassroomDetailBean: the published lessons of a category (dccid). */
    JsonObject lessons(Req req) {
        caller(req);
        int dccid = req.integer("dccid", -1);
        boolean known = false;
        for (State.ClassroomCategory c : st().classroomCategories) known |= c.dccid == dccid;
        if (!known) return Json.fail(Json.BAD_PARAMS, "课程分类不存在");
        List<State.Lesson> rows = new ArrayList<>();
        for (State.Lesson l : st().lessons) {
            if (l.dccid == dccid && l.classroomState == 1) rows.add(l);
        }
        JsonArray list = new JsonArray();
        int i = 0;
        for (State.Lesson l : page(rows, req)) {
            list.add(Json.obj().put("arrayid", ++i).put("dcid", l.dcid).put("dccid", l.dccid)
                    .put("classroomName", l.classroomName).put("classroomExplain", l.classroomExplain)
                    .put("classroomContent", l.classroomContent).put("classroomState", l.classroomState)
                    .time("createTime", l.createTime).o);
        }
        return Json.ok("获取成功", Json.obj().put("sessionID", req.str("sessionId")).put("driverClassroom", list).o);
    }

    /** The lesson page (dcid): the lesson's name and content. */
    String lessonPage(Req req) {
        for (State.Lesson l : st().lessons) {
            if (l.dcid == req.integer("dcid", -1)) return html(l.classroomName, l.classroomContent);
        }
        return html("司机课堂", "课程不存在");
    }

    /** The pricing rules page (rideorderid, citycode): the price rule of the ride's car type in the city. */
    String priceRulePage(Req req) {
        State.Order o = st().order(req.str("rideorderid"));
        if (o == null) return html("计价规则", "订单不存在");
        if (!st().settings.adcode.equals(req.str("citycode", st().settings.adcode))) return html("计价规则", "该城市暂无计价规则");
        State.PriceRule r = st().priceRule(o.carid);
        return html("计价规则", st().settings.city + " " + r.ctype + " " + r.carmodels,
                "起步价 " + r.fsdstartprice + " 元", "里程费 " + r.distancePrice + " 元/公里", "时长费 " + r.timePrice + " 元/分钟",
                "等待费 " + r.waitTimePrice + " 元/分钟（免费等待 " + r.freeWaitTime + " 分钟）",
                "远途费 " + r.farwayPrice + " 元/公里（超出 " + r.farwayKM + " 公里）", "最低消费 " + r.minPrice + " 元");
    }

    // ---------------------------------------------------------------- campaigns

    /** AddAppActiveInfoBean: campaigns not started (flag 0), running (1) or over (2); pagenum/pages. */
    JsonObject campaigns(Req req) {
        caller(req);
        int flag = req.integer("flag", -1);
        if (flag < 0 || flag > 2) return Json.fail(Json.BAD_PARAMS, "flag 只能为0、1或2");
        List<State.Campaign> rows = new ArrayList<>();
        for (State.Campaign c : st().campaigns) {
            if (flag(c) == flag) rows.add(c);
        }
        rows.sort((a, b) -> Long.compare(b.startdate, a.startdate));
        JsonArray list = new JsonArray();
        for (State.Campaign c : page(rows, req.integer("pagenum", 1), req.integer("pages", 10))) {
            list.add(Json.obj().put("activeid", c.activeid).put("activename", c.activename)
                    .put("startdate", day(c.startdate)).put("enddate", day(c.enddate - 1)).o);
        }
        return Json.ok("获取成功", Json.obj().put("databody", list).put("counts", rows.size()).o);
    }

    /** AppActiveDetailBean: the campaign, whether the driver takes part (isok) and his rides
     *  counted so far (ordernum) against the reward steps. */
    JsonObject campaignDetail(Req req) {
        State.Driver d = caller(req);
        State.Campaign c = campaign(req.str("activeid"));
        JsonArray steps = new JsonArray();
        JsonArray counts = new JsonArray();
        int i = 0;
        for (State.CampaignRule r : c.rules) {
            steps.add(Json.obj().put("id", ++i).put("createdate", c.startdate).put("startcounts", r.startnum)
                    .put("endcounts", r.endnum).put("activeId", c.activeid).put("activereward", r.reward_amount).o);
            counts.add(Json.obj().put("startnum", r.startnum).put("endnum", r.endnum).put("reward_amount", r.reward_amount).o);
        }
        boolean takesPart = takesPart(d, c);
        int flag = flag(c);
        JsonObject body = Json.obj()
                .put("activeid", c.activeid)
                .put("activename", c.activename)
                .put("activestartdate", day(c.startdate))
                .put("activeendate", day(c.enddate - 1))
                .put("orderaccomstartdate", day(c.startdate))
                .put("orderaccomenddate", day(c.enddate - 1))
                .put("activestat", flag)
                .put("activestatus", flag)
                .put("drivertype", c.drivertype)
                .put("cartype", c.cartype)
                .put("ordertype", c.ordertype)
                .put("accomtype", "完成订单数")
                .put("reassign", "改派订单不计入")
                .put("rewardtype", "现金")
                .put("orderacomrewardid", c.activeid)
                .put("remark", c.remark == null ? "" : c.remark)
                .put("activerule", c.activerule)
                .put("isok", takesPart ? "符合" : "不符合")
                .put("ordernum", takesPart ? counted(d, c).size() : 0)
                .put("citycode", c.citycode)
                .put("dactrules", steps)
                .put("active_count_rule", counts).o;
        JsonObject answer = Json.ok("获取成功", body);
        answer.addProperty("title", c.activename);
        return answer;
    }

    /** AppActiveOrderDetailBean: the driver's rides counted for the campaign; pagenum/pages. */
    JsonObject campaignRides(Req req) {
        State.Driver d = caller(req);
        State.Campaign c = campaign(req.str("activeid"));
        List<State.Order> rows = takesPart(d, c) ? counted(d, c) : new ArrayList<>();
        int size = Math.max(1, req.integer("pages", 10));
        int pageNo = Math.max(1, req.integer("pagenum", 1));
        JsonArray list = new JsonArray();
        for (State.Order o : page(rows, pageNo, size)) list.add(Rides.full(server, st(), o));
        JsonObject answer = Json.ok("获取成功", Json.obj().put("pages", size).put("pagenum", pageNo)
                .put("counts", rows.size()).put("pagecounts", (rows.size() + size - 1) / size).put("databody", list).o);
        answer.addProperty("title", c.activename);
        return answer;
    }

    // ---------------------------------------------------------------- helpers

    /** The driver named by did (these paths carry no session). */
    private State.Driver namedDriver(Req req) {
        State.Driver d = st().driver(req.integer("did", -1));
        if (d == null) throw Json.refuse(Json.BAD_PARAMS, "司机不存在");
        return d;
    }

    private State.Campaign campaign(String activeid) {
        for (State.Campaign c : st().campaigns) {
            if (c.activeid.equals(activeid)) return c;
        }
        throw Json.refuse(Json.BAD_PARAMS, "活动不存在");
    }

    private int flag(State.Campaign c) {
        long now = now();
        return now < c.startdate ? 0 : now >= c.enddate ? 2 : 1;
    }

    private static boolean takesPart(State.Driver d, State.Campaign c) {
        if (c.fulltimeOnly == 1 && d.fulltimedriver != 1) return false;
        return c.carid < 0 || c.carid == d.car.carid;
    }

    /** The driver's rides finished (unpaid or paid) in the campaign's period, not handed over to
     *  him by a reassignment, of the campaign's car type; newest first. */
    private List<State.Order> counted(State.Driver d, State.Campaign c) {
        List<State.Order> rows = new ArrayList<>();
        for (State.Order o : st().orders.values()) {
            if (o.did != d.did || (o.osid != 6 && o.osid != 9) || o.isReassignment == 1) continue;
            if (o.rideendfuwutime < c.startdate || o.rideendfuwutime >= c.enddate) continue;
            if (c.carid >= 0 && o.carid != c.carid) continue;
            rows.add(0, o);
        }
        return rows;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }
}
