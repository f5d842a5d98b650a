/*
 * Stand-in for the app's backend: a registered driver's sign-up for audit (dcsid 1), and the
 * ID-card check service the app calls at NetConfig.ID_CARD_CHECK (here SERVER + "ext/idcard/",
 * GET idcard: name and ID number against the drivers and the seed's citizens; status "01" they
 * belong together, "02" they do not, "202" no such ID number, "204" bad name, "205" bad ID number).
 * app/driverInfoPicUpdate.ssm stores one of the eight photos (part driverPic, driverPicName);
 * app/driverUpdateForAudit.ssm takes name, ID number, city and licence date once all eight photos
 * are there and the name fits the ID number -> waiting for the audit (auditState 1).
 * POST /standin/audit?did=&result=pass|reject&reason= is the platform's audit: pass makes the
 * account normal (dcsid 3), reject lets the driver submit again.
 */
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

class SignUpHandlers extends Handlers {
    /** The photos SubmitInfoFragment uploads, by the name it sends, with what they show. */
    private static final Map<String, String> PICTURES = new LinkedHashMap<>();
    private static final int MAX_UPLOAD = 5 * 1024 * 1024;

    static {
        PICTURES.put("didcardurl", "身份证人像面");
        PICTURES.put("didcardBackurl", "身份证国徽面");
        PICTURES.put("driveurl", "驾驶证");
        PICTURES.put("dtravelurl", "行驶证");
        PICTURES.put("dPolicyImg", "保单");
        PICTURES.put("dCompetencyCardImg", "资格证");
        PICTURES.put("dOperationCardImg", "营运证");
        PICTURES.put("dManAndCarImg", "人车合影");
    }

    SignUpHandlers(StandInServer server) {
        super(server);
    }

    @Override
    void register() {
        server.route("app/driverInfoPicUpdate.ssm", this::photo);
        server.route("idcard/idcard", this::idCheck);
        server.route("app/driverUpdateForAudit.ssm", this::submit);
        server.standin("audit", this::audit);
    }

    /** DriverInfoPicUpdateBean: one sign-up photo (driverPicName) of a driver not audited yet. */
    JsonObject photo(Req req) throws IOException {
        State.Driver d = signingUp(req);
        String name = req.str("driverPicName", "");
        if (!PICTURES.containsKey(name)) return Json.fail(Json.BAD_PARAMS, "照片类型不正确");
        byte[] data = req.files.get("driverPic");
        if (data == null || data.length == 0) return Json.fail(Json.BAD_PARAMS, "请选择" + PICTURES.get(name) + "照片");
        if (data.length > MAX_UPLOAD) return Json.fail(Json.REFUSED, "图片不能超过5M");
        State.Upload u = new State.Upload();
        u.path = server.storeUpload("driver", req.str("driverPic"), data);
        u.did = d.did;
        u.kind = name;
        u.size = data.length;
        u.time = now();
        st().uploads.add(u);
        d.pics.put(name, u.path);
        return Json.ok(PICTURES.get(name) + "照片上传成功");
    }

    /** PersonalInfoBean: the ID-card check service. */
    JsonObject idCheck(Req req) {
        String name = req.str("name", "").trim();
        String id = req.str("idCard", "").trim().toUpperCase();
        String status;
        String msg;
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
            status = "204";
            msg = "姓名格式不正确";
        } else if (!idNumberOk(id)) {
            status = "205";
            msg = "身份证号格式不正确";
        } else {
            int known = personKnown(st(), name, id);
            status = known == 1 ? "01" : known == 0 ? "02" : "202";
            msg = known == 1 ? "实名认证通过" : known == 0 ? "实名认证不通过" : "无此身份证号码";
        }
        JsonObject o = Json.obj().put("status", status).put("msg", msg).put("name", name).put("idCard", id).o;
        if (status.equals("01")) {
            o.addProperty("sex", (id.charAt(16) - '0') % 2 == 1 ? "男" : "女");
            o.addProperty("birthday", id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
        }
        return o;
    }

    /** DriverUpdateForAuditBean: submits the sign-up for the audit. */
    JsonObject submit(Req req) {
        State st = st();
        State.Driver d = signingUp(req);
        String name = req.str("dname", "").trim();
        String id = req.str("didcard", "").trim().toUpperCase();
        String city = req.str("dLocationCity", "").trim();
        String licence = req.str("GetDriverLicenseDate", "").trim();
        if (name.isEmpty()) return Json.fail(Json.BAD_PARAMS, "请填写真实姓名");
        if (!idNumberOk(id)) return Json.fail(Json.BAD_PARAMS, "身份证号格式不正确");
        if (city.isEmpty()) return Json.fail(Json.BAD_PARAMS, "请选择所在城市");
        long licenceDate;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            licenceDate = f.parse(licence).getTime();
        } catch (ParseException e) {
            return Json.fail(Json.BAD_PARAMS, "请选择初次领取驾驶证日期");
        }
        if (licenceDate > now()) return Json.fail(Json.BAD_PARAMS, "初次领取驾驶证日期有误");
        for (Map.Entry<String, String> p : PICTURES.entrySet()) {
            if (!d.pics.containsKey(p.getKey())) return Json.fail(Json.REFUSED, p.getValue() + "照片没有上传");
        }
        if (personKnown(st, name, id) != 1) return Json.fail(Json.REFUSED, "姓名与身份证号不一致");
        for (State.Driver x : st.drivers) {
            if (x != d && id.equals(x.didcard)) return Json.fail(Json.REFUSED, "该身份证号已注册");
        }
        d.dname = name;
        d.didcard = id;
        d.drivergender = (id.charAt(16) - '0') % 2 == 1 ? 1 : 2;
        d.dLocationCity = city;
        d.getDriverLicenseDate = licence;
        d.auditState = 1;
        d.auditRemark = null;
        return Json.ok("资料已提交，请耐心等待审核");
    }

    /** The platform's audit of a submitted sign-up. */
    JsonObject audit(Req req) {
        State.Driver d = st().driver(req.integer("did", -1));
        if (d == null) return Json.fail(Json.BAD_PARAMS, "司机不存在");
        if (d.dcsid != 1 || d.auditState != 1) return Json.fail(Json.REFUSED, "该司机没有待审核的资料");
        String result = req.str("result", "");
        if (result.equals("pass")) {
            d.dcsid = 3;
            d.dcsname = "正常";
            d.auditState = 0;
            return Json.ok("审核通过");
        }
        if (result.equals("reject")) {
            d.auditState = 2;
            d.auditRemark = req.str("reason", "资料不符合要求");
            return Json.ok("已驳回");
        }
        return Json.fail(Json.BAD_PARAMS, "result 为 pass 或 reject");
    }

    // ---------------------------------------------------------------- shared

    /** An 18-character ID number: a real birth date and the GB 11643 check character. */
    static boolean idNumberOk(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
            f.setLenient(false);
            f.parse(id.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** 1 the ID number is known and belongs to name, 0 known with another name, -1 not known. */
    static int personKnown(State st, String name, String id) {
        int found = -1;
        for (State.Driver d : st.drivers) {
            if (d.didcard != null && d.didcard.equalsIgnoreCase(id)) found = name.equals(d.dname) ? 1 : Math.max(found, 0);
        }
        for (State.Citizen c : st.citizens) {
            if (c.idcard != null && c.idcard.equalsIgnoreCase(id)) found = name.equals(c.name) ? 1 : Math.max(found, 0);
        }
        return found;
    }

    // ---------------------------------------------------------------- helpers

    /** The session's driver, while his account waits for sign-up (dcsid 1) and nothing is in audit. */
    private State.Driver signingUp(Req req) {
        State.Driver d = caller(req);
        if (d.dcsid == 3) throw Json.refuse("您的资料已审核通过");
        if (d.dcsid == 2) throw Json.refuse("您的账号已被封停");
        if (d.auditState == 1) throw Json.refuse("资料审核中，请耐心等待");
        return d;
    }
}
