// Part of the stand-in rental server used by the tests and for running the app (not part of the app).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Car browsing: list (24597), levels (24627), brands (24611), car detail (24599), store (24582), configuration (24625). */
final class CarCommands {
    private static final String[] LIMIT_DAYS = {"周五", "周一", "周二", "周三", "周四"};

    static void register(Map<Integer, Command> commands) {
        commands.put(24597, CarCommands::carList);
        commands.put(24627, r -> {
            JSONArray levels = new JSONArray();
            for (Object o : r.db.list("levels"))
                if (inCompany(r.db, "LevelId", ((JSONObject) o).get("Id"), r.str("CpyUUID")))
                    levels.add(pick((JSONObject) o, "Id", "Name"));
            return ok().fluentPut("TotalCount", levels.size()).fluentPut("LevelList", levels);
        });
        commands.put(24611, r -> {
            JSONArray brands = new JSONArray();
            for (Object o : r.db.list("brands"))
                if (inCompany(r.db, "BrandId", ((JSONObject) o).get("Id"), r.str("CpyUUID")))
                    brands.add(pick((JSONObject) o, "Id", "Name"));
            return ok().fluentPut("TotalCount", brands.size()).fluentPut("HotBrandList", brands);
        });
        commands.put(24599, r -> {
            JSONObject car = r.db.findBy("cars", "UUID", r.str("CarUUID"));
            if (car == null)
                return refuse("车辆不存在");
            JSONObject store = store(r.db, car);
            JSONObject d = ok();
            d.putAll(carView(r.db, car, store));
            d.put("UUID", car.getString("UUID"));
            d.put("CarImg0", car.getString("CarImg"));
            d.put("LevelId", car.get("LevelId"));
            d.put("SeriesId", car.get("ModelId"));
            d.put("Series", car.getString("Model"));
            d.put("RegDate", car.getString("RegDate"));
            d.put("RegYears", regYears(car.getString("RegDate")));
            d.put("RentCarMode", car.getIntValue("RentCarMode"));
            d.put("CompanyUUID", store.getString("CompanyUUID"));
            d.put("CityDM", store.getString("CityDM"));
            d.put("City", store.getString("City"));
            d.put("CustomerType", r.integer("CustomerType", 0));
            return d;
        });
        commands.put(24582, r -> {
            JSONObject store = r.db.findBy("stores", "UUID", r.str("Content"));
            if (store == null)
                return refuse("门店不存在");
            JSONObject d = ok();
            for (String k : new String[]{"Id", "UUID", "CompanyUUID", "CompanyName", "Type", "Name", "LinkMan", "Phone",
                    "ProvinceDM", "Province", "CityDM", "City", "DistrictDM", "District", "Address", "Lat", "Lng",
                    "OpenTime", "CloseTime"})
                d.put(k, store.get(k));
            return d;
        });
        commands.put(24625, r -> {
            JSONObject car = r.db.findBy("cars", "UUID", r.str("CarUUID"));
            if (car == null)
                return refuse("车辆不存在");
            JSONArray items = new JSONArray();
            JSONArray ids = car.getJSONArray("AnnexIds");
            for (Object o : r.db.list("configItems"))
                if (ids != null && ids.contains(((JSONObject) o).get("Id")))
                    items.add(pick((JSONObject) o, "Id", "Name"));
            return ok().fluentPut("TotalCount", items.size()).fluentPut("AnnexList", items);
        });
    }

    /** 24597: filter by city, customer type, store/company, level, brand, model and price; sort; page. */
    private static Object carList(Request r) {
        Db db = r.db;
        String city = r.str("CityDM");
        int customerType = r.integer("CustomerType", 0);
        List<String> levels = ids(r.str("LevelIds")), brands = ids(r.str("BrandIds")), models = ids(r.str("ModelIds"));
        int price = r.integer("PriceRange", 0), storeId = r.integer("StoreId", 0);
        String company = r.str("CompanyUUID");
        double lat = r.dbl("CityLat", 0), lng = r.dbl("CityLng", 0);
        if (lat == 0 && lng == 0) { // no place picked yet: the middle of the city's stores
            int n = 0;
            for (Object o : db.list("stores")) {
                JSONObject s = (JSONObject) o;
                if (empty(city) || city.equals(s.getString("CityDM"))) {
                    lat += s.getDoubleValue("Lat");
                    lng += s.getDoubleValue("Lng");
                    n++;
                }
            }
            if (n > 0) {
                lat /= n;
                lng /= n;
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        JSONArray storeList = new JSONArray();
        for (Object o : db.list("cars")) {
            JSONObject car = (JSONObject) o;
            JSONObject store = store(db, car);
            double p = car.getDoubleValue("RentPrice");
            JSONArray types = car.getJSONArray("CustomerTypes");
            if (!empty(city) && !city.equals(store.getString("CityDM"))
                    || types != null && !types.contains(customerType)
                    || storeId != 0 && store.getIntValue("Id") != storeId
                    || !empty(company) && !company.equals(store.getString("CompanyUUID"))
                    || !levels.isEmpty() && !levels.contains(car.getString("LevelId"))
                    || !brands.isEmpty() && !brands.contains(car.getString("BrandId"))
                    || !models.isEmpty() && !models.contains(car.getString("ModelId"))
                    || price == 150 && p >= 150 || price == 300 && (p < 150 || p >= 300)
                    || price == 500 && (p < 300 || p > 500) || price == 501 && p <= 500)
                continue;
            JSONObject row = carView(db, car, store);
            row.put("CarUUID", car.getString("UUID"));
            double km = km(lat, lng, store.getDoubleValue("Lat"), store.getDoubleValue("Lng"));
            row.put("km", km);
            row.put("Distance", String.format("%.1fkm", km));
            row.put("CanRent", 1);
            row.put("Overdue", 0);
            rows.add(row);
            JSONObject st = new JSONObject().fluentPut("StoreId", store.getIntValue("Id"))
                    .fluentPut("Lat", store.getString("Lat")).fluentPut("Lng", store.getString("Lng"));
            if (!storeList.contains(st))
                storeList.add(st);
        }
        int rankType = r.integer("RankType", 0);
        String key = rankType == 1 ? "RentPrice" : rankType == 2 ? "CreditRank" : "km";
        Comparator<JSONObject> c = Comparator.comparingDouble(j -> j.getDoubleValue(key));
        if (r.integer("RankValue", 0) == 1) // 1: far to near, high to low
            c = c.reversed();
        rows.sort(c.thenComparing(j -> j.getString("CarUUID")));
        int page = Math.max(1, r.integer("Page", 1)), size = Math.max(1, r.integer("PageNum", 10));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            rows.get(i).remove("km");
            list.add(rows.get(i));
        }
        return ok().fluentPut("CustomerType", customerType).fluentPut("TotalCount", rows.size())
                .fluentPut("More", page * size < rows.size())
                .fluentPut("FromDateTime", (nn(r.str("FromDate")) + " " + nn(r.str("FromTime"))).trim())
                .fluentPut("ToDateTime", (nn(r.str("ToDate")) + " " + nn(r.str("ToTime"))).trim())
                .fluentPut("CarCompanyName", "").fluentPut("StoreList", storeList).fluentPut("CarList", list);
    }

    /** The car fields shared by the list row and the detail, with its brand, level and store joined in. */
    static JSONObject carView(Db db, JSONObject car, JSONObject store) {
        JSONObject v = pick(car, "Model", "Structure", "EngineOutput", "GearBox", "SeatCount", "License", "RentPrice",
                "RentDeposit", "PreAmount", "MaxKilometre", "CreditRank", "IsHot", "CarImg", "BrandId", "ModelId");
        v.put("Brand", name(db, "brands", car.get("BrandId")));
        v.put("Level", name(db, "levels", car.get("LevelId")));
        v.put("CarStatus", 1);
        v.put("HavePhoto", empty(car.getString("CarImg")) ? 0 : 1);
        v.put("StoreUUID", store.getString("UUID"));
        v.put("StoreName", store.getString("Name"));
        v.put("StoreID", store.getIntValue("Id"));
        v.put("StoreId", store.getIntValue("Id"));
        v.put("CompanyName", store.getString("CompanyName"));
        v.put("Lat", store.getString("Lat"));
        v.put("Lng", store.getString("Lng"));
        String lic = nn(car.getString("License"));
        char last = lic.isEmpty() ? 'x' : lic.charAt(lic.length() - 1);
        v.put("LimitRunMsg", Character.isDigit(last) ? "尾号" + last + "，" + LIMIT_DAYS[(last - '0') % 5] + "限行" : "");
        return v;
    }

    static JSONObject store(Db db, JSONObject car) {
        JSONObject s = db.findBy("stores", "UUID", car.getString("StoreUUID"));
        return s == null ? new JSONObject() : s;
    }

    static String name(Db db, String list, Object id) {
        JSONObject rec = db.findBy(list, "Id", id == null ? null : id.toString());
        return rec == null ? "" : rec.getString("Name");
    }

    /** True when no company is asked for, or some car of that company's stores has this level/brand. */
    private static boolean inCompany(Db db, String field, Object id, String company) {
        if (empty(company))
            return true;
        for (Object o : db.list("cars")) {
            JSONObject car = (JSONObject) o;
            if (Db.same(car.get(field), id) && company.equals(store(db, car).getString("CompanyUUID")))
                return true;
        }
        return false;
    }

    private static int regYears(String regDate) {
        return empty(regDate) ? 0 : Math.max(0, java.time.Year.now().getValue() - Integer.parseInt(regDate.substring(0, 4)));
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static List<String> ids(String s) {
        List<String> l = new ArrayList<>();
        if (!empty(s))
            for (String x : Arrays.asList(s.split(",")))
                if (!x.trim().isEmpty())
                    l.add(x.trim());
        return l;
    }

    static JSONObject pick(JSONObject src, String... keys) {
        JSONObject j = new JSONObject(true);
        for (String k : keys)
            j.put(k, src.get(k));
        return j;
    }

    static JSONObject ok() {
        return new JSONObject(true).fluentPut("Code", 1).fluentPut("Content", "");
    }

    static JSONObject refuse(String message) {
        return new JSONObject(true).fluentPut("Code", 0).fluentPut("Content", message);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String nn(String s) {
        return s == null ? "" : s;
    }
}
