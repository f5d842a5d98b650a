/*
 * Stand-in for the app's backend: the driver's wallet (overview, withdraw, bank card,
 * recharge, account flow, withdrawal records), and the bank-card check service the app
 * calls at NetConfig.BANK_CARD_CHECK (here SERVER + "ext/bankcard/", GET bank3).
 *
 * Balance: dyue is the total, kedyue the part that may be withdrawn (the rest is 未到账). Every
 * change of balance is a line of the account flow (type 1 income, 2 expense; ntype see
 * State.AccountFlow): ride income (TripHandlers), reassignment fees and refunds, withdrawals,
 * invitation rewards.
 *
 * Withdrawal (ecsid): app/driverExtractCash.ssm needs a bound card, a withdraw day
 * (settings.withdrawWeekdays) and 0 < amount <= kedyue; the amount leaves both balances at once
 * -> 0 processing (flow ntype 2) --POST /standin/withdraw?decsFlowNumber=&result=success--> 2 paid
 * out (flow ntype 0, notice "提现到账") | --result=fail--> 1 failed (flow ntype 1; the money back
 * with a flow line ntype 8 "提现退回"; notice "提现失败").
 * Recharge: app/driverRecharge.ssm (signCo = md5(amount text + rechargeSignKey)) makes an unpaid
 * recharge and answers the Alipay order string (pmtid 1, signed SHA256withRSA with the stand-in's
 * own key) or a WeChat H5 pay link (pmtid 0, files/pay/wxh5.html). Nothing is credited.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Binds each wallet and bank-card route to a handler in register(), and every handler works on the
 * shared State, most of them for the driver that caller(req) resolves. A withdrawal record keeps
 * the trnumber of its expense line, so bankPaysOut can find that line later, relabel it, and then
 * return the money or confirm the payout. The static helpers flow, credit, debit, rideType and
 * cardNumberOk are static and not private, so code outside these handlers can call them, and each
 * balance change goes through round2.
 */
class WalletHandlers extends Handlers {
    private static final String[] WEEKDAYS = {"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** The stand-in's key for signing Alipay order strings (made at the first recharge). */
    private KeyPair alipayKeys;

    WalletHandlers(StandInServer server) {
        super(server);
    }

    @Override
    void register() {
        server.route("app/driverExtractCashHome.ssm", this::home);
        server.route("app/driverExtractCash.ssm", this::withdraw);
        server.route("app/driverGetExtractCash.ssm", this::withdrawals);
        server.route("app/getAccountflowList.ssm", this::flows);
        server.route("app/getAccountflow.ssm", this::flowOne);
        server.route("bankcard/bank3", this::bankCheck);
        server.route("app/driverUpdateBankCardInfo.ssm", this::bindCard);
        server.route("app/driverRecharge.ssm", this::recharge);
        server.standin("withdraw", this::bankPaysOut);
    }

    /** DriverExtractCashHomeBean: total, withdrawable, the withdraw-day rule, the bound card. */
    JsonObject home(Req req) {
        State.Driver d = caller(req);
        return Json.ok("获取成功", Json.obj()
                .put("bcnumber", d.bankcard == null ? null : d.bankcard.bcnumber)
                .put("driverCount", State.round2(d.dyue))
                .put("sumDriverIncomeCanExtract", State.round2(d.kedyue))
                .put("ruleMsg", ruleMsg())
                .put("flagRule", new JsonPrimitive(withdrawDay()))
                .put("isBingdingBankcard", new JsonPrimitive(d.bankcard != null)).o);
    }

    /** BaseBean: withdraws decsjine (pmtid 2, to the bound card). */
    JsonObject withdraw(Req req) {
        State st = st();
        State.Driver d = caller(req);
        if (req.integer("pmtid", 2) != 2) return Json.fail(Json.BAD_PARAMS, "不支持的提现方式");
        if (d.bankcard == null) return Json.fail(Json.REFUSED, "请您先绑定银行卡后再提现");
        if (!withdrawDay()) return Json.fail(Json.REFUSED, "请在规定的提现日进行提现（" + ruleMsg() + "）");
        String text = req.str("decsjine", "").trim();
        if (!text.matches("\\d+(\\.\\d{1,2})?")) return Json.fail(Json.BAD_PARAMS, "提现金额有误");
        double amount = Double.parseDouble(text);
        if (amount <= 0) return Json.fail(Json.BAD_PARAMS, "提现金额须大于0");
        if (amount > d.kedyue + 0.005) return Json.fail(Json.REFUSED, "可提现金额不足");
        State.Withdrawal w = new State.Withdrawal();
        w.decsid = st.nextDecsid++;
        w.did = d.did;
        w.deccreatetime = now();
        w.decsFlowNumber = "DX" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(w.deccreatetime)) + w.decsid;
        w.decsjine = State.round2(amount);
        w.bcnumber = d.bankcard.bcnumber;
        debit(d, w.decsjine);
        State.AccountFlow f = flow(st, d.did, 2, 2, w.decsjine, "提现", now());
        f.orderid = w.decsFlowNumber;
        f.activename = "提现到银行卡";
        w.flowTrnumber = f.trnumber;
        st.withdrawals.add(w);
        return Json.ok("提现申请已提交，请等待银行处理");
    }

    /** ExtractCashListBean: the driver's withdrawals, newest first; empty filters are none. */
    JsonObject withdrawals(Req req) {
        State.Driver d = caller(req);
        long begin = State.parseTime(req.str("begintime"));
        long end = State.parseTime(req.str("endtime"));
        List<State.Withdrawal> rows = new ArrayList<>();
        for (State.Withdrawal w : st().withdrawals) {
            if (w.did != d.did) continue;
            if (begin != 0 && w.deccreatetime < begin) continue;
            if (end != 0 && w.deccreatetime >= end) continue;
            if (req.has("ecsid") && req.integer("ecsid", -1) != w.ecsid) continue;
            if (req.has("pmtid") && req.integer("pmtid", -1) != w.pmtid) continue;
            if (req.has("decsid") && req.integer("decsid", -1) != w.decsid) continue;
            if (req.has("decsFlowNumber") && !req.str("decsFlowNumber").equals(w.decsFlowNumber)) continue;
            rows.add(0, w);
        }
        JsonArray list = new JsonArray();
        for (State.Withdrawal w : page(rows, req)) {
            list.add(Json.obj().put("decsid", w.decsid).time("deccreatetime", w.deccreatetime)
                    .put("decsFlowNumber", w.decsFlowNumber).put("decsjine", w.decsjine).put("ecsid", w.ecsid)
                    .put("pmtid", w.pmtid).put("bcnumber", w.bcnumber).o);
        }
        return Json.ok("获取成功", Json.obj().put("driverExtractCashStreamList", list).o);
    }

    /** GetAccountFlowListBean: the driver's (pid) flow, type "" all, "1" income, "2" expense,
     *  newest first; countDay is the day's total of the lines shown (net for all). */
    JsonObject flows(Req req) {
        State.Driver d = caller(req);
        if (req.has("pid") && req.integer("pid", -1) != d.did) return Json.fail(Json.REFUSED, "司机信息与登录信息不符");
        String type = req.str("type", "");
        if (!type.isEmpty() && !type.equals("1") && !type.equals("2")) return Json.fail(Json.BAD_PARAMS, "type 只能为空、1或2");
        List<State.AccountFlow> rows = new ArrayList<>();
        for (State.AccountFlow f : st().accountFlows) {
            if (f.pid == d.did && (type.isEmpty() || String.valueOf(f.type).equals(type))) rows.add(f);
        }
        rows.sort((a, b) -> a.createdate != b.createdate ? Long.compare(b.createdate, a.createdate) : b.serialid - a.serialid);
        JsonArray list = new JsonArray();
        for (State.AccountFlow f : page(rows, req)) {
            double day = 0;
            for (State.AccountFlow g : rows) {
                if (State.startOfToday(g.createdate) == State.startOfToday(f.createdate)) {
                    day += type.isEmpty() && g.type == 2 ? -g.amount : g.amount;
                }
            }
            JsonObject row = line(f);
            row.addProperty("countDay", State.round2(day));
            list.add(row);
        }
        return Json.ok("获取成功", Json.obj().put("sessionID", req.str("sessionId")).put("accountflowList", list).o);
    }

    /** AccountAlowBean: one line of the driver's flow by trnumber. */
    JsonObject flowOne(Req req) {
        State.Driver d = caller(req);
        State.AccountFlow f = st().flow(req.str("trnumber"));
        if (f == null || f.pid != d.did) return Json.fail(Json.BAD_PARAMS, "流水不存在");
        return Json.ok("获取成功", Json.obj().put("sessionID", req.str("sessionId")).put("accountflow", line(f)).o);
    }

    /** BankBean: the bank-card check service (bank3: name, card number, ID number). code "0" the
     *  three belong together, "1" they do not, "2" the card number is not valid, "3" bad input. */
    JsonObject bankCheck(Req req) {
        String name = req.str("acct_name", "").trim();
        String pan = req.str("acct_pan", "").trim();
        String id = req.str("cert_id", "").trim();
        String code;
        String msg;
        if (name.isEmpty() || pan.isEmpty() || id.isEmpty() || !"01".equals(req.str("cert_type", "01"))) {
            code = "3";
            msg = "参数不完整或证件类型不支持";
        } else if (!cardNumberOk(pan)) {
            code = "2";
            msg = "银行卡号无效";
        } else if (!SignUpHandlers.idNumberOk(id)) {
            code = "3";
            msg = "身份证号码格式不正确";
        } else if (SignUpHandlers.personKnown(st(), name, id) == 1) {
            code = "0";
            msg = "认证通过";
        } else {
            code = "1";
            msg = "认证信息不一致";
        }
        JsonObject body = Json.obj().put("ret_code", 0).put("code", code).put("msg", msg)
                .put("acct_name", name).put("acct_pan", pan).o;
        return Json.obj().put("showapi_res_code", 0).put("showapi_res_error", "")
                .put("showapi_res_id", UUID.randomUUID().toString().replace("-", ""))
                .put("showapi_res_body", body).o;
    }

    /** DriverBandCardBean: binds the driver's own card (bcname must be his name). */
    JsonObject bindCard(Req req) {
        State.Driver d = caller(req);
        String name = req.str("bcname", "").trim();
        String number = req.str("bcnumber", "").replace(" ", "");
        if (d.dname == null || !d.dname.equals(name)) return Json.fail(Json.REFUSED, "请使用本人的银行卡进行绑定");
        if (!cardNumberOk(number)) return Json.fail(Json.BAD_PARAMS, "银行卡号不正确");
        if (!req.has("bcopenbank")) return Json.fail(Json.BAD_PARAMS, "请填写开户行");
        if (!req.has("bcProvince") || !req.has("bcCityName")) return Json.fail(Json.BAD_PARAMS, "请选择开户行所在地");
        for (State.Driver x : st().drivers) {
            if (x != d && x.bankcard != null && number.equals(x.bankcard.bcnumber)) {
                return Json.fail(Json.REFUSED, "该银行卡已被其他账号绑定");
            }
        }
        for (State.Withdrawal w : st().withdrawals) {
            if (w.did == d.did && w.ecsid == 0) return Json.fail(Json.REFUSED, "有提现正在处理中，暂不能更换银行卡");
        }
        State.Bankcard c = new State.Bankcard();
        c.bcid = d.bankcard != null ? d.bankcard.bcid : d.did;
        c.bcname = name;
        c.bcnumber = number;
        c.bcopenbank = req.str("bcopenbank");
        c.bcProvince = req.str("bcProvince");
        d.bankcard = c;
        return Json.ok("绑定成功");
    }

    /** RechargeZFBBean (pmtid 1, aliPayRes) / RechargeWXBean (pmtid 0, WXres.mweb_url): an unpaid
     *  recharge of dropaymentjine. */
    JsonObject recharge(Req req) throws Exception {
        State st = st();
        State.Driver d = caller(req);
        int pmtid = req.integer("pmtid", -1);
        if (pmtid != 0 && pmtid != 1) return Json.fail(Json.BAD_PARAMS, "不支持的支付方式");
        String text = req.str("dropaymentjine", "").trim();
        String sign = req.str("signCo", "");
        if (!sign.equalsIgnoreCase(AccountHandlers.md5(text + st.settings.rechargeSignKey))) {
            return Json.fail(Json.REFUSED, "签名错误");
        }
        double pay = req.dbl("dropaymentjine", -1);
        double reach = req.dbl("droreachjine", -1);
        if (pay <= 0 || pay > st.settings.rechargeMax || Math.abs(pay - State.round2(pay)) > 1e-9) {
            return Json.fail(Json.BAD_PARAMS, "充值金额有误（0.01至" + String.format(Locale.ROOT, "%.2f", st.settings.rechargeMax) + "元）");
        }
        if (Math.abs(reach - pay) > 0.005) return Json.fail(Json.BAD_PARAMS, "到账金额有误");
        State.Recharge r = new State.Recharge();
        r.droid = st.nextDroid++;
        r.did = d.did;
        r.created = now();
        r.orderNo = "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(r.created)) + r.droid;
        r.dropaymentjine = State.round2(pay);
        r.droreachjine = State.round2(reach);
        r.pmtid = pmtid;
        r.body = req.str("body", "余额充值");
        r.detail = req.str("detail", "");
        st.recharges.add(r);
        String amount = String.format(Locale.ROOT, "%.2f", r.dropaymentjine);
        if (pmtid == 1) {
            return Json.ok("下单成功", Json.obj().put("aliPayRes", alipayOrder(r, amount)).o);
        }
        String mweb = server.url() + "app/pay/wxh5.html?prepay_id=wx" + r.orderNo + "&package=" + r.droid
                + "&total_fee=" + amount;
        return Json.ok("下单成功", Json.obj().put("WXres", Json.obj().put("mweb_url", mweb)
                .put("prepay_id", "wx" + r.orderNo).put("out_trade_no", r.orderNo)).o);
    }

    // ---------------------------------------------------------------- /standin/ (bank, payment platform)

    /** The bank's answer to a withdrawal (decsFlowNumber, result success|fail). */
    JsonObject bankPaysOut(Req req) {
        State st = st();
        State.Withdrawal w = null;
        for (State.Withdrawal x : st.withdrawals) {
            if (x.decsFlowNumber.equals(req.str("decsFlowNumber"))) w = x;
        }
        if (w == null) return Json.fail(Json.BAD_PARAMS, "提现记录不存在");
        if (w.ecsid != 0) return Json.fail(Json.REFUSED, "该提现已处理 (ecsid " + w.ecsid + ")");
        String result = req.str("result", "");
        if (!result.equals("success") && !result.equals("fail")) return Json.fail(Json.BAD_PARAMS, "result 为 success 或 fail");
        State.Driver d = st.driver(w.did);
        State.AccountFlow f = st.flow(w.flowTrnumber);
        String tail = w.bcnumber == null || w.bcnumber.length() < 4 ? "" : "（尾号" + w.bcnumber.substring(w.bcnumber.length() - 4) + "）";
        String amount = String.format(Locale.ROOT, "%.2f", w.decsjine);
        if (result.equals("success")) {
            w.ecsid = 2;
            if (f != null) {
                f.ntype = 0;
                f.serialname = "提现成功";
            }
            notice(st, d.did, 1, "提现到账", "您申请的提现" + amount + "元已到账" + tail + "，请注意查收。", w.flowTrnumber, now());
        } else {
            w.ecsid = 1;
            if (f != null) {
                f.ntype = 1;
                f.serialname = "提现失败";
            }
            credit(d, w.decsjine);
            State.AccountFlow back = flow(st, d.did, 1, 8, w.decsjine, "提现退回", now());
            back.orderid = w.decsFlowNumber;
            back.ordertype = "提现退回";
            notice(st, d.did, 1, "提现失败", "您申请的提现" + amount + "元未能转入银行卡" + tail + "，款项已退回余额。", w.flowTrnumber, now());
        }
        server.push().send("sj" + d.dphone, Json.obj().put("key1", 1011).put("trnumber", w.flowTrnumber).o);
        return Json.ok(result.equals("success") ? "已打款" : "已退回");
    }

    // ---------------------------------------------------------------- shared

    /** A new line of the driver's account flow. */
    static State.AccountFlow flow(State st, int did, int type, int ntype, double amount, String serialname, long now) {
        State.AccountFlow f = new State.AccountFlow();
        f.serialid = st.nextSerialid++;
        f.pid = did;
        f.createdate = now;
        f.type = type;
        f.ntype = ntype;
        f.amount = State.round2(amount);
        f.serialname = serialname;
        f.trnumber = "LS" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + f.serialid;
        st.accountFlows.add(f);
        return f;
    }

    static void credit(State.Driver d, double amount) {
        d.dyue = State.round2(d.dyue + amount);
        d.kedyue = State.round2(d.kedyue + amount);
    }

    /** Takes the amount off both balances (the withdrawable one not below 0). */
    static void debit(State.Driver d, double amount) {
        d.dyue = State.round2(d.dyue - amount);
        d.kedyue = State.round2(Math.max(0, d.kedyue - amount));
    }

    /** 实时用车, 预约用车, 接机/站, 送机/站, 日租, 半日租. */
    static String rideType(State.Order o) {
        switch (o.stid) {
            case 1:
                return "接机/站";
            case 2:
                return "送机/站";
            case 3:
                return "日租";
            case 4:
                return "半日租";
            default:
                return o.ridisnow == 1 ? "预约用车" : "实时用车";
        }
    }

    /** 15 to 19 digits passing the Luhn check. */
    static boolean cardNumberOk(String n) {
        if (n == null || !n.matches("\\d{15,19}")) return false;
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int digit = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject line(State.AccountFlow f) {
        return Json.obj()
                .put("serialid", f.serialid)
                .put("pid", f.pid)
                .time("createdate", f.createdate)
                .put("type", f.type)
                .put("ntype", f.ntype)
                .put("amount", f.amount)
                .put("serialname", f.serialname)
                .put("trnumber", f.trnumber)
                .put("orderid", f.orderid)
                .put("ordertype", f.ordertype)
                .put("rechargetype", f.rechargetype)
                .put("activename", f.activename)
                .put("yqperson", f.yqperson)
                .put("holderType", 0).o;
    }

    private boolean withdrawDay() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now());
        int day = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1; // Monday 1 .. Sunday 7
        return st().settings.withdrawWeekdays.contains(day);
    }

    private String ruleMsg() {
        List<Integer> days = st().settings.withdrawWeekdays;
        if (days.isEmpty()) return "暂不开放提现";
        if (days.size() >= 7) return "每天均可提现";
        StringBuilder sb = new StringBuilder("每");
        for (int i = 0; i < days.size(); i++) {
            int day = days.get(i);
            if (day < 1 || day > 7) continue;
            if (sb.length() > 1) sb.append("、");
            sb.append(WEEKDAYS[day]);
        }
        return sb.append("可提现").toString();
    }

    /** The Alipay app-pay order string: URL-encoded pairs, sign = SHA256withRSA over the sorted pairs. */
    private String alipayOrder(State.Recharge r, String amount) throws Exception {
        if (alipayKeys == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            alipayKeys = g.generateKeyPair();
        }
        JsonObject biz = Json.obj()
                .put("out_trade_no", r.orderNo)
                .put("total_amount", amount)
                .put("subject", r.body)
                .put("body", r.detail)
                .put("product_code", "QUICK_MSECURITY_PAY")
                .put("timeout_express", "30m").o;
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", st().settings.alipayAppId);
        p.put("biz_content", biz.toString());
        p.put("charset", "utf-8");
        p.put("format", "json");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(r.created)));
        p.put("version", "1.0");
        StringBuilder content = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (content.length() > 0) {
                content.append('&');
                encoded.append('&');
            }
            content.append(e.getKey()).append('=').append(e.getValue());
            encoded.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(alipayKeys.getPrivate());
        s.update(content.toString().getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getEncoder().encodeToString(s.sign());
        return encoded.append("&sign=").append(URLEncoder.encode(sign, "UTF-8")).toString();
    }
}
