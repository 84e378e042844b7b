// Part of the stand-in rental server used by the tests and for running the app (not part of the app).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The server's data: the seed file in memory, sessions and SMS codes. */
public final class Db {
    /** Commands answered with 10101 "请先登录" when the request carries no valid session. */
    public static final Set<Integer> NEEDS_USER = Set.of(4097, 5121, 5233, 5632, 8481, 8487, 9313, 9319, 9360,
            9361, 9363, 10546, 10548, 10560, 10566, 10625, 10626, 25089, 25091, 25095, 25125, 25143, 25145, 25345);

    public final JSONObject seed;
    public final JSONArray orders;
    /** Port of the HTTP side (update file, signing page); set by RentServer. */
    public volatile int httpPort = RentServer.HTTP_PORT;
    /** How long an SMS code stays valid; a test may shorten it. */
    public volatile long smsValidMillis = 5 * 60 * 1000L;

    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>(); // phone/type -> {code, expiry}
    private final Map<String, String> lastCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Db(File seedFile) {
        try {
            seed = JSON.parseObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8),
                    Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read seed " + seedFile.getAbsolutePath(), e);
        }
        orders = list("orders");
    }

    /** stubs/server/seed.json from the working directory (or a parent of it), or the path in -Dstubserver.seed. */
    static File seedFile() {
        String p = System.getProperty("stubserver.seed");
        if (p != null && !p.isEmpty())
            return new File(p);
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/seed.json");
            if (f.isFile())
                return f;
        }
        return new File("stubs/server/seed.json");
    }

    public synchronized JSONArray list(String key) {
        JSONArray a = seed.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            seed.put(key, a);
        }
        return a;
    }

    public synchronized JSONObject findBy(String listKey, String field, Object value) {
        for (Object o : list(listKey)) {
            JSONObject rec = (JSONObject) o;
            if (same(rec.get(field), value))
                return rec;
        }
        return null;
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null)
            return a == b;
        if (a instanceof Number && b instanceof Number)
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        return a.toString().equals(b.toString());
    }

    public synchronized JSONObject userBySession(String s) {
        return s == null || s.isEmpty() ? null : sessions.get(s);
    }

    public synchronized String newSession(JSONObject user) {
        String s = UUID.randomUUID().toString().replace("-", "");
        sessions.put(s, user);
        return s;
    }

    public synchronized void endSession(String s) {
        if (s != null)
            sessions.remove(s);
    }

    /** The stand-in for the SMS gateway: the code is printed to the log and kept for the tests. */
    public synchronized String issueSmsCode(String phone, int verifyType) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + verifyType, new String[]{code, String.valueOf(System.currentTimeMillis() + smsValidMillis)});
        lastCodes.put(phone, code);
        System.out.println("SMS " + phone + " " + code);
        return code;
    }

    /** True once for the code last issued to this phone for this purpose, within smsValidMillis. */
    public synchronized boolean checkSmsCode(String phone, int verifyType, String code) {
        String[] c = smsCodes.get(phone + "/" + verifyType);
        if (c == null || code == null || !c[0].equals(code.trim()) || System.currentTimeMillis() > Long.parseLong(c[1]))
            return false;
        smsCodes.remove(phone + "/" + verifyType);
        return true;
    }

    public synchronized String lastSmsCode(String phone) {
        return lastCodes.get(phone);
    }

    /** The served update file: a small made-up package named after the latest version (not a real APK). */
    public synchronized byte[] updateFile() {
        JSONObject v = seed.getJSONObject("version");
        return ("stand-in update package " + (v == null ? "" : v.getString("Latest"))).getBytes(StandardCharsets.UTF_8);
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
