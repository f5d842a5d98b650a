/*
 * Stand-in for the app's backend: the driver's own settings and safety (logout, emergency
 * contacts, one-key alarm, change of phone number, points). utils/appLogout.ssm ends
 * the session (later requests with it are refused as not logged in; an online driver goes
 * offline; refused while serving a ride). app/driverGetDriverUrgentContacts.ssm,
 * app/addDriverUrgentContacts.ssm (at most maxUrgentContacts), app/editDriverUrgentContacts.ssm,
 * app/deleteDriverUrgentContacts.ssm. app/driverCallThePolice.ssm records the alarm with the
 * driver's last position and his ride, and sends the emergency contacts an SMS (to the log).
 * app/getDriverIntegralStream.ssm: points records.
 *
 * Change of phone (Volley form POSTs under rideapp/, signed md5(phone or code + modifyPhoneSignKey)):
 *   GetOldSmsCode (old phone = the driver's) -> code to the old phone, Set-Cookie JSESSIONID
 *   -> CheckOldSmsCode (that cookie, the code) -> GetNewSmsCode (same sessionId; a phone no
 *   account has) -> code to the new phone, a new JSESSIONID -> CheckNewSmsCode (that cookie, the
 *   code): the new phone replaces the old one and the driver's sessions end (he logs in again
 *   with the new phone).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

class ProfileHandlers extends Handlers {
    /** Minutes a change of phone may take from the first code on. */
    private static final int PHONE_CHANGE_MINUTES = 30;
    private final Random random = new Random();

    ProfileHandlers(StandInServer server) {
        super(server);
    }

    @Override
    void register() {
        server.route("utils/appLogout.ssm", this::logout);
        server.route("app/driverGetDriverUrgentContacts.ssm", this::contacts);
        server.route("app/addDriverUrgentContacts.ssm", this::addContact);
        server.route("app/editDriverUrgentContacts.ssm", this::editContact);
        server.route("app/deleteDriverUrgentContacts.ssm", this::deleteContact);
        server.route("app/driverCallThePolice.ssm", this::alarm);
        server.route("app/modifyDriverPhoneGetOldSmsCode.ssm", this::oldPhoneCode);
        server.route("app/modifyDriverPhoneCheckOldSmsCode.ssm", this::checkOldPhone);
        server.route("app/modifyDriverPhoneGetNewSmsCode.ssm", this::newPhoneCode);
        server.route("app/modifyDriverPhoneCheckNewSmsCode.ssm", this::checkNewPhone);
        server.route("app/getDriverIntegralStream.ssm", this::pointsRecords);
    }

    /** LogOutBean: ends the session (userType 1 driver, id = did). */
    JsonObject logout(Req req) {
        State st = st();
        State.Session s = st.sessions.get(req.str("sessionId", ""));
        if (s == null) return Json.notLoggedIn();
        if (req.integer("userType", 1) != 1) return Json.fail(Json.BAD_PARAMS, "用户类型错误");
        if (req.has("id") && req.integer("id", -1) != s.did) return Json.fail(Json.REFUSED, "司机信息与登录信息不符");
        State.Driver d = st.driver(s.did);
        if (d != null && d.dsid == 1) return Json.fail(Json.REFUSED, "您有正在服务的订单，不能退出登录");
        if (d != null && d.dsid == 0) {
            State.OnOffRecord r = st.openOnOff(d.did);
            if (r != null) r.offTime = now();
            d.dsid = 2;
        }
        st.sessions.remove(s.sessionId);
        return Json.ok("退出成功");
    }

    // ---------------------------------------------------------------- emergency contacts

    /** GetDriverUrgentContactsBean. */
    JsonObject contacts(Req req) {
        State.Driver d = caller(req);
        JsonArray list = new JsonArray();
        for (State.UrgentContact c : mine(d)) {
            list.add(Json.obj().put("ducid", c.ducid).put("contactName", c.contactName).put("contactPhone", c.contactPhone).o);
        }
        return Json.ok("获取成功", Json.obj().put("driverUrgentContactsList", list).o);
    }

    /** AddDriverUrgentContactsBean (ret/msg only). */
    JsonObject addContact(Req req) {
        State st = st();
        State.Driver d = caller(req);
        if (mine(d).size() >= st.settings.maxUrgentContacts) {
            return Json.fail(Json.REFUSED, "最多添加" + st.settings.maxUrgentContacts + "位紧急联系人");
        }
        String name = req.str("ContactName", "").trim();
        String phone = req.str("ContactPhone", "").trim();
        checkContact(d, name, phone, -1);
        State.UrgentContact c = new State.UrgentContact();
        c.ducid = st.nextDucid++;
        c.did = d.did;
        c.contactName = name;
        c.contactPhone = phone;
        st.urgentContacts.add(c);
        return Json.ok("添加成功");
    }

    JsonObject editContact(Req req) {
        State.Driver d = caller(req);
        State.UrgentContact c = ownContact(d, req.integer("ducid", -1));
        String name = req.str("ContactName", "").trim();
        String phone = req.str("ContactPhone", "").trim();
        checkContact(d, name, phone, c.ducid);
        c.contactName = name;
        c.contactPhone = phone;
        return Json.ok("修改成功");
    }

    JsonObject deleteContact(Req req) {
        State.Driver d = caller(req);
        State.UrgentContact c = ownContact(d, req.integer("ducid", -1));
        st().urgentContacts.remove(c);
        return Json.ok("删除成功");
    }

    // ---------------------------------------------------------------- alarm

    /** SecurityCenterBean: records the alarm (driver's last position, his ride if any) and tells
     *  his emergency contacts. */
    JsonObject alarm(Req req) {
        State st = st();
        State.Driver d = caller(req);
        State.Order o = null;
        if (req.has("rideorderid")) {
            o = st.order(req.str("rideorderid"));
            if (o == null || o.did != d.did) return Json.fail(Json.BAD_PARAMS, "订单不存在");
        }
        State.Alarm a = new State.Alarm();
        a.id = st.nextAlarmId++;
        a.did = d.did;
        a.rideorderid = o == null ? null : o.rideorderid;
        a.latitude = d.latitude;
        a.longitude = d.longitude;
        a.address = d.address;
        a.time = now();
        String text = "紧急求助：您的紧急联系人司机" + d.dname + "（" + d.dphone + "，" + d.car.carnumber + "）于"
                + State.formatTime(a.time) + "发起一键报警，位置：" + (a.address != null ? a.address : "")
                + "（" + a.latitude + "," + a.longitude + "）" + (o != null ? "，订单号" + o.rideorderid : "") + "。";
        for (State.UrgentContact c : mine(d)) {
            sms(c.contactPhone, text);
            a.notified.add(c.contactPhone);
        }
        st.alarms.add(a);
        System.out.println("[stand-in alarm] driver " + d.did + " at " + a.latitude + "," + a.longitude
                + (o != null ? " ride " + o.rideorderid : " (no ride)"));
        return Json.ok(a.notified.isEmpty() ? "报警信息已提交平台" : "报警信息已提交平台，并已通知您的紧急联系人");
    }

    // ---------------------------------------------------------------- change of phone

    /** GetOldSmsCode: a code to the driver's current phone; the cookie of this change. */
    JsonObject oldPhoneCode(Req req) {
        State st = st();
        State.Driver d = caller(req);
        String phone = req.str("phoneNum", "").trim();
        if (!signOk(req.str("sign"), phone)) return Json.fail(Json.REFUSED, "签名错误");
        if (!phone.equals(d.dphone)) return Json.fail(Json.REFUSED, "手机号与当前账号不符");
        for (State.Order o : st.orders.values()) {
            if (o.did == d.did && (Rides.unfinished(o) || o.osid == 9)) return Json.fail(Json.REFUSED, "您有未完成的订单，暂不能更换手机号");
        }
        st.phoneChanges.removeIf(c -> c.did == d.did);
        State.PhoneChange c = new State.PhoneChange();
        c.did = d.did;
        c.sessionId = req.str("sessionId");
        c.oldPhone = phone;
        c.cookie = newCookie(req);
        c.started = now();
        st.phoneChanges.add(c);
        sendCode(phone, c.cookie, "更换手机号");
        return Json.ok("验证码已发送");
    }

    /** GetOldSmsCode: the old phone's code, with the cookie of GetOldSmsCode. */
    JsonObject checkOldPhone(Req req) {
        State.Driver d = caller(req);
        State.PhoneChange c = byCookie(req, d);
        if (c.oldChecked) return Json.fail(Json.REFUSED, "原手机号已验证");
        String code = req.str("smsCode", "").trim();
        if (!signOk(req.str("sign"), code)) return Json.fail(Json.REFUSED, "签名错误");
        if (!c.oldPhone.equals(req.str("phoneNum", "").trim())) return Json.fail(Json.REFUSED, "手机号与当前账号不符");
        checkCode(c.oldPhone, code, c.cookie);
        c.oldChecked = true;
        return Json.ok("验证成功");
    }

    /** GetOldSmsCode: a code to the new phone, once the old one is checked (same session). */
    JsonObject newPhoneCode(Req req) {
        State st = st();
        State.Driver d = caller(req);
        State.PhoneChange c = null;
        for (State.PhoneChange x : st.phoneChanges) {
            if (x.did == d.did && x.sessionId.equals(req.str("sessionId")) && x.oldChecked) c = x;
        }
        if (c == null || expired(c)) return Json.fail(Json.REFUSED, "请先验证原手机号");
        String phone = req.str("phoneNum", "").trim();
        if (!signOk(req.str("sign"), phone)) return Json.fail(Json.REFUSED, "签名错误");
        if (!phone.matches("1\\d{10}")) return Json.fail(Json.BAD_PARAMS, "手机号格式不正确");
        if (phone.equals(c.oldPhone)) return Json.fail(Json.REFUSED, "新手机号不能与原手机号相同");
        if (st.driverByPhone(phone) != null) return Json.fail(Json.REFUSED, "该手机号已注册");
        c.newPhone = phone;
        c.cookie = newCookie(req);
        sendCode(phone, c.cookie, "更换手机号");
        return Json.ok("验证码已发送");
    }

    /** GetOldSmsCode: the new phone's code, with the cookie of GetNewSmsCode: the phone changes. */
    JsonObject checkNewPhone(Req req) {
        State st = st();
        State.Driver d = caller(req);
        State.PhoneChange c = byCookie(req, d);
        if (!c.oldChecked || c.newPhone == null) return Json.fail(Json.REFUSED, "请先获取新手机号验证码");
        String code = req.str("smsCode", "").trim();
        if (!signOk(req.str("sign"), code)) return Json.fail(Json.REFUSED, "签名错误");
        if (!c.newPhone.equals(req.str("phoneNum", "").trim())) return Json.fail(Json.REFUSED, "手机号与验证码不符");
        checkCode(c.newPhone, code, c.cookie);
        if (st.driverByPhone(c.newPhone) != null) return Json.fail(Json.REFUSED, "该手机号已注册");
        String old = d.dphone;
        d.dphone = c.newPhone;
        st.phoneChanges.remove(c);
        for (Iterator<State.Session> it = st.sessions.values().iterator(); it.hasNext(); ) {
            if (it.next().did == d.did) it.remove();
        }
        server.push().unregister("sj" + old);
        sms(old, "您的账号已更换绑定手机号为" + maskPhone(c.newPhone) + "，如非本人操作请联系客服。");
        return Json.ok("更换成功，请使用新手机号重新登录");
    }

    // ---------------------------------------------------------------- points

    /** DriverIntegralStreamBean: the driver's points records, newest first; disChangeTime in millis. */
    JsonObject pointsRecords(Req req) {
        State.Driver d = caller(req);
        long begin = State.parseTime(req.str("begintime"));
        long end = State.parseTime(req.str("endtime"));
        List<State.IntegralRecord> rows = new ArrayList<>();
        for (State.IntegralRecord r : st().integralRecords) {
            if (r.did != d.did) continue;
            if (begin != 0 && r.disChangeTime < begin) continue;
            if (end != 0 && r.disChangeTime >= end) continue;
            rows.add(r);
        }
        rows.sort((a, b) -> Long.compare(b.disChangeTime, a.disChangeTime));
        JsonArray list = new JsonArray();
        for (State.IntegralRecord r : page(rows, req)) {
            list.add(Json.obj().put("disid", r.disid).put("disChangeContent", r.disChangeContent)
                    .put("disChangeScore", r.disChangeScore).put("disChangeType", r.disChangeType)
                    .put("disChangeTime", r.disChangeTime).o);
        }
        return Json.ok("获取成功", Json.obj().put("integralSum", d.integralSum).put("driverIntegralStreamList", list).o);
    }

    /** Adds (score > 0) or takes off points, with a record. */
    static void points(State st, State.Driver d, int score, String why, long now) {
        State.IntegralRecord r = new State.IntegralRecord();
        r.disid = st.nextDisid++;
        r.did = d.did;
        r.disChangeContent = why;
        r.disChangeScore = Math.abs(score);
        r.disChangeType = score >= 0 ? 0 : 1;
        r.disChangeTime = now;
        st.integralRecords.add(r);
        d.integralSum += score;
    }

    // ---------------------------------------------------------------- helpers

    private List<State.UrgentContact> mine(State.Driver d) {
        List<State.UrgentContact> out = new ArrayList<>();
        for (State.UrgentContact c : st().urgentContacts) {
            if (c.did == d.did) out.add(c);
        }
        return out;
    }

    private State.UrgentContact ownContact(State.Driver d, int ducid) {
        for (State.UrgentContact c : st().urgentContacts) {
            if (c.ducid == ducid && c.did == d.did) return c;
        }
        throw Json.refuse(Json.BAD_PARAMS, "紧急联系人不存在");
    }

    private void checkContact(State.Driver d, String name, String phone, int ducid) {
        if (name.isEmpty() || name.length() > 20) throw Json.refuse(Json.BAD_PARAMS, "请填写联系人姓名（20字以内）");
        if (!phone.matches("1\\d{10}")) throw Json.refuse(Json.BAD_PARAMS, "联系人手机号格式不正确");
        if (phone.equals(d.dphone)) throw Json.refuse(Json.REFUSED, "不能添加自己为紧急联系人");
        for (State.UrgentContact c : mine(d)) {
            if (c.ducid != ducid && c.contactPhone.equals(phone)) throw Json.refuse(Json.REFUSED, "该联系人已添加");
        }
    }

    private boolean signOk(String sign, String text) {
        return sign != null && sign.equalsIgnoreCase(AccountHandlers.md5(text + st().settings.modifyPhoneSignKey));
    }

    private String newCookie(Req req) {
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        req.answerHeaders.put("Set-Cookie", "JSESSIONID=" + id + "; Path=/; HttpOnly");
        return id;
    }

    /** The change the request's JSESSIONID belongs to (the driver's, not too old). */
    private State.PhoneChange byCookie(Req req, State.Driver d) {
        String cookie = req.cookie("JSESSIONID");
        for (State.PhoneChange c : st().phoneChanges) {
            if (c.did == d.did && c.cookie.equals(cookie)) {
                if (expired(c)) throw Json.refuse("操作超时，请重新获取验证码");
                return c;
            }
        }
        throw Json.refuse("验证码已失效，请重新获取");
    }

    private boolean expired(State.PhoneChange c) {
        return now() - c.started > PHONE_CHANGE_MINUTES * 60_000L;
    }

    private void sendCode(String phone, String cookie, String what) {
        State.SmsCode c = new State.SmsCode();
        c.phone = phone;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < st().settings.smsCodeLength; i++) sb.append(random.nextInt(10));
        c.code = sb.toString();
        c.sessionID = cookie;
        c.sent = now();
        st().smsCodes.put(phone, c);
        sms(phone, "您正在" + what + "，验证码是 " + c.code + "，" + st().settings.smsCodeValidMinutes + "分钟内有效");
    }

    private void checkCode(String phone, String code, String cookie) {
        State.SmsCode sent = st().smsCodes.get(phone);
        if (sent == null || !cookie.equals(sent.sessionID)) throw Json.refuse("请先获取验证码");
        if (now() - sent.sent > st().settings.smsCodeValidMinutes * 60_000L) throw Json.refuse("验证码已过期，请重新获取");
        if (!sent.code.equals(code)) throw Json.refuse("验证码错误");
        st().smsCodes.remove(phone);
    }
}
