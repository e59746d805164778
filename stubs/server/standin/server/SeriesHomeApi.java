// Stands in for the series home area of the API server (/api/sindex/*): series A–Z, son series, the user's common series, series clicks, home adverts.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The series are those of "spec_series" (groups, whose son series have pid = the group's id) and
 * "home_series" (series of the home list with no son series and no types). "common_series"
 * ({uid, series_id, top}) holds the users' common series; "series_click_logs" what the app logs.
 * Home adverts are "home_ads" ({shop_id, logo, desc}) of the shops in "shops".
 */
final class SeriesHomeApi implements Area {

    @Override
    public void register(Areas routes) {
        routes.on("/api/sindex/series", this::series);
        routes.on("/api/sindex/son_series", this::sonSeries);
        routes.on("/api/sindex/common", this::common);
        routes.on("/api/sindex/add_comm", this::addCommon);
        routes.on("/api/sindex/commom_del", this::deleteCommon);
        routes.on("/api/sindex/top_common", req -> top(req, 1));
        routes.on("/api/sindex/cancel_top_common", req -> top(req, 0));
        routes.on("/api/sindex/series_click", this::seriesClick);
        routes.on("/api/sindex/ad_3", this::homeAds);
    }

    /** → every series in letter groups A–Z: [{data:[{series_id, series_name, num, istype, letter}]}]. */
    private Object series(Req req) {
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject s : allSeries()) {
            JsonObject o = new JsonObject();
            o.add("series_id", s.get("id"));
            o.add("series_name", s.get("series_name"));
            o.addProperty("num", sons(Api.text(s, "id")).size());
            o.addProperty("istype", Api.where(Data.table("spec_types"), "series_id", Api.text(s, "id")).size() > 0 ? "1" : "0");
            o.addProperty("letter", letter(Api.text(s, "series_name")));
            groups.computeIfAbsent(Api.text(o, "letter"), k -> new JsonArray()).add(o);
        }
        JsonArray out = new JsonArray();
        for (JsonArray g : groups.values()) {
            JsonObject o = new JsonObject();
            o.add("data", g);
            out.add(o);
        }
        return Api.ok(out);
    }

    /** id → the son series of series id: [{id, series_name}]. */
    private Object sonSeries(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sons(req.str("id", ""))) {
            JsonObject o = new JsonObject();
            o.add("id", e.getAsJsonObject().get("id"));
            o.add("series_name", e.getAsJsonObject().get("series_name"));
            out.add(o);
        }
        return Api.ok(out);
    }

    /** uid → the user's common series, pinned ones first: [{series_id, series_name, num, top}]. */
    private Object common(Req req) {
        JsonArray mine = Api.where(Data.table("common_series"), "uid", req.str("uid", ""));
        JsonArray out = new JsonArray();
        for (int top = 1; top >= 0; top--) {
            for (JsonElement e : Api.where(mine, "top", top)) {
                JsonObject s = seriesById(Api.text(e.getAsJsonObject(), "series_id"));
                if (s != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("series_id", Api.text(s, "id"));
                    o.add("series_name", s.get("series_name"));
                    o.addProperty("num", sons(Api.text(s, "id")).size());
                    o.addProperty("top", top);
                    out.add(o);
                }
            }
        }
        return Api.ok(out);
    }

    /** uid, id → adds series id to the user's common series. */
    private Object addCommon(Req req) {
        String uid = req.str("uid", "");
        if (Data.byId("users", uid) == null || seriesById(req.str("id", "")) == null) {
            return Api.fail(0, "添加失败");
        }
        if (mine(req) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", Integer.parseInt(uid));
            row.addProperty("series_id", Integer.parseInt(req.str("id")));
            row.addProperty("top", 0);
            Data.insert("common_series", row);
        }
        return Api.okMsg("添加成功");
    }

    /** uid, id → takes series id out of the user's common series. */
    private Object deleteCommon(Req req) {
        JsonObject row = mine(req);
        if (row == null) {
            return Api.fail(0, "不是常用系列");
        }
        Data.table("common_series").remove(row);
        return Api.okMsg("删除成功");
    }

    /** uid, id → pins (1) or unpins (0) one of the user's common series. */
    private Object top(Req req, int top) {
        JsonObject row = mine(req);
        if (row == null) {
            return Api.fail(0, "不是常用系列");
        }
        row.addProperty("top", top);
        return Api.okMsg("设置成功");
    }

    /** uid, id → logs a tap on series id. */
    private Object seriesClick(Req req) {
        if (seriesById(req.str("id", "")) == null) {
            return Api.fail(0, "系列不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", req.str("uid", ""));
        row.addProperty("series_id", req.str("id"));
        row.addProperty("create_time", Data.now());
        Data.insert("series_click_logs", row);
        return Api.okMsg("成功");
    }

    /** longitude, latitude → the home adverts: [{id, s_id, shop_name, logo, desc, phone (numbers joined by commas)}]. */
    private Object homeAds(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Data.table("home_ads")) {
            JsonObject ad = e.getAsJsonObject();
            JsonObject shop = Data.byId("shops", Api.text(ad, "shop_id"));
            if (shop == null) {
                continue;
            }
            List<String> phones = new ArrayList<>();
            for (JsonElement p : shop.getAsJsonArray("phone")) {
                phones.add(p.getAsString());
            }
            JsonObject o = new JsonObject();
            o.add("id", ad.get("id"));
            o.add("s_id", shop.get("id"));
            o.add("shop_name", shop.get("shop_name"));
            o.add("logo", ad.get("logo"));
            o.add("desc", ad.get("desc"));
            o.addProperty("phone", String.join(",", phones));
            out.add(o);
        }
        return Api.ok(out);
    }

    private static List<JsonObject> allSeries() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Data.table("spec_series")) {
            out.add(e.getAsJsonObject());
        }
        for (JsonElement e : Data.table("home_series")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject seriesById(String id) {
        for (JsonObject s : allSeries()) {
            if (Api.text(s, "id").equals(id)) {
                return s;
            }
        }
        return null;
    }

    private static JsonArray sons(String id) {
        return id.isEmpty() ? new JsonArray() : Api.where(Data.table("spec_series"), "pid", id);
    }

    /** The user's common-series row for series id, or null. */
    private static JsonObject mine(Req req) {
        return Api.first(Api.where(Api.where(Data.table("common_series"), "uid", req.str("uid", "")), "series_id", req.str("id", "")));
    }

    /** GB2312 codes of the first character of each pinyin initial A–Z (I, U, V have none). */
    private static final int[] GB_START = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52698, 52698, 52980, 53689,
            54481, 55290};

    /** The initial of a name: its first Latin letter, or the pinyin initial of a first Chinese character; else "#". */
    static String letter(String name) {
        if (name.isEmpty()) {
            return "#";
        }
        char c = name.charAt(0);
        if (c < 128) {
            return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
        }
        byte[] b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (b.length == 2) {
            int code = (b[0] & 0xff) << 8 | (b[1] & 0xff);
            for (int i = 0; i < 26; i++) {
                if (code >= GB_START[i] && code < GB_START[i + 1]) {
                    return String.valueOf((char) ('A' + i));
                }
            }
        }
        return "#";
    }
}
