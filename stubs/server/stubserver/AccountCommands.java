// Part of the stand-in rental server used by the tests and for running the app (not part of the app).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

/** Account commands: login/logout, version check, SMS codes, register, passwords, phone, profile, home. */
final class AccountCommands {
    static final int REGISTER = 1, RESET_PASSWORD = 2, CHANGE_PHONE = 7, ALIPAY = 10;

    static void register(Map<Integer, Command> c) {
        c.put(4096, AccountCommands::login);
        c.put(4097, r -> {
            r.db.endSession(r.session);
            return codeContent(1, "注销成功");
        });
        c.put(4176, AccountCommands::checkVersion);
        c.put(5392, AccountCommands::sendSmsCode);
        c.put(5381, AccountCommands::registerUser);
        c.put(5383, AccountCommands::resetPassword);
        c.put(5632, r -> {
            JSONObject j = codeContent(1, "");
            j.put("Balance", r.user.getDoubleValue("Balance"));
            j.put("StuName", r.user.getString("Name"));
            j.put("TicketCount", 0);
            return j;
        });
        c.put(25345, r -> {
            JSONObject j = codeContent(1, "");
            j.put("Name", r.user.getString("Name"));
            j.put("Mobile", r.user.getString("Username"));
            return j;
        });
        c.put(5121, r -> {
            boolean named = r.user.getBooleanValue("NameModified");
            JSONObject j = codeContent(1, "");
            j.put("StatusRenZheng", named ? 2 : 0);
            j.put("StatusRenZhengName", named ? "已认证" : "未认证");
            j.put("Name", r.user.getString("Name"));
            return j;
        });
        c.put(5233, r -> {
            String name = r.str("Name") == null ? "" : r.str("Name").trim();
            if (name.isEmpty())
                return codeContent(0, "请输入姓名");
            r.user.put("Name", name);
            r.user.put("NameModified", true);
            return codeContent(1, "提交成功");
        });
        c.put(8481, r -> {
            if (!r.need("OldPassword").equals(r.user.getString("Password")))
                return codeContent(0, "原密码错误");
            r.user.put("Password", r.need("NewPassword"));
            return codeContent(1, "密码修改成功");
        });
        c.put(8487, AccountCommands::changePhone);
        c.put(5425, r -> {
            String city = r.str("CityDM");
            JSONArray list = new JSONArray();
            for (Object o : r.db.list("banners"))
                if (city == null || city.equals(((JSONObject) o).getString("CityDM")))
                    list.add(o);
            JSONObject j = codeContent(1, "");
            j.put("TopBannerList", list);
            return j;
        });
        c.put(25125, r -> {
            JSONObject company = r.user.getJSONObject("Company");
            JSONObject j = codeContent(1, "");
            j.put("EntRent", company != null ? 1 : 0);
            JSONArray info = new JSONArray();
            if (company != null)
                info.add(company);
            j.put("info", info);
            return j;
        });
        c.put(25127, r -> {
            JSONObject j = codeContent(1, "");
            JSONObject s = r.db.seed.getJSONObject("signing");
            if (s != null)
                j.putAll(s);
            return j;
        });
    }

    static JSONObject codeContent(int code, String content) {
        JSONObject j = new JSONObject(true);
        j.put("Code", code);
        j.put("Content", content);
        return j;
    }

    static JSONObject user(Db db, String phone) {
        return phone == null ? null : db.findBy("users", "Username", phone.trim());
    }

    /** 4096: keys come from fastjson's LoginReq ("username", "userpassword"), read case-insensitively. */
    private static Object login(Request r) throws Failure {
        JSONObject u = user(r.db, r.str("Username"));
        String pwd = r.str("Userpassword");
        if (u == null || pwd == null || !pwd.equals(u.getString("Password")))
            throw new Failure(10102, "用户名或密码错误");
        JSONObject company = u.getJSONObject("Company");
        JSONObject j = codeContent(1, "登录成功");
        j.put("Key", UUID.randomUUID().toString().replace("-", ""));
        j.put("Session", r.db.newSession(u));
        j.put("UserPhone", u.getString("Username"));
        j.put("UserERPName", u.getString("Name") == null ? "" : u.getString("Name"));
        j.put("UserERPDanwei", company == null ? "" : company.getString("Name"));
        j.put("UserUUID", u.getString("UserUUID"));
        return j;
    }

    /** 4176: IsNeetUpgrade 1 with the served file's URL and MD5 when the seed's latest version is newer. */
    private static Object checkVersion(Request r) {
        JSONObject v = r.db.seed.getJSONObject("version");
        JSONObject j = codeContent(1, "");
        if (v != null && compareVersions(r.str("SoftVersion"), v.getString("Latest")) < 0) {
            j.put("IsNeetUpgrade", 1);
            j.put("Content", v.getString("Content"));
            j.put("UpgradeURL", "http://localhost:" + r.db.httpPort + "/" + v.getString("File"));
            j.put("MD5", Db.md5(r.db.updateFile()));
        } else {
            j.put("IsNeetUpgrade", 0);
            j.put("UpgradeURL", "");
            j.put("MD5", "");
        }
        return j;
    }

    /** Dotted numeric comparison; a missing version counts as the oldest. */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.trim().split("\\.");
        String[] y = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(part(x, i), part(y, i));
            if (d != 0)
                return d;
        }
        return 0;
    }

    private static long part(String[] p, int i) {
        String digits = i < p.length ? p[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** 5392: Mobile + VerifyType (1 register, 2 reset password, 7 new phone, 10 Alipay binding of the user). */
    private static Object sendSmsCode(Request r) throws Failure {
        int type = r.integer("VerifyType", 0);
        String phone = r.str("Mobile") != null ? r.str("Mobile") : r.str("Phone");
        if (type == ALIPAY)
            phone = r.needUser().getString("Username");
        if (phone == null || phone.trim().isEmpty())
            return codeContent(0, "请输入手机号");
        phone = phone.trim();
        boolean known = user(r.db, phone) != null;
        if ((type == REGISTER || type == CHANGE_PHONE) && known)
            return codeContent(0, type == REGISTER ? "该手机号已注册" : "该手机号已被使用");
        if (type == RESET_PASSWORD && !known)
            return codeContent(0, "该手机号未注册");
        r.db.issueSmsCode(phone, type);
        return codeContent(1, "验证码已发送");
    }

    /** 5381: Mobile, VerifyCode, Password. */
    private static Object registerUser(Request r) throws Failure {
        String phone = r.need("Mobile");
        if (user(r.db, phone) != null)
            return codeContent(0, "该手机号已注册");
        if (!r.db.checkSmsCode(phone, REGISTER, r.str("VerifyCode")))
            return codeContent(0, "验证码错误或已过期");
        JSONObject u = new JSONObject(true);
        u.put("Username", phone);
        u.put("Password", r.need("Password"));
        u.put("Name", "");
        u.put("UserUUID", UUID.randomUUID().toString());
        u.put("Balance", 0);
        u.put("NameModified", false);
        u.put("AliAccount", null);
        u.put("Company", null);
        r.db.list("users").add(u);
        return codeContent(1, "注册成功");
    }

    /** 5383: Mobile, VerifyCode, Password (the new one). */
    private static Object resetPassword(Request r) throws Failure {
        String phone = r.need("Mobile");
        JSONObject u = user(r.db, phone);
        if (u == null)
            return codeContent(0, "该手机号未注册");
        if (!r.db.checkSmsCode(phone, RESET_PASSWORD, r.str("VerifyCode")))
            return codeContent(0, "验证码错误或已过期");
        u.put("Password", r.need("Password"));
        return codeContent(1, "密码重置成功");
    }

    /** 8487: Mobile (the new phone), VerifyCode (VerifyType 7, sent to the new phone), Password (the login one). */
    private static Object changePhone(Request r) throws Failure {
        String phone = r.need("Mobile");
        if (!r.need("Password").equals(r.user.getString("Password")))
            return codeContent(0, "登录密码错误");
        if (user(r.db, phone) != null)
            return codeContent(0, "该手机号已被使用");
        if (!r.db.checkSmsCode(phone, CHANGE_PHONE, r.str("VerifyCode")))
            return codeContent(0, "验证码错误或已过期");
        r.user.put("Username", phone);
        return codeContent(1, "修改成功");
    }
}
