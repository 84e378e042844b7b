// Part of the stand-in rental server used by the tests and for running the app (not part of the app).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** One decoded request frame with the user its session belongs to. */
public final class Request {
    public final int cmd, seq;
    public final JSONObject body;
    public final JSONObject user;
    public final Db db;
    public final String session;

    Request(int cmd, int seq, JSONObject body, JSONObject user, Db db, String session) {
        this.cmd = cmd;
        this.seq = seq;
        this.body = body == null ? new JSONObject() : body;
        this.user = user;
        this.db = db;
        this.session = session;
    }

    /** Value of a body key, matched case-insensitively (fastjson writes getter keys lower-cased); null if absent. */
    public Object value(String key) {
        if (body.containsKey(key))
            return body.get(key);
        for (Map.Entry<String, Object> e : body.entrySet())
            if (e.getKey().equalsIgnoreCase(key))
                return e.getValue();
        return null;
    }

    public String str(String key) {
        Object v = value(key);
        return v == null ? null : v.toString();
    }

    /** Like str, but a missing or blank value is a bad request (status 2). */
    public String need(String key) throws Failure {
        String v = str(key);
        if (v == null || v.trim().isEmpty())
            throw new Failure(2, "缺少参数 " + key);
        return v.trim();
    }

    public int integer(String key, int def) {
        Object v = value(key);
        if (v instanceof Number)
            return ((Number) v).intValue();
        if (v == null || v.toString().trim().isEmpty())
            return def;
        return (int) Double.parseDouble(v.toString().trim());
    }

    public double dbl(String key, double def) {
        Object v = value(key);
        if (v instanceof Number)
            return ((Number) v).doubleValue();
        if (v == null || v.toString().trim().isEmpty())
            return def;
        return Double.parseDouble(v.toString().trim());
    }

    public JSONObject needUser() throws Failure {
        if (user == null)
            throw new Failure(10101, "请先登录");
        return user;
    }
}
