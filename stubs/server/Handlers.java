/*
 * Stand-in for the app's backend: what every group of request handlers shares (the server, its
 * live state, the caller's session).
 */
package server;

import java.util.ArrayList;
import java.util.List;

abstract class Handlers {
    final StandInServer server;

    Handlers(StandInServer server) {
        this.server = server;
    }

    /** Registers the group's paths with server.route(...) / server.page(...) / server.standin(...). */
    abstract void register();

    State st() {
        return server.state();
    }

    long now() {
        return server.now();
    }

    /** The driver of the request's sessionId; refuses when the session is unknown or has no
     *  driver account, and when a "did" parameter names another driver. */
    State.Driver caller(Req req) {
        State.Driver d = st().sessionDriver(req.str("sessionId"));
        if (d == null) throw new Json.Refusal(Json.notLoggedIn());
        if (req.has("did") && req.integer("did", -1) != d.did) throw Json.refuse("司机信息与登录信息不符");
        return d;
    }

    /** The order named by rideid, refused unless it is the driver's. */
    State.Order ownRide(State.Driver d, int rideid) {
        State.Order o = st().orderByRideid(rideid);
        if (o == null) throw Json.refuse(Json.BAD_PARAMS, "订单不存在");
        if (o.did != d.did) throw Json.refuse("该订单不属于您");
        return o;
    }

    /** The page of rows the request asks for: start = page number from 1, limit = page size. */
    static <T> List<T> page(List<T> rows, Req req) {
        int page = Math.max(1, req.integer("start", 1));
        int limit = Math.max(1, req.integer("limit", 20));
        int from = Math.min(rows.size(), (page - 1) * limit);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    /** Adds a notification (home notice list) for the driver. */
    static State.Notification notice(State st, int did, int ntype, String title, String content, String trnumber, long now) {
        int ntid = 1;
        for (State.Notification n : st.notifications) ntid = Math.max(ntid, n.ntid + 1);
        State.Notification n = new State.Notification();
        n.ntid = ntid;
        n.pid = did;
        n.ntype = ntype;
        n.nttitle = title;
        n.ntcontent = content;
        n.trnumber = trnumber;
        n.ntCreateTime = now;
        st.notifications.add(n);
        return n;
    }

    /** Prints an SMS to the log, as the SMS gateway would send it. */
    static void sms(String phone, String text) {
        System.out.println("[stand-in SMS] to " + phone + ": " + text);
    }

    /** Paging with a page number and size under other names (pagenum/pages and the like). */
    static <T> List<T> page(List<T> rows, int page, int size) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** 138****0001. */
    static String maskPhone(String phone) {
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** The plainest HTML page: the title as a heading over the paragraphs, each text escaped. */
    static String html(String title, String... paragraphs) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html lang=\"zh-CN\"><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>")
                .append(escape(title)).append("</title></head>\n<body>\n<h3>").append(escape(title)).append("</h3>\n");
        for (String p : paragraphs) b.append("<p>").append(escape(p)).append("</p>\n");
        return b.append("</body></html>\n").toString();
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String dstate(int dsid) {
        switch (dsid) {
            case 0:
                return "听单中";
            case 1:
                return "服务中";
            default:
                return "收车";
        }
    }
}
