// Stands in for the home area of the API server: general and home classes, a class's areas, adverts, logos, series and suppliers, red envelopes and usage counts.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Tables: general_classes, general_ads, home_classes (pid = general class), class_shops (a shop in a
 * home class; rank 1 = listed first, rank 0 = paged after them), class_ads, class_series, areas
 * (area_name, abbreviation = a shop's area, hot), reds (class_id 0 = the home's), slide_speed.
 * Shops come from ShopApi's table "shops". Writes go to red_logs, use_logs, click_logs, ad_calls.
 */
final class HomeApi implements Area {

    @Override
    public void register(Areas routes) {
        routes.on("/api/sindex/getGeneralClass", this::generalClass);
        routes.on("/api/sindex/getGeneralClassAd", this::generalClassAd);
        routes.on("/api/sindex/GeneralClassClick", req -> click(req, "general_classes", "id", "general_class"));
        routes.on("/api/sindex/GetHomeClass", this::homeClass);
        routes.on("/api/sindex/addHomeClassLogClick", req -> click(req, "home_classes", "home_class_id", "home_class"));
        routes.on("/api/sindex/home_region2", this::classRegion);
        routes.on("/api/Area/index", this::hotArea);
        routes.on("/api/sindex/home_class_ad", this::classAd);
        routes.on("/api/sindex/home_class_logo", this::classLogo);
        routes.on("/api/sindex/home_class_index_son", this::classSeries);
        routes.on("/api/sindex/addHomeClassSonLogClick", req -> click(req, "class_series", "home_class_id", "class_series"));
        routes.on("/api/sindex/isexist", this::isExist);
        routes.on("/api/sindex/home_class_shop", this::classShop);
        routes.on("/api/sindex/slide_speed", this::slideSpeed);
        routes.on("/api/sindex/index_ad", this::adCall);
        routes.on("/api/red/getIndexRed", req -> reds(req.str("user_id", ""), "0"));
        routes.on("/api/red/getSeriesRed", req -> reds(req.str("user_id", ""), req.str("class_id", "")));
        routes.on("/api/red/ReceiveRedEnvelope", this::receiveRed);
        routes.on("/api/log/useNum", this::useNum);
    }

    /** The general classes (the home's tabs). */
    private Object generalClass(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Data.table("general_classes")) {
            JsonObject o = new JsonObject();
            o.add("id", e.getAsJsonObject().get("id"));
            o.add("name", e.getAsJsonObject().get("name"));
            out.add(o);
        }
        return Api.ok(out);
    }

    /** id (the advert place) → its adverts: {src, s_id}. */
    private Object generalClassAd(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Api.where(Data.table("general_ads"), "place", req.str("id", "1"))) {
            JsonObject o = new JsonObject();
            o.addProperty("src", abs(Api.text(e.getAsJsonObject(), "src")));
            o.add("s_id", e.getAsJsonObject().get("shop_id"));
            out.add(o);
        }
        return Api.ok(out);
    }

    /** uid, pid (general class) → its home classes; is_red 1 when the class has an envelope the user can still get. */
    private Object homeClass(Req req) {
        String uid = req.str("uid", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : Api.where(Data.table("home_classes"), "pid", req.str("pid", ""))) {
            String id = Api.text(e.getAsJsonObject(), "id");
            JsonObject o = new JsonObject();
            o.addProperty("class_id", Integer.parseInt(id));
            o.add("name", e.getAsJsonObject().get("name"));
            o.addProperty("is_red", openReds(uid, id).size() > 0 ? 1 : 0);
            out.add(o);
        }
        return Api.ok(out);
    }

    /** class_id → the areas of the class's shops, in the order of the table areas. */
    private Object classRegion(Req req) {
        Set<String> shopAreas = new LinkedHashSet<>();
        for (JsonObject shop : classShops(req.str("class_id", ""), "", null)) {
            shopAreas.add(Api.text(shop, "area"));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : Data.table("areas")) {
            JsonObject area = e.getAsJsonObject();
            if (shopAreas.contains(Api.text(area, "abbreviation"))) {
                out.add(areaRow(area));
            }
        }
        return Api.ok(out);
    }

    /** user_id, area (abbreviations joined by commas) → the hot ones among them, as {area}. */
    private Object hotArea(Req req) {
        List<String> asked = req.list("area");
        JsonArray out = new JsonArray();
        for (JsonElement e : Api.where(Data.table("areas"), "hot", 1)) {
            String abbreviation = Api.text(e.getAsJsonObject(), "abbreviation");
            if (asked.contains(abbreviation)) {
                JsonObject o = new JsonObject();
                o.addProperty("area", abbreviation);
                out.add(o);
            }
        }
        return Api.ok(out);
    }

    /** class_id, area_name ("" = all) → the class's adverts whose shop is in the area: {s_id, phone, src}. */
    private Object classAd(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Api.where(Data.table("class_ads"), "class_id", req.str("class_id", ""))) {
            JsonObject shop = Data.byId("shops", Api.text(e.getAsJsonObject(), "shop_id"));
            if (shop != null && inArea(shop, req.str("area_name", ""))) {
                JsonObject o = new JsonObject();
                o.add("s_id", shop.get("id"));
                o.addProperty("phone", phones(shop));
                o.addProperty("src", abs(Api.text(e.getAsJsonObject(), "src")));
                out.add(o);
            }
        }
        return Api.ok(out);
    }

    /** class_id, area_name → the logos of the class's shops in the area, listed ones first: {s_id, logo, phone}. */
    private Object classLogo(Req req) {
        JsonArray out = new JsonArray();
        for (String rank : new String[]{"1", "0"}) {
            for (JsonObject shop : classShops(req.str("class_id", ""), req.str("area_name", ""), rank)) {
                JsonObject o = new JsonObject();
                o.add("s_id", shop.get("id"));
                o.addProperty("logo", abs(Api.text(shop, "logo")));
                o.addProperty("phone", phones(shop));
                out.add(o);
            }
        }
        return Api.ok(out);
    }

    /** class_id → the class's series strip: {t_id, key_name}. */
    private Object classSeries(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Api.where(Data.table("class_series"), "class_id", req.str("class_id", ""))) {
            JsonObject o = new JsonObject();
            o.add("t_id", e.getAsJsonObject().get("id"));
            o.add("key_name", e.getAsJsonObject().get("key_name"));
            out.add(o);
        }
        return Api.ok(out);
    }

    /**
     * name → the son series (level 2 of spec_series) or the type (spec_types) of that name, as
     * {series_name, type_name} (a series gives its first type); no data when there is none.
     */
    private Object isExist(Req req) {
        String name = req.str("name", "");
        JsonObject series = Api.first(Api.where(Api.where(Data.table("spec_series"), "level", 2), "series_name", name));
        JsonObject type = series != null
                ? Api.first(Api.where(Data.table("spec_types"), "series_id", Api.text(series, "id")))
                : Api.first(Api.where(Data.table("spec_types"), "type_name", name));
        if (series == null && type != null) {
            series = Data.byId("spec_series", Api.text(type, "series_id"));
        }
        if (series == null) {
            return Api.fail(0, "没有该系列");
        }
        JsonObject d = new JsonObject();
        d.addProperty("series_name", Api.text(series, "series_name"));
        d.addProperty("type_name", type == null ? "" : Api.text(type, "type_name"));
        return Api.ok(d);
    }

    /**
     * class_id, area_name, type (0 = the listed shops, 1 = the others), page, limit → one page of
     * shops; not_rank is 1 when the class has others in the area to load after the listed ones.
     */
    private Object classShop(Req req) {
        String classId = req.str("class_id", "");
        String area = req.str("area_name", "");
        JsonArray rows = new JsonArray();
        for (JsonObject shop : classShops(classId, area, "1".equals(req.str("type", "0")) ? "0" : "1")) {
            JsonObject o = new JsonObject();
            o.add("shop_id", shop.get("id"));
            for (String f : new String[]{"shop_name", "head", "profile", "area"}) {
                o.addProperty(f, Api.text(shop, f));
            }
            o.addProperty("logo", abs(Api.text(shop, "logo")));
            o.add("phone", shop.has("phone") ? shop.get("phone") : new JsonArray());
            rows.add(o);
        }
        JsonObject answer = Api.ok(Api.page(rows, req.num("page", 1), req.num("limit", 20)));
        answer.addProperty("not_rank", classShops(classId, area, "0").isEmpty() ? 0 : 1);
        return answer;
    }

    /** The advert and banner turning speeds (ms, as text). */
    private Object slideSpeed(Req req) {
        JsonObject row = Api.first(Data.table("slide_speed"));
        JsonObject d = new JsonObject();
        d.addProperty("slide_speed", row == null ? "3000" : Api.text(row, "slide_speed"));
        d.addProperty("type_slide_speed", row == null ? "3000" : Api.text(row, "type_slide_speed"));
        return Api.ok(d);
    }

    /** uid, s_id, phone, source → counts a call made to a shop from a list or an advert. */
    private Object adCall(Req req) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", req.str("uid", ""));
        row.addProperty("shop_id", req.str("s_id", ""));
        row.addProperty("phone", req.str("phone", ""));
        row.addProperty("source", req.str("source", ""));
        row.addProperty("create_time", Data.now());
        Data.insert("ad_calls", row);
        return Api.okMsg("成功");
    }

    /** The envelopes of class classId ("0" = the home's) that user userId can still get: {red_id, logo, introduction, shop_name, price, shop_id}. */
    private Object reds(String userId, String classId) {
        JsonArray out = new JsonArray();
        for (JsonObject red : openReds(userId, classId)) {
            JsonObject shop = Data.byId("shops", Api.text(red, "shop_id"));
            if (shop == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("red_id", red.get("id"));
            o.addProperty("logo", abs(Api.text(shop, "logo")));
            o.addProperty("introduction", Api.text(red, "introduction"));
            o.addProperty("shop_name", Api.text(shop, "shop_name"));
            o.addProperty("price", Api.text(red, "price"));
            o.add("shop_id", shop.get("id"));
            out.add(o);
        }
        return Api.ok(out);
    }

    /**
     * uid, red_id → pays the user one envelope (its price) once; a second time, or when none is
     * left, code 0. Without a user nothing is paid (code 1: the app sends the user to log in).
     */
    private Object receiveRed(Req req) {
        String uid = req.str("uid", "");
        JsonObject red = Data.byId("reds", req.str("red_id", ""));
        if (red == null) {
            return Api.fail(0, "红包不存在");
        }
        if (uid.isEmpty()) {
            return Api.okMsg("请先登录");
        }
        if (received(uid, Api.text(red, "id"))) {
            return Api.fail(0, "您已领取过该红包");
        }
        if (red.get("num").getAsInt() <= 0) {
            return Api.fail(0, "红包已领完");
        }
        red.addProperty("num", red.get("num").getAsInt() - 1);
        JsonObject log = new JsonObject();
        log.addProperty("red_id", red.get("id").getAsInt());
        log.addProperty("user_id", uid);
        log.addProperty("shop_id", red.get("shop_id").getAsInt());
        log.addProperty("price", Api.text(red, "price"));
        log.addProperty("create_time", Data.now());
        Data.insert("red_logs", log);
        JsonObject d = new JsonObject();
        d.addProperty("price", Api.text(red, "price"));
        return Api.answer(1, "领取成功", d);
    }

    /** user_id → counts one use of the app. */
    private Object useNum(Req req) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", req.str("user_id", ""));
        row.addProperty("create_time", Data.now());
        Data.insert("use_logs", row);
        return Api.okMsg("成功");
    }

    /** uid, idField → adds one to the row's click count and logs the click. */
    private Object click(Req req, String table, String idField, String kind) {
        JsonObject row = Data.byId(table, req.str(idField, ""));
        if (row == null) {
            return Api.fail(0, "不存在");
        }
        row.addProperty("click", (row.has("click") ? row.get("click").getAsInt() : 0) + 1);
        JsonObject log = new JsonObject();
        log.addProperty("kind", kind);
        log.addProperty("target_id", Api.text(row, "id"));
        log.addProperty("user_id", req.str("uid", ""));
        log.addProperty("create_time", Data.now());
        Data.insert("click_logs", log);
        return Api.okMsg("成功");
    }

    /** The shops of a home class in an area ("" = all), those of one rank ("1"/"0") or of all when rank is null. */
    private static List<JsonObject> classShops(String classId, String areaName, String rank) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Api.where(Data.table("class_shops"), "class_id", classId)) {
            JsonObject link = e.getAsJsonObject();
            JsonObject shop = Data.byId("shops", Api.text(link, "shop_id"));
            if (shop != null && inArea(shop, areaName) && (rank == null || rank.equals(Api.text(link, "rank")))) {
                out.add(shop);
            }
        }
        return out;
    }

    /** Whether the shop is in the area named area_name (blank: every area). */
    private static boolean inArea(JsonObject shop, String areaName) {
        if (areaName.isEmpty()) {
            return true;
        }
        JsonObject area = Api.first(Api.where(Data.table("areas"), "area_name", areaName));
        return area != null && Api.text(area, "abbreviation").equals(Api.text(shop, "area"));
    }

    /** The envelopes of the class with some left that the user has not received yet. */
    private static List<JsonObject> openReds(String userId, String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Api.where(Data.table("reds"), "class_id", classId)) {
            JsonObject red = e.getAsJsonObject();
            if (red.get("num").getAsInt() > 0 && (userId.isEmpty() || !received(userId, Api.text(red, "id")))) {
                out.add(red);
            }
        }
        return out;
    }

    private static boolean received(String userId, String redId) {
        return Api.where(Api.where(Data.table("red_logs"), "user_id", userId), "red_id", redId).size() > 0;
    }

    private static JsonObject areaRow(JsonObject area) {
        JsonObject o = new JsonObject();
        o.add("area_name", area.get("area_name"));
        o.add("abbreviation", area.get("abbreviation"));
        return o;
    }

    /** The shop's numbers joined by commas, as the adverts and logos carry them. */
    private static String phones(JsonObject shop) {
        List<String> out = new ArrayList<>();
        if (shop.has("phone") && shop.get("phone").isJsonArray()) {
            for (JsonElement p : shop.getAsJsonArray("phone")) {
                out.add(p.getAsString());
            }
        }
        return String.join(",", out);
    }

    private static String abs(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : System.getProperty("app.server", "/") + path;
    }
}
