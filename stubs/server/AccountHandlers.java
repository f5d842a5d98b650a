/*
 * Stand-in for the app's backend: start page info and the driver account (welcome, login).
 * getGeneInfo.ssm; utils/endsms.ssm (a fresh code per phone, "sent" to the log);
 * utils/smsLogin.ssm (checks the code, opens a session); app/getDriverInfo.ssm (the driver
 * record; dcsid 2 for a banned driver, 4 when the phone has no account). Both SMS requests are
 * signed as LoginFragment signs them: md5(phone + key) and md5(code + key).
 */
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Random;
import java.util.UUID;

class AccountHandlers extends Handlers {
    private final Random random = new Random();

    AccountHandlers(StandInServer server) {
        super(server);
    }

    @Override
    void register() {
        server.route("getGeneInfo.ssm", this::geneInfo);
        server.route("utils/endsms.ssm", this::sendSms);
        server.route("utils/smsLogin.ssm", this::smsLogin);
        server.route("app/getDriverInfo.ssm", this::driverInfo);
    }

    /** GeneInfoBean: start page, customer service, agreement, app version of the app kind
     *  (separate 1 = driver app) and device type. */
    JsonObject geneInfo(Req req) {
        int separate = req.integer("separate", 1);
        int deviceType = req.integer("deviceType", 1);
        State.Gene g = st().gene;
        State.StartPage page = null;
        for (State.StartPage p : g.startPages) {
            if (p.spSeparate == separate && p.spshow == 1 && (page == null || p.spsortid < page.spsortid)) page = p;
        }
        State.Kefu kefu = null;
        for (State.Kefu k : g.kefu) {
            if (k.kfSeparate == separate) kefu = k;
        }
        State.Agreement agreement = null;
        for (State.Agreement a : g.agreements) {
            if (a.agSeparate == separate && a.agisshow == 1) agreement = a;
        }
        State.AppVersion version = null;
        for (State.AppVersion v : g.appVersions) {
            if (v.atuQufen == deviceType && (version == null || v.atuEdition > version.atuEdition)) version = v;
        }
        Json.Obj body = Json.obj()
                .put("canUseCouponsItemsSum", 0)
                .put("canUseGiftCardInfoSum", 0)
                .put("canUseGiftCardInfoBalance", 0);
        if (page != null) {
            body.put("startPage", Json.obj().put("spid", page.spid).put("spname", page.spname).put("spurl", page.spurl)
                    .put("spsortid", page.spsortid).put("spshow", page.spshow).put("spSeparate", page.spSeparate)
                    .put("spCreateTime", page.spCreateTime).put("spRemarks", page.spRemarks));
        }
        if (kefu != null) {
            body.put("kefu", Json.obj().put("kfid", kefu.kfid).put("kfphone", kefu.kfphone).put("kfaddr", kefu.kfaddr)
                    .put("kfSeparate", kefu.kfSeparate).put("kfsynopsis", kefu.kfsynopsis));
        }
        if (agreement != null) {
            body.put("agreement", Json.obj().put("agid", agreement.agid).put("agtitle", agreement.agtitle)
                    .put("agcontent", agreement.agcontent).put("agurl", agreement.agurl)
                    .put("agisshow", agreement.agisshow).put("agSeparate", agreement.agSeparate)
                    .put("agReleaseTime", agreement.agReleaseTime));
        }
        if (version != null) {
            body.put("appVersion", Json.obj().put("atuid", version.atuid).put("atuQufen", version.atuQufen)
                    .put("atuEdition", version.atuEdition).put("atuName", version.atuName)
                    .put("atuContent", version.atuContent).put("atuDownloadUrl", version.atuDownloadUrl));
        }
        if (page == null || kefu == null) return Json.fail(Json.REFUSED, "暂无启动信息");
        return Json.ok("获取成功", body.o);
    }

    /** GetSMSCodeBean: a new code for the phone (printed to the log, as the SMS gateway would
     *  send it) and the sessionID smsLogin must bring back. */
    JsonObject sendSms(Req req) {
        String phone = req.str("phoneNum", "").trim();
        if (!phone.matches("1\\d{10}")) return Json.fail(Json.BAD_PARAMS, "手机号格式不正确");
        if (!signOk(req.str("sign"), phone)) return Json.fail(Json.REFUSED, "签名错误");
        State.SmsCode c = new State.SmsCode();
        c.phone = phone;
        c.code = digits(st().settings.smsCodeLength);
        c.sessionID = UUID.randomUUID().toString().replace("-", "");
        c.sent = now();
        st().smsCodes.put(phone, c);
        System.out.println("[stand-in SMS] to " + phone + ": 您的验证码是 " + c.code + "，"
                + st().settings.smsCodeValidMinutes + "分钟内有效");
        return Json.ok("验证码已发送", Json.obj().put("sessionID", c.sessionID).o);
    }

    /** VerifySMSCodeBean: checks the signed code and opens a session (sessionID, did). A phone
     *  without an account still logs in (did 0); getDriverInfo then answers dcsid 4. */
    JsonObject smsLogin(Req req) {
        String phone = req.str("phoneNum", "").trim();
        String code = req.str("identifyCode", "").trim();
        if (!signOk(req.str("sign"), code)) return Json.fail(Json.REFUSED, "签名错误");
        if (req.integer("userType", 1) != 1) return Json.fail(Json.REFUSED, "用户类型错误");
        State.SmsCode sent = st().smsCodes.get(phone);
        if (sent == null) return Json.fail(Json.REFUSED, "请先获取验证码");
        if (now() - sent.sent > st().settings.smsCodeValidMinutes * 60_000L) return Json.fail(Json.REFUSED, "验证码已过期，请重新获取");
        if (!sent.code.equals(code)) return Json.fail(Json.REFUSED, "验证码错误");
        if (req.has("sessionID") && !req.str("sessionID").equals(sent.sessionID)) return Json.fail(Json.REFUSED, "验证码已失效，请重新获取");
        st().smsCodes.remove(phone);
        State.Driver d = st().driverByPhone(phone);
        // one session per driver: a new login ends the older ones
        for (Iterator<State.Session> it = st().sessions.values().iterator(); it.hasNext(); ) {
            State.Session s = it.next();
            if (phone.equals(s.phone)) it.remove();
        }
        State.Session s = new State.Session();
        s.sessionId = UUID.randomUUID().toString().replace("-", "");
        s.did = d == null ? 0 : d.did;
        s.phone = phone;
        s.created = now();
        st().sessions.put(s.sessionId, s);
        if (d != null && req.has("deviceUUID")) d.deviceUUID = req.str("deviceUUID");
        return Json.ok("登录成功", Json.obj().put("sessionID", s.sessionId).put("did", s.did).o);
    }

    /** DriverInfoBean: the driver record of the session. */
    JsonObject driverInfo(Req req) {
        State.Session s = st().sessions.get(req.str("sessionId", ""));
        if (s == null) return Json.notLoggedIn();
        State.Driver d = st().driver(s.did);
        if (d == null) {
            JsonObject none = Json.obj()
                    .put("did", 0)
                    .put("dphone", s.phone)
                    .put("driverCountState", Json.obj().put("dcsid", 4).put("dcsname", "账号不存在"))
                    .put("driverState", Json.obj().put("dsid", 2).put("dstate", dstate(2)))
                    .o;
            return Json.ok("该账号不存在", Json.obj().put("sessionID", s.sessionId).put("driver", none).o);
        }
        if (req.has("did") && req.integer("did", -1) != d.did) return Json.fail(Json.REFUSED, "司机信息与登录信息不符");
        return Json.ok("获取成功", driverBody(d, s.sessionId));
    }

    private JsonObject driverBody(State.Driver d, String sessionId) {
        State st = st();
        State.PriceRule rule = st.priceRule(d.car.carid);
        int finished = 0;
        for (State.Order o : st.orders.values()) {
            if (o.did == d.did && (o.osid == 9 || o.osid == 6)) finished++;
        }
        int needFace = st.faceCheckNeeded(d.did, now()) ? 1 : 0;
        Json.Obj car = Json.obj()
                .put("cmid", d.car.cmid)
                .put("did", d.did)
                .put("carnumber", d.car.carnumber)
                .put("brand", d.car.brand)
                .put("Model", d.car.Model)
                .put("vehicleColor", d.car.vehicleColor)
                .put("plateColor", d.car.plateColor)
                .put("seats", d.car.seats)
                .put("cartype", Json.obj().put("ctid", rule.ctid).put("ctype", rule.ctype))
                // DriverInfoBean's carInfo prices are ints: only the type is sent here
                .put("carInfo", Json.obj().put("carid", rule.carid).put("carmodels", rule.carmodels));
        Json.Obj driver = Json.obj()
                .put("did", d.did)
                .put("dname", d.dname)
                .put("dNickName", d.dNickName)
                .put("dphone", d.dphone)
                .put("didcard", d.didcard)
                .put("drivergender", d.drivergender)
                .put("deviceUUID", d.deviceUUID)
                .put("orderNumber", finished)
                .put("fulltimedriver", d.fulltimedriver)
                .put("whetherAllowDispatch", d.whetherAllowDispatch)
                .put("isCanReduce", d.isCanReduce)
                .put("canReceiveCarids", d.canReceiveCarids)
                .put("isshunlu", d.isshunlu)
                .put("dyue", d.dyue)
                .put("kedyue", d.kedyue)
                .put("integralSum", d.integralSum)
                .put("onLineTime", HomeHandlers.onlineSecondsToday(st, d.did, now()))
                .put("driverStarLevel", HomeHandlers.rating(st, d.did))
                .put("dtouxiangurl", d.dtouxiangurl)
                .put("LocationProvince", d.LocationProvince)
                .put("dLocationCity", d.dLocationCity)
                .put("CompanyForShort", d.CompanyForShort)
                .put("PlatformAPoints", d.PlatformAPoints)
                .put("PlatformBPoints", d.PlatformBPoints)
                .put("ExtractARatio", d.ExtractARatio)
                .put("ExtractBRatio", d.ExtractBRatio)
                .put("ReturnRatio", d.ReturnRatio)
                .put("isNeedFaceProve", needFace)
                .put("driverState", Json.obj().put("dsid", d.dsid).put("dstate", dstate(d.dsid)))
                .put("driverCountState", Json.obj().put("dcsid", d.dcsid).put("dcsname", d.dcsname))
                .put("carMessage", car);
        if (d.bankcard != null) {
            driver.put("bankcard", Json.obj().put("bcid", d.bankcard.bcid).put("bcname", d.bankcard.bcname)
                    .put("bcnumber", d.bankcard.bcnumber).put("bcopenbank", d.bankcard.bcopenbank));
        }
        return Json.obj()
                .put("sessionID", sessionId)
                .put("driver", driver)
                .put("bcnumber", d.bankcard == null ? null : d.bankcard.bcnumber)
                .put("isNeedFaceProve", needFace)
                .o;
    }

    /** sign = md5(text + key), hex, as LoginFragment makes it. */
    private boolean signOk(String sign, String text) {
        return sign != null && sign.equalsIgnoreCase(md5(text + st().settings.smsSignKey));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }
}
