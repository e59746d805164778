// Stands in for the logistics area of the API server: the statement users agree to, parks by city, recently used parks, park areas, logistics companies.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tables: "logistics_statement" ({v}), "logistics_parks" ({id, name, city, profile}),
 * "logistics_areas" ({id, park_id, name}), "logistics_companies" ({id, area_id, logistics_name,
 * logistics_profile, phone}); written: "logistics_agree" ({user_id}), "logistics_recent"
 * ({user_id, park_id, create_time}).
 */
final class LogisticsApi implements Area {

    /** Recently used parks shown at most. */
    private static final int RECENT = 4;

    @Override
    public void register(Areas routes) {
        routes.on("/api/logistics/statement", this::statement);
        routes.on("/api/logistics/agree_statement", this::agree);
        routes.on("/api/logistics/park_area", this::parkArea);
        routes.on("/api/logistics/recent_use", this::recentUse);
        routes.on("/api/logistics/recent_list", req -> Api.ok(recent(req.str("user_id", ""))));
        routes.on("/api/logistics/area", req -> Api.ok(Api.where(Data.table("logistics_areas"), "park_id", req.str("park_id", ""))));
        routes.on("/api/logistics/list", req -> Api.ok(Api.where(Data.table("logistics_companies"), "area_id", req.str("area_id", ""))));
        routes.on("/api/log/logistics_dial", req -> ClickApi.log("logistics_dial", req));
    }

    /** user_id → the statement text and is_agree (1 agreed, 2 not yet). */
    private Object statement(Req req) {
        JsonObject data = new JsonObject();
        data.addProperty("v", Api.text(Api.first(Data.table("logistics_statement")), "v"));
        boolean agreed = Api.where(Data.table("logistics_agree"), "user_id", req.str("user_id", "")).size() > 0;
        data.addProperty("is_agree", agreed ? 1 : 2);
        return Api.ok(data);
    }

    /** user_id, is_agree (1) → records that the user agreed. */
    private Object agree(Req req) {
        String user = req.str("user_id", "");
        if (Data.byId("users", user) == null || req.num("is_agree", 0) != 1) {
            return Api.fail(0, "声明没同意");
        }
        if (Api.where(Data.table("logistics_agree"), "user_id", user).size() == 0) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", user);
            Data.insert("logistics_agree", row);
        }
        return Api.okMsg("已同意");
    }

    /** user_id → recent_list (the user's last used parks, newest first) and list (the parks grouped by city). */
    private Object parkArea(Req req) {
        Map<String, JsonArray> byCity = new LinkedHashMap<>();
        for (JsonElement e : Data.table("logistics_parks")) {
            JsonObject park = e.getAsJsonObject();
            byCity.computeIfAbsent(Api.text(park, "city"), k -> new JsonArray()).add(park(park));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> city : byCity.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("name", city.getKey());
            o.add("park_list", city.getValue());
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("recent_list", recent(req.str("user_id", "")));
        data.add("list", list);
        return Api.ok(data);
    }

    /** user_id, park_id → moves the park to the front of the user's recently used parks. */
    private Object recentUse(Req req) {
        String user = req.str("user_id", "");
        String parkId = req.str("park_id", "");
        if (Data.byId("logistics_parks", parkId) == null) {
            return Api.fail(0, "园区不存在");
        }
        JsonArray recent = Data.table("logistics_recent");
        for (int i = recent.size() - 1; i >= 0; i--) {
            JsonObject r = recent.get(i).getAsJsonObject();
            if (Api.text(r, "user_id").equals(user) && Api.text(r, "park_id").equals(parkId)) {
                recent.remove(i);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", user);
        row.addProperty("park_id", parkId);
        row.addProperty("create_time", Data.now());
        Data.insert("logistics_recent", row);
        return Api.okMsg("成功");
    }

    private static JsonArray recent(String user) {
        JsonArray rows = Api.where(Data.table("logistics_recent"), "user_id", user);
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0 && out.size() < RECENT; i--) {
            JsonObject park = Data.byId("logistics_parks", Api.text(rows.get(i).getAsJsonObject(), "park_id"));
            if (park != null) {
                out.add(park(park));
            }
        }
        return out;
    }

    private static JsonObject park(JsonObject park) {
        JsonObject o = new JsonObject();
        o.add("id", park.get("id"));
        o.add("name", park.get("name"));
        o.add("profile", park.get("profile"));
        return o;
    }
}
