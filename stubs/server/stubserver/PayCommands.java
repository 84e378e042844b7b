// Part of the stand-in rental server used by the tests and for running the app (not part of the app).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.CarCommands.empty;
import static stubserver.CarCommands.nn;
import static stubserver.CarCommands.ok;
import static stubserver.CarCommands.refuse;
import static stubserver.OrderCommands.TIME;
import static stubserver.OrderCommands.balance;
import static stubserver.OrderCommands.mine;
import static stubserver.OrderCommands.money;
import static stubserver.OrderCommands.now;
import static stubserver.OrderCommands.round2;
import static stubserver.OrderCommands.setBalance;

/**
 * Paying an order: pay info (10625), create payment (10626), Alipay result (10546), WeChat status (10566);
 * the wallet: balance (9313), transfer to Alipay (9319), Alipay binding (9363, 9360, 9361).
 * The balance pays at once; Alipay and WeChat are paid only when their result says so (the stand-ins never do).
 */
final class PayCommands {
    /** UserUUID -> the SMS code that 9360 accepted, asked again by 9361. */
    private static final Map<String, String> verifiedCodes = new HashMap<>();

    static void register(Map<Integer, Command> commands) {
        commands.put(10625, r -> {
            JSONObject user = r.needUser();
            JSONObject od = OrderCommands.order(r, user);
            if (od == null)
                return refuse("订单不存在");
            if (od.getIntValue("RStatus") != 0)
                return refuse("该订单无需支付");
            return ok().fluentPut("LaioBalance", balance(user)).fluentPut("LaioTickectEnabled", 0)
                    .fluentPut("LaioTickectDisabled", 0).fluentPut("PayWay", 0).fluentPut("OrderNum", od.getString("OrderNum"))
                    .fluentPut("OrderName", OrderCommands.detail(r.db, od).getString("OrderName"))
                    .fluentPut("PaySum", due(od)).fluentPut("SvrFee", 0);
        });
        commands.put(10626, PayCommands::createPay);
        commands.put(10546, r -> {
            JSONObject user = r.needUser();
            String result = nn(r.str("UrlStr"));
            String status = find(result, "resultStatus=\\{?(\\d+)");
            String num = find(result, "out_trade_no[\\\\\"=:\\s]*([A-Za-z0-9]+)");
            JSONObject od = num == null ? null : r.db.findBy("orders", "OrderNum", num);
            if (od != null && !mine(od, user))
                od = null;
            JSONObject d = new JSONObject(true).fluentPut("Code", 0).fluentPut("BuyerUUID", user.getString("UserUUID"))
                    .fluentPut("OrderId", od == null ? "" : od.getString("Id"));
            if ("9000".equals(status) && od != null && od.getIntValue("RStatus") == 0) {
                JSONObject pending = od.getJSONObject("PayPending");
                double fromBalance = pending == null ? 0 : pending.getDoubleValue("Balance");
                if (balance(user) < fromBalance)
                    return d.fluentPut("Content", "账户余额不足，支付未完成");
                setBalance(user, balance(user) - fromBalance);
                paid(od, due(od), fromBalance);
                return d.fluentPut("Code", 1).fluentPut("Content", "支付成功");
            }
            return d.fluentPut("Content", "6001".equals(status) ? "支付已取消，订单仍未付款" : "支付未完成，订单仍未付款");
        });
        commands.put(10566, r -> {
            JSONObject user = r.needUser();
            JSONObject od = r.db.findBy("orders", "OrderNum", r.str("OrderNum"));
            JSONObject d = new JSONObject(true).fluentPut("Code", 0).fluentPut("BuyerUUID", user.getString("UserUUID"));
            if (od == null || !mine(od, user))
                return d.fluentPut("Content", "订单不存在");
            d.put("OrderId", od.getString("Id"));
            if (od.getIntValue("RStatus") > 0 && od.getDoubleValue("PaidAmount") > 0)
                return d.fluentPut("Code", 1).fluentPut("Content", "支付成功");
            return d.fluentPut("Content", "微信支付未完成，订单仍未付款");
        });
        commands.put(9313, r -> {
            JSONObject user = r.needUser();
            double out = 0;
            for (Object o : transfers(user))
                out += ((JSONObject) o).getDoubleValue("Amount");
            boolean today = transferredToday(user);
            return ok().fluentPut("Balance", balance(user)).fluentPut("AliPayBalance", round2(out))
                    .fluentPut("WeChatBalance", 0).fluentPut("TransferStatus", today ? 1 : 0)
                    .fluentPut("TransferStatusMsg", today ? "今日已转出，请明日再试" : "");
        });
        commands.put(9319, r -> {
            JSONObject user = r.needUser();
            JSONObject ali = aliAccount(user);
            String password = nn(r.str("Password"));
            double amount = r.dbl("TransAmount", 0), bal = balance(user);
            if (ali == null)
                return refuse("请先绑定支付宝账户");
            if (!password.isEmpty() && !password.equals(user.getString("Password")))
                return refuse("密码错误");
            if (transferredToday(user))
                return refuse("今日已转出，请明日再试");
            if (amount <= 0)
                return refuse("转出金额必须大于0");
            if (amount > bal)
                return refuse("余额不足");
            setBalance(user, bal - amount);
            transfers(user).add(new JSONObject(true).fluentPut("Amount", round2(amount)).fluentPut("Time", now().format(TIME))
                    .fluentPut("AliAccount", ali.getString("AliAccount")));
            return ok().fluentPut("Content", "转出成功，" + money(amount) + "元将转入支付宝账户" + ali.getString("AliAccount"));
        });
        commands.put(9363, r -> {
            JSONObject ali = aliAccount(r.needUser());
            if (ali == null)
                return ok().fluentPut("AliIsVerify", 0);
            return ok().fluentPut("AliIsVerify", 1).fluentPut("AliAccount", ali.getString("AliAccount"))
                    .fluentPut("AliNickName", ali.getString("AliNickName")).fluentPut("AliAvatar", ali.getString("AliAvatar"));
        });
        commands.put(9360, r -> {
            JSONObject user = r.needUser();
            String code = nn(r.str("VerifyCode")).trim();
            if (code.isEmpty())
                return refuse("请输入验证码");
            if (!r.db.checkSmsCode(user.getString("Username"), 10, code))
                return refuse("验证码错误或已过期");
            verifiedCodes.put(user.getString("UserUUID"), code);
            // the authorisation request the Alipay AuthTask takes
            return ok().fluentPut("UrlStr", "apiname=com.alipay.account.auth&app_id=stand-in&app_name=mc&auth_type=AUTHACCOUNT"
                    + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=stand-in&product_id=APP_FAST_LOGIN"
                    + "&scope=kuaijie&sign_type=RSA2&target_id=" + user.getString("UserUUID") + System.currentTimeMillis());
        });
        commands.put(9361, r -> {
            JSONObject user = r.needUser();
            String uuid = user.getString("UserUUID"), code = nn(r.str("VerifyCode")).trim();
            if (code.isEmpty() || !code.equals(verifiedCodes.get(uuid)))
                return refuse("验证码错误，请重新获取");
            if (empty(r.str("AliAuthCode")) || empty(r.str("AliUserId")))
                return refuse("支付宝授权失败");
            verifiedCodes.remove(uuid);
            String phone = nn(user.getString("Username"));
            user.put("AliAccount", new JSONObject(true)
                    .fluentPut("AliAccount", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone)
                    .fluentPut("AliNickName", empty(user.getString("Name")) ? phone : user.getString("Name"))
                    .fluentPut("AliAvatar", "").fluentPut("AliUserId", r.str("AliUserId")));
            return ok().fluentPut("Content", "绑定成功");
        });
    }

    /**
     * 10626: a balance that covers the amount pays at once (PaySum 0); otherwise the rest (all of it without the
     * balance) is due outside: UrlStr is the Alipay order string, WXPayList[7].mweb_url the WeChat H5 page.
     */
    private static Object createPay(Request r) throws Failure {
        JSONObject user = r.needUser();
        JSONObject od = OrderCommands.order(r, user);
        if (od == null)
            return refuse("订单不存在");
        if (od.getIntValue("RStatus") != 0)
            return refuse("该订单不是待付款状态");
        double due = due(od), bal = balance(user);
        boolean useBalance = r.dbl("LaioBalance", 0) > 0;
        if (useBalance && bal >= due) {
            setBalance(user, bal - due);
            paid(od, due, due);
            return ok().fluentPut("Content", "支付成功").fluentPut("OrderNum", "").fluentPut("PaySum", 0).fluentPut("UrlStr", "");
        }
        if (useBalance && bal <= 0)
            return refuse("账户余额不足");
        double fromBalance = useBalance ? bal : 0, external = round2(due - fromBalance);
        od.put("PayPending", new JSONObject(true).fluentPut("Balance", fromBalance).fluentPut("External", external));
        String num = od.getString("OrderNum");
        String name = OrderCommands.detail(r.db, od).getString("OrderName");
        // Unlike a WeChat Pay unified-order reply, these fields carry no sign, and mweb_url points
        // at this server's own HTTP port instead of a WeChat page.
        String[][] wx = {{"return_code", "SUCCESS"}, {"return_msg", "OK"}, {"appid", "stand-in"}, {"mch_id", "stand-in"},
                {"nonce_str", Long.toHexString(System.nanoTime())}, {"prepay_id", "wx" + num}, {"trade_type", "MWEB"},
                {"mweb_url", "http://localhost:" + r.db.httpPort + "/wxpay?OrderNum=" + num + "&PaySum=" + money(external)}};
        JSONArray list = new JSONArray();
        for (String[] kv : wx)
            list.add(new JSONObject().fluentPut(kv[0], kv[1]));
        // Unlike an Alipay alipay.trade.app.pay order string, this one has no sign, timestamp or
        // biz_content; out_trade_no, total_amount and subject are plain top-level parameters
        // instead.
        return ok().fluentPut("OrderNum", num).fluentPut("PaySum", external)
                .fluentPut("UrlStr", "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + num
                        + "&total_amount=" + money(external) + "&subject=" + URLEncoder.encode(nn(name), StandardCharsets.UTF_8))
                .fluentPut("WXPayList", list);
    }

    private static double due(JSONObject od) {
        return round2(od.getDoubleValue("DealSum") - od.getDoubleValue("PaidAmount"));
    }

    private static void paid(JSONObject od, double amount, double fromBalance) {
        od.put("PaidAmount", round2(od.getDoubleValue("PaidAmount") + amount));
        od.put("PaidBalance", round2(od.getDoubleValue("PaidBalance") + fromBalance));
        od.put("RStatus", 1);
        od.put("Status", 1);
        od.put("PayTime", now().format(TIME));
        od.remove("PayPending");
    }

    /** The user's binding record (a plain account text counts as bound too), or null. */
    private static JSONObject aliAccount(JSONObject user) {
        Object a = user.get("AliAccount");
        if (a instanceof JSONObject)
            return (JSONObject) a;
        return a == null || a.toString().isEmpty() ? null : new JSONObject().fluentPut("AliAccount", a.toString());
    }

    private static JSONArray transfers(JSONObject user) {
        JSONArray a = user.getJSONArray("Transfers");
        if (a == null)
            user.put("Transfers", a = new JSONArray());
        return a;
    }

    private static boolean transferredToday(JSONObject user) {
        JSONArray a = transfers(user);
        return !a.isEmpty() && OrderCommands.time(a.getJSONObject(a.size() - 1).getString("Time"))
                .isAfter(now().minusHours(24));
    }

    private static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }
}
