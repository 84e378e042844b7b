// Part of the stand-in rental server used by the tests and for running the app (not part of the app).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.CarCommands.empty;
import static stubserver.CarCommands.nn;
import static stubserver.CarCommands.ok;
import static stubserver.CarCommands.pick;
import static stubserver.CarCommands.refuse;

/**
 * Online orders: submit (25089), detail (25091), list (25095), cancel reasons (10560), cancel (10548);
 * store orders: list (25143), detail (25145).
 * Status of an online order: RStatus 0 unpaid / 1 paid (an enterprise order is booked as 1 without payment) /
 * 3 renting / 4 finished / -1 cancelled; Status 0 may be paid and cancelled, 1 cancelled only, -2 cancelled.
 */
final class OrderCommands {
    /** Frame status of a business refusal the client expects as a failure (refund probe of an order paid 0). */
    static final int REFUSED = 3;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] FEES = {"CarTimeOutFee", "CarMileOutFee", "DriverTimeOutFee", "Feedinner", "Feelodge",
            "Oilfee", "OtherFee", "Udffee"};
    /** The server's own bookkeeping in an order record, never sent. */
    private static final String[] INTERNAL = {"UserUUID", "PaidAmount", "PaidBalance", "PayPending", "DeliveryFee",
            "DriverAmount", "RefundAmount", "CancelReason", "CancelTime", "PayTime"};
    private static final String[] ROW = {"Id", "Status", "RStatus", "CustomerType", "RRentType", "Amount", "BrandId",
            "StatusAppraise", "HavePhoto", "OrderNum", "OrderName", "SellerUUID", "SvrUUID", "RCarUUID", "RCustomerUUID",
            "OrderStartTime", "OrderEndTime", "OrderTime", "ProPicUrl", "RCarLicense", "Brand", "Level", "ModelId", "Model",
            "EngineOutput", "SeatCount", "Structure", "StoreAddress", "CarImg", "Price", "DealSum"};
    private static final String[] STORE_ROW = {"Id", "OrderUUID", "OrderNum", "OrderName", "OrderTime", "OrderStartTime",
            "OrderEndTime", "Status", "StatusStr", "CustomerType", "RCarCount", "RCarLicense", "Model", "Amount", "DealSum",
            "CompanyName", "StoreUUID", "StoreName", "StoreAddress"};

    static void register(Map<Integer, Command> commands) {
        commands.put(25089, OrderCommands::submit);
        commands.put(25091, r -> {
            JSONObject od = order(r, r.needUser());
            return od == null ? refuse("该订单暂无详情") : detail(r.db, od);
        });
        commands.put(25095, r -> {
            JSONObject user = r.needUser();
            int group = r.integer("GroupDM", -10), type = r.integer("CustomerType", -1);
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : r.db.orders) {
                JSONObject od = (JSONObject) o;
                int st = od.getIntValue("RStatus");
                boolean in = group == -10 || group == 0 && st == 0 || group == 1 && (st == 1 || st == 2)
                        || group == 2 && st == 3 || group > 2 && st == group;
                if (mine(od, user) && in && (type == -1 || od.getIntValue("CustomerType") == type) && inDates(r, od))
                    rows.add(pick(detail(r.db, od), ROW));
            }
            rows.sort(Comparator.comparingInt((JSONObject j) -> j.getIntValue("Id")).reversed());
            return ok().fluentPut("TotalCount", rows.size()).fluentPut("OrderList", page(r, rows));
        });
        commands.put(25143, r -> {
            JSONObject user = r.needUser();
            int group = r.integer("GroupDM", 10);
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : r.db.list("storeOrders")) {
                JSONObject so = (JSONObject) o;
                if (mine(so, user) && (group == 10 || so.getIntValue("Status") == group) && inDates(r, so))
                    rows.add(pick(storeDetail(r.db, so), STORE_ROW));
            }
            rows.sort(Comparator.comparing((JSONObject j) -> j.getString("OrderTime")).reversed());
            int size = Math.max(1, r.integer("PageNum", 10));
            return ok().fluentPut("More", Math.max(1, r.integer("Page", 1)) * size < rows.size())
                    .fluentPut("TotalCount", rows.size()).fluentPut("OrderList", page(r, rows));
        });
        commands.put(25145, r -> {
            JSONObject user = r.needUser();
            JSONObject so = r.db.findBy("storeOrders", "OrderUUID", r.need("OrderUUID"));
            if (so == null || !mine(so, user))
                throw new Failure(REFUSED, "订单不存在");
            return storeDetail(r.db, so);
        });
        commands.put(10560, r -> {
            r.needUser();
            JSONArray reasons = new JSONArray();
            for (Object o : r.db.list("cancelReasons"))
                reasons.add(pick((JSONObject) o, "Id", "Reason"));
            return ok().fluentPut("ReasonList", reasons);
        });
        commands.put(10548, OrderCommands::cancel);
    }

    /** 25089: one open (unpaid, paid or booked, not yet picked up) order per user; price = daily price x days x cars + delivery. */
    private static Object submit(Request r) throws Failure {
        JSONObject user = r.needUser();
        Db db = r.db;
        JSONObject car = db.findBy("cars", "UUID", r.str("CarUUID"));
        if (car == null)
            return refuse("车辆不存在");
        for (Object o : db.orders) {
            JSONObject od = (JSONObject) o;
            int st = od.getIntValue("RStatus");
            if (mine(od, user) && st >= 0 && st <= 2)
                return refuse("您还有未完成的订单" + od.getString("OrderNum") + "，请先完成或取消该订单")
                        .fluentPut("OrderId", od.getIntValue("Id")).fluentPut("OrderNum", od.getString("OrderNum"));
        }
        LocalDateTime from = time(r.str("OrderStartTime")), to = time(r.str("OrderEndTime"));
        if (from == null || to == null)
            throw new Failure(2, "取车或还车时间格式不正确");
        if (!to.isAfter(from))
            return refuse("还车时间必须大于取车时间");
        int count = r.integer("CarCount", 1), driver = r.integer("DriverFrom", -1);
        int home = r.integer("HomeDelivery", -1), type = r.integer("CustomerType", 0);
        String addr = nn(r.str("HomeDeliveryAddr")).trim();
        JSONArray types = car.getJSONArray("CustomerTypes");
        if (count < 1 || count > 99)
            return refuse("租车数量应为1-99辆");
        if (driver != 0 && driver != 1)
            return refuse("请选择用车方式");
        if (home != 0 && home != 1)
            return refuse("请选择取车方式");
        if (home == 1 && addr.isEmpty())
            return refuse("请填写送车上门地址");
        if (type == 1 && user.get("Company") == null)
            return refuse("您还没有签约企业，不能使用企业用车");
        if (types != null && !types.contains(type))
            return refuse("该车辆不支持" + (type == 1 ? "企业" : "个人") + "用车");
        JSONObject store = CarCommands.store(db, car);
        int days = (int) Math.max(1, (Duration.between(from, to).toMinutes() + 1439) / 1440);
        double price = car.getDoubleValue("RentPrice"), delivery = home == 1 ? store.getDoubleValue("DeliveryFee") : 0;
        int id = 1001;
        for (Object o : db.orders)
            id = Math.max(id, ((JSONObject) o).getIntValue("Id") + 1);
        LocalDateTime now = now();
        JSONObject od = new JSONObject(true);
        od.put("Id", id);
        od.put("UUID", UUID.randomUUID().toString());
        od.put("OrderNum", now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id);
        od.put("UserUUID", user.getString("UserUUID"));
        od.put("RCarUUID", car.getString("UUID"));
        od.put("SvrUUID", store.getString("UUID"));
        od.put("ExtFromUUID", empty(r.str("ExtFromUUID")) ? store.getString("CompanyUUID") : r.str("ExtFromUUID"));
        od.put("ROrderFrom", r.integer("OrderFrom", 2));
        od.put("CustomerType", type);
        od.put("RDriverFrom", driver);
        od.put("RCarCount", count);
        od.put("RHomeDelivery", home);
        od.put("RHomeDeliveryAddr", home == 1 ? addr : "");
        od.put("RCarUserName", nn(r.str("CarUserName")).trim());
        od.put("RCarUserPhone", nn(r.str("CarUserPhone")).trim());
        od.put("RCarRemark", nn(r.str("CarRemark")).trim());
        od.put("OrderTime", now.format(TIME));
        od.put("OrderStartTime", from.format(TIME));
        od.put("OrderEndTime", to.format(TIME));
        od.put("Amount", days);
        od.put("Price", price);
        od.put("DeliveryFee", delivery);
        od.put("DealSum", round2(price * days * count + delivery));
        od.put("RDepositAmount", driver == 0 ? round2(car.getDoubleValue("RentDeposit") * count) : 0.0);
        // an enterprise order is settled by the company: booked at once, nothing to pay online
        od.put("Status", type == 1 ? 1 : 0);
        od.put("RStatus", type == 1 ? 1 : 0);
        od.put("PaidAmount", 0.0);
        db.orders.add(od);
        return ok().fluentPut("Content", "下单成功").fluentPut("OrderId", id).fluentPut("OrderNum", od.getString("OrderNum"));
    }

    /** 10548: OpeType 0 answers the deduction by the refund rule; OpeType 1 cancels and refunds the rest to the balance. */
    private static Object cancel(Request r) throws Failure {
        JSONObject user = r.needUser();
        JSONObject od = order(r, user);
        if (od == null)
            return refuse("订单不存在");
        int st = od.getIntValue("RStatus");
        if (st < 0 || st > 2)
            return refuse("该订单当前状态不能取消");
        double paid = od.getDoubleValue("PaidAmount");
        JSONObject rule = r.db.seed.getJSONObject("refund");
        double deduct = 0;
        if (rule != null && paid > 0 && Duration.between(now(), time(od.getString("OrderStartTime"))).toMinutes()
                < rule.getDoubleValue("FreeHours") * 60)
            deduct = round2(paid * rule.getDoubleValue("DeductRate"));
        if (r.integer("OpeType", 0) == 0) {
            if (paid <= 0)
                throw new Failure(REFUSED, "该订单实际付款金额为0，不能申请退款");
            return ok().fluentPut("Content", money(deduct));
        }
        Object list = r.value("ReasonList");
        int reasonId = list instanceof JSONArray && !((JSONArray) list).isEmpty()
                ? ((JSONArray) list).getJSONObject(0).getIntValue("Id") : 0;
        String reason = nn(r.str("Reason")).trim();
        if (reason.isEmpty() && reasonId != 0) {
            JSONObject rec = r.db.findBy("cancelReasons", "Id", reasonId);
            reason = rec == null ? "" : rec.getString("Reason");
        }
        if (reason.isEmpty())
            return refuse("请选择取消原因");
        double refund = round2(paid - deduct);
        setBalance(user, balance(user) + refund);
        od.put("RStatus", -1);
        od.put("Status", -2);
        od.put("CancelReason", reason);
        od.put("CancelTime", now().format(TIME));
        od.put("RefundAmount", refund);
        return ok().fluentPut("Content", refund > 0 ? "订单取消成功，" + money(refund) + "元已退回账户余额" : "订单取消成功");
    }

    /** The order a request names by OrderId, when it belongs to the user. */
    static JSONObject order(Request r, JSONObject user) {
        JSONObject od = r.db.findBy("orders", "Id", r.integer("OrderId", 0));
        return od != null && mine(od, user) ? od : null;
    }

    static boolean mine(JSONObject rec, JSONObject user) {
        return user.getString("UserUUID") != null && user.getString("UserUUID").equals(rec.getString("UserUUID"));
    }

    /** The whole order as OrderItemDetailBean reads it, with its car, store and user joined in. */
    static JSONObject detail(Db db, JSONObject od) {
        JSONObject car = db.findBy("cars", "UUID", od.getString("RCarUUID"));
        JSONObject store = db.findBy("stores", "UUID", od.getString("SvrUUID"));
        JSONObject user = db.findBy("users", "UserUUID", od.getString("UserUUID"));
        car = car == null ? new JSONObject() : car;
        store = store == null ? new JSONObject() : store;
        user = user == null ? new JSONObject() : user;
        JSONObject d = ok();
        d.putAll(CarCommands.carView(db, car, store));
        d.putAll(od);
        for (String k : INTERNAL)
            d.remove(k);
        d.put("OrderType", 1);
        d.put("DriverFrom", od.get("RDriverFrom"));
        d.put("RentCarMode", car.getIntValue("RentCarMode"));
        d.put("SeatCount", car.getString("SeatCount"));
        d.put("MaxKilometre", car.getString("MaxKilometre"));
        d.put("OrderName", nn(d.getString("Brand")) + nn(car.getString("Model")));
        d.put("ProPicUrl", car.getString("CarImg"));
        d.put("RCarLicense", od.containsKey("RCarLicense") ? od.getString("RCarLicense") : car.getString("License"));
        d.put("SellerUUID", store.getString("CompanyUUID"));
        d.put("StoreAddress", store.getString("Address"));
        d.put("RCustomerUUID", od.getString("UserUUID"));
        d.put("CustomerName", user.getString("Name"));
        d.put("CustPhone", user.getString("Username"));
        d.put("Precusname", user.getString("Name"));
        d.put("Precusphone", user.getString("Username"));
        d.put("Passenger", od.getString("RCarUserName"));
        d.put("Passengerphone", od.getString("RCarUserPhone"));
        d.put("Middleman", user.getString("Name"));
        d.put("Middlemanphone", user.getString("Username"));
        d.put("DeadTime", od.getIntValue("RStatus") == 0 ? time(od.getString("OrderTime")).plusMinutes(30).format(TIME) : "");
        d.put("RRentType", 2);
        d.put("StatusAppraise", 0);
        d.put("RDepositActual", od.getIntValue("RStatus") >= 3 ? od.getDoubleValue("RDepositAmount") : 0);
        d.put("ERPStoreUUID", store.getString("UUID"));
        d.put("ERPStoreName", store.getString("Name"));
        d.put("ERPStoreAddress", store.getString("Address"));
        d.put("ERPRDriverFrom", od.getIntValue("RDriverFrom"));
        d.put("ERPRCarCount", od.getIntValue("RCarCount"));
        d.put("ERPRHomeDelivery", od.getIntValue("RHomeDelivery"));
        d.put("ERPRHomeDeliveryAddr", od.getString("RHomeDeliveryAddr"));
        d.put("ERPRentAmount", money(od.getDoubleValue("Price") * od.getIntValue("Amount") * od.getIntValue("RCarCount")));
        d.put("ERPDeposit", money(od.getDoubleValue("RDepositAmount")));
        d.put("ERPDriverAmount", money(od.getDoubleValue("DriverAmount")));
        d.put("ERPFeeTotal", money(fees(od)));
        for (String k : FEES)
            d.put(k, od.getDoubleValue(k));
        d.put("CarList", cars(db, od));
        return d;
    }

    /** A store order as OrderBelowDetailBean reads it: store joined in, fee total and deal sum computed. */
    private static JSONObject storeDetail(Db db, JSONObject so) {
        JSONObject store = db.findBy("stores", "UUID", so.getString("StoreUUID"));
        store = store == null ? new JSONObject() : store;
        JSONObject d = ok();
        d.putAll(so);
        d.remove("UserUUID");
        int st = so.getIntValue("Status");
        d.put("StatusStr", st == 3 ? "租赁中" : st == 4 ? "已完成" : st == -2 ? "已取消" : "已预订");
        d.put("RStatus", st);
        d.put("StoreName", store.getString("Name"));
        d.put("StoreAddress", store.getString("Address"));
        d.put("CompanyName", store.getString("CompanyName"));
        double feeTotal = fees(so);
        d.put("FeeTotal", feeTotal);
        d.put("DealSum", round2(so.getDoubleValue("RentAmount") + so.getDoubleValue("DriverAmount") + feeTotal));
        for (String k : FEES)
            d.put(k, so.getDoubleValue(k));
        d.put("CarList", cars(db, so));
        return d;
    }

    /** The per-car rows of an order with each car's plate, brand and model joined in and absent amounts as 0. */
    private static JSONArray cars(Db db, JSONObject rec) {
        JSONArray a = new JSONArray();
        JSONArray src = rec.getJSONArray("CarList");
        for (int i = 0; src != null && i < src.size(); i++) {
            JSONObject c = new JSONObject(true);
            c.putAll(src.getJSONObject(i));
            JSONObject car = db.findBy("cars", "UUID", c.getString("CarUUID"));
            if (car != null) {
                c.putIfAbsent("CarLicense", car.getString("License"));
                c.putIfAbsent("Brand", CarCommands.name(db, "brands", car.get("BrandId")));
                c.putIfAbsent("Model", car.getString("Model"));
            }
            for (String k : new String[]{"UUID", "Color", "StartTime", "EndTime", "TrueEndTime", "Remark"})
                c.putIfAbsent(k, "");
            for (String k : new String[]{"StartMile", "EndMile", "Status", "MileOutFee", "PreAmount", "FinalAmount", "Deposit",
                    "DriverPreAmount", "DriverFeeTotal", "CarTimeOutFee", "DriverTimeOutFee", "Feedinner", "Feelodge", "Oilfee", "OtherFee"})
                c.putIfAbsent(k, 0);
            c.put("OutMile", Math.max(0, c.getIntValue("EndMile") - c.getIntValue("StartMile")));
            a.add(c);
        }
        return a;
    }

    private static double fees(JSONObject rec) {
        double sum = 0;
        for (String k : FEES)
            sum += rec.getDoubleValue(k);
        return round2(sum);
    }

    /** StartDate/EndDate ("yyyy-MM-dd", "" = open) against the order time. */
    private static boolean inDates(Request r, JSONObject rec) {
        String day = nn(rec.getString("OrderTime")), from = nn(r.str("StartDate")), to = nn(r.str("EndDate"));
        day = day.length() >= 10 ? day.substring(0, 10) : day;
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    private static JSONArray page(Request r, List<JSONObject> rows) {
        int page = Math.max(1, r.integer("Page", 1)), size = Math.max(1, r.integer("PageNum", 10));
        JSONArray a = new JSONArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++)
            a.add(rows.get(i));
        return a;
    }

    /** "yyyy-MM-dd HH:mm[:ss]", any run of spaces between date and time (the client sends two), or '/' in the date. */
    static LocalDateTime time(String s) {
        if (s == null)
            return null;
        s = s.trim().replaceAll("\\s+", " ").replace('/', '-');
        try {
            return LocalDateTime.parse(s.length() == 16 ? s + ":00" : s, TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static LocalDateTime now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
    }

    static double balance(JSONObject user) {
        return user.getDoubleValue("Balance");
    }

    static void setBalance(JSONObject user, double v) {
        user.put("Balance", round2(v));
    }

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** An amount as text without needless zeros: 20 -> "20", 12.50 -> "12.5". */
    static String money(double v) {
        return BigDecimal.valueOf(round2(v)).stripTrailingZeros().toPlainString();
    }
}
