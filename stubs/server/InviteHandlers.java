/*
 * Stand-in for the app's backend: service sites and invitations (sites map, invite
 * drivers, invite passengers). app/getSite (reached as /ridehailing/app/getSite): the fixed
 * sites of the area (bcid) and the drivers serving as mobile sites, where they are now (online
 * ones only); app/driverRecruit.ssm (invite link, picture, rules, reward earned);
 * app/awardRunning.ssm (the drivers this driver invited); getRuleReward.ssm (the passenger
 * invitation: gift, reward, link); getdritocusCon.ssm (the passengers he invited).
 * POST /standin/invite?type=driver|passenger&did=&name=&phone=&state=0|1 records someone who
 * registered through a driver's link (state 0) or qualified (state 1: first ride taken / audit
 * passed), which credits the inviter with the rule's reward (account flow ntype 4 or 5; points
 * when the passenger rule's rewardtype is not "0").
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class InviteHandlers extends Handlers {

    InviteHandlers(StandInServer server) {
        super(server);
    }

    @Override
    void register() {
        server.route("app/getSite", this::sites);
        server.route("app/driverRecruit.ssm", this::driverInvitation);
        server.route("app/awardRunning.ssm", req -> invited(req, "driver"));
        server.route("getRuleReward.ssm", this::passengerInvitation);
        server.route("getdritocusCon.ssm", req -> invited(req, "passenger"));
        server.standin("invite", this::recordInvitee);
    }

    /** GetSiteBean: siteConfigurations (fixed sites of bcid) and mobileSites (drivers online now). */
    JsonObject sites(Req req) {
        caller(req);
        State st = st();
        int bcid = req.integer("bcid", -1);
        JsonArray fixed = new JsonArray();
        for (State.Site s : st.sites) {
            if (s.bcid != bcid) continue;
            fixed.add(Json.obj().put("scid", s.scid).put("scName", s.scName).put("address", s.address)
                    .put("forenoonTime", s.forenoonTime).put("afternoonTime", s.afternoonTime)
                    .put("iconUrl", s.iconUrl == null ? null : server.url() + "carservice/" + s.iconUrl)
                    .put("latitude", String.valueOf(s.latitude)).put("longitude", String.valueOf(s.longitude))
                    .put("phone", s.phone).o);
        }
        JsonArray mobile = new JsonArray();
        for (State.MobileSite m : st.mobileSites) {
            State.Driver x = st.driver(m.did);
            if (m.bcid != bcid || x == null || x.dsid == 2) continue;
            mobile.add(Json.obj().put("did", x.did).put("dsid", x.dsid).put("siteName", m.siteName)
                    .put("explain", m.explain).put("number", x.car.carnumber).put("phone", x.dphone)
                    .put("latitude", String.valueOf(x.latitude)).put("longitude", String.valueOf(x.longitude)).o);
        }
        return Json.ok("获取成功", Json.obj().put("siteConfigurations", fixed).put("mobileSites", mobile).o);
    }

    /** InviterDriverBean: the driver invitation (full link and picture URLs) and what he earned by it. */
    JsonObject driverInvitation(Req req) {
        State.Driver d = caller(req);
        State.InviteRule r = st().driverInvite;
        return Json.ok("获取成功", Json.obj().put("rewardConfig", Json.obj()
                .put("hyperlink", server.url() + "app/" + r.hyperlink)
                .put("money", (int) Math.round(r.money))
                .put("moneyCount", (int) Math.round(earned(d, "driver")))
                .put("regulation", r.regulation)
                .put("shareTitle", r.shareTitle)
                .put("shareContent", r.shareContent)
                .put("sharePicUrl", server.url() + "app/" + r.sharePic)).o);
    }

    /** InvitePassengerBean: the passenger invitation (link and picture as paths under rideapp/). */
    JsonObject passengerInvitation(Req req) {
        State.Driver d = caller(req);
        State.InviteRule r = st().passengerInvite;
        return Json.ok("获取成功", Json.obj()
                .put("hyperlink", r.hyperlink)
                .put("shareUrl", r.sharePic)
                .put("money", money(r.money))
                .put("moneyCount", (int) Math.round(earned(d, "passenger")))
                .put("sumreward", r.sumreward)
                .put("rewardtype", r.rewardtype)
                .put("regulation", r.regulation)
                .put("shareTitle", r.shareTitle)
                .put("shareContent", r.shareContent).o);
    }

    /** InvitePersonBean: who the driver invited (names or phones masked), newest first. */
    JsonObject invited(Req req, String type) {
        State.Driver d = caller(req);
        List<State.Invitee> rows = new ArrayList<>();
        for (State.Invitee i : st().invitees) {
            if (i.inviterDid == d.did && type.equals(i.type)) rows.add(0, i);
        }
        JsonArray list = new JsonArray();
        for (State.Invitee i : page(rows, req)) {
            list.add(Json.obj()
                    .put("driverNameCh", type.equals("driver") ? maskName(i.name) : maskPhone(i.phone))
                    .put("dstateContent", stateText(i))
                    .put("updateTime", i.updated).o);
        }
        return Json.ok("获取成功", Json.obj().put("appDriverAwardList", list).put("count", rows.size()).o);
    }

    /** Someone registered (state 0) or qualified (state 1) through the driver's (did) link. */
    JsonObject recordInvitee(Req req) {
        State st = st();
        String type = req.str("type", "");
        if (!type.equals("driver") && !type.equals("passenger")) return Json.fail(Json.BAD_PARAMS, "type 为 driver 或 passenger");
        State.Driver inviter = st.driver(req.integer("did", -1));
        if (inviter == null) return Json.fail(Json.BAD_PARAMS, "邀请人不存在");
        String phone = req.str("phone", "");
        if (!phone.matches("1\\d{10}")) return Json.fail(Json.BAD_PARAMS, "手机号格式不正确");
        int state = req.integer("state", 0);
        if (state != 0 && state != 1) return Json.fail(Json.BAD_PARAMS, "state 为0或1");
        State.Invitee i = null;
        for (State.Invitee x : st.invitees) {
            if (x.type.equals(type) && phone.equals(x.phone)) i = x;
        }
        if (i != null && i.inviterDid != inviter.did) return Json.fail(Json.REFUSED, "该用户已被其他司机邀请");
        if (i == null) {
            if (type.equals("driver") ? st.driverByPhone(phone) != null && state == 0 : st.passengerByPhone(phone) != null && state == 0) {
                return Json.fail(Json.REFUSED, "该手机号已注册");
            }
            i = new State.Invitee();
            i.type = type;
            i.inviterDid = inviter.did;
            i.phone = phone;
            i.name = req.str("name", type.equals("driver") ? "司机" + phone.substring(7) : phone);
            st.invitees.add(i);
        } else if (i.state == 1) {
            return Json.fail(Json.REFUSED, "奖励已发放");
        }
        i.updated = now();
        if (state == 1) {
            State.InviteRule r = type.equals("driver") ? st.driverInvite : st.passengerInvite;
            i.state = 1;
            i.reward = r.money;
            if (type.equals("passenger") && !"0".equals(r.rewardtype)) {
                ProfileHandlers.points(st, inviter, (int) Math.round(r.money), "邀请乘客" + maskPhone(phone), now());
            } else {
                WalletHandlers.credit(inviter, r.money);
                State.AccountFlow f = WalletHandlers.flow(st, inviter.did, 1, type.equals("driver") ? 4 : 5, r.money,
                        type.equals("driver") ? "邀请司机奖励" : "邀请乘客奖励", now());
                f.yqperson = type.equals("driver") ? i.name : maskPhone(phone);
                f.activename = type.equals("driver") ? "邀请司机" : "邀请乘客";
            }
        }
        return Json.ok(state == 1 ? "已发放邀请奖励" : "已登记");
    }

    // ---------------------------------------------------------------- helpers

    private double earned(State.Driver d, String type) {
        double sum = 0;
        for (State.Invitee i : st().invitees) {
            if (i.inviterDid == d.did && type.equals(i.type) && i.state == 1) sum += i.reward;
        }
        return State.round2(sum);
    }

    private String stateText(State.Invitee i) {
        if (i.state == 1) {
            String reward = money(i.reward) + ("passenger".equals(i.type) && !"0".equals(st().passengerInvite.rewardtype) ? "积分" : "元");
            return "driver".equals(i.type) ? "已通过审核，奖励" + reward : "已完成首单，奖励" + reward;
        }
        return "driver".equals(i.type) ? "已注册，待审核" : "已注册";
    }

    private static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
    }

    private static String maskName(String name) {
        return name == null || name.isEmpty() ? "" : name.substring(0, 1) + "**";
    }
}
