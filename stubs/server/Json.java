/*
 * Stand-in for the app's backend: the answer envelope the app's beans read
 * ({"ret":200,"msg":..,"data":{"title":..,"content":..,"Databody":{..},"time":..}}; ret 200 is
 * success for every caller), and small builders for JSON objects.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Json {
    public static final int OK = 200;
    /** Refused: a rule of the backend says no (wrong state, wrong code, taken order, ...). */
    public static final int REFUSED = 300;
    /** Unknown or expired sessionId. */
    public static final int NOT_LOGGED_IN = 401;
    /** A parameter is missing or does not name anything known. */
    public static final int BAD_PARAMS = 400;

    private Json() {
    }

    /** Success with a Databody. */
    public static JsonObject ok(String msg, JsonObject databody) {
        JsonObject data = new JsonObject();
        data.addProperty("title", msg);
        data.addProperty("content", "");
        data.add("Databody", databody == null ? new JsonObject() : databody);
        data.addProperty("time", State.formatTime(System.currentTimeMillis()));
        JsonObject o = new JsonObject();
        o.addProperty("ret", OK);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    /** Success without data (BaseBean-shaped answers). */
    public static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", OK);
        o.addProperty("msg", msg);
        return o;
    }

    public static JsonObject fail(int ret, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("msg", msg);
        return o;
    }

    public static JsonObject notLoggedIn() {
        return fail(NOT_LOGGED_IN, "未登录或登录已过期，请重新登录");
    }

    /** Thrown by a handler to answer with a refusal at once ({"ret":..,"msg":..}). */
    public static final class Refusal extends RuntimeException {
        public final transient JsonObject answer;

        public Refusal(JsonObject answer) {
            super(answer.toString(), null, false, false);
            this.answer = answer;
        }
    }

    public static Refusal refuse(int ret, String msg) {
        return new Refusal(fail(ret, msg));
    }

    public static Refusal refuse(String msg) {
        return refuse(REFUSED, msg);
    }

    /** A fluent JSON object builder: obj().put("a", 1).put("b", "x").o */
    public static Obj obj() {
        return new Obj();
    }

    public static final class Obj {
        public final JsonObject o = new JsonObject();

        public Obj put(String k, String v) {
            o.addProperty(k, v);
            return this;
        }

        public Obj put(String k, Number v) {
            o.addProperty(k, v);
            return this;
        }

        public Obj put(String k, JsonElement v) {
            o.add(k, v);
            return this;
        }

        public Obj put(String k, Obj v) {
            o.add(k, v == null ? null : v.o);
            return this;
        }

        /** Time as yyyy/MM/dd HH:mm:ss; null when 0. */
        public Obj time(String k, long millis) {
            o.addProperty(k, State.formatTime(millis));
            return this;
        }
    }

    public static JsonArray array() {
        return new JsonArray();
    }
}
