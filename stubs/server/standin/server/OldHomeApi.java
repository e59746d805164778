// Stands in for the oldest home's part of the API server: the home categories with their sub-categories, and the price table.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads "users" (a user with status 2 is restricted), "home_classes" with their "class_series"
 * (HomeApi), and the spec tree "spec_series" (level 2 = series), "spec_types", "spec_items".
 */
final class OldHomeApi implements Area {

    @Override
    public void register(Areas routes) {
        routes.on("/api/home/category", this::category);
        routes.on("/api/price/category", this::priceCategory);
        routes.on("/api/price/index", this::priceList);
    }

    /** user_id (0 when logged out) → the home classes, each with its sub-categories; 102 for a restricted user. */
    private Object category(Req req) {
        JsonObject user = Data.byId("users", req.str("user_id", "0"));
        if (user != null && "2".equals(Api.text(user, "status"))) {
            return Api.fail(102, "该账号已被限制");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : Data.table("home_classes")) {
            JsonObject c = e.getAsJsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement s : Api.where(Data.table("class_series"), "class_id", Api.text(c, "id"))) {
                JsonObject o = new JsonObject();
                o.add("id", s.getAsJsonObject().get("id"));
                o.add("name", s.getAsJsonObject().get("key_name"));
                o.add("key_name", s.getAsJsonObject().get("key_name"));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("name", c.get("name"));
            o.add("list", list);
            out.add(o);
        }
        return Api.ok(out);
    }

    /** → the series that have models: [{id, series_name}]. */
    private Object priceCategory(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Api.where(Data.table("spec_series"), "level", 2)) {
            JsonObject s = e.getAsJsonObject();
            if (Api.where(Data.table("spec_types"), "series_id", Api.text(s, "id")).size() > 0) {
                JsonObject o = new JsonObject();
                o.add("id", s.get("id"));
                o.add("series_name", s.get("series_name"));
                out.add(o);
            }
        }
        return Api.ok(out);
    }

    /**
     * id (series) → its models with their spec prices: [{id, show_model_name, model_price[{spec_name,
     * spec_price, app_price, spec_similar}]}]; spec_similar is the series' group name (what shops list).
     */
    private Object priceList(Req req) {
        JsonObject series = Data.byId("spec_series", req.str("id", ""));
        if (series == null) {
            return Api.fail(0, "系列不存在");
        }
        JsonObject group = Data.byId("spec_series", Api.text(series, "pid"));
        String similar = group == null ? Api.text(series, "series_name") : Api.text(group, "series_name");
        JsonArray out = new JsonArray();
        for (JsonElement e : Api.where(Data.table("spec_types"), "series_id", Api.text(series, "id"))) {
            JsonObject type = e.getAsJsonObject();
            JsonArray prices = new JsonArray();
            for (JsonElement i : Api.where(Data.table("spec_items"), "series_type_id", Api.text(type, "id"))) {
                JsonObject item = i.getAsJsonObject();
                JsonObject p = new JsonObject();
                p.addProperty("spec_name", Api.text(item, "spec_name"));
                p.addProperty("spec_price", Api.text(item, "spec_price"));
                p.addProperty("app_price", Api.text(item, "spec_price"));
                p.addProperty("spec_similar", similar);
                prices.add(p);
            }
            JsonObject o = new JsonObject();
            o.add("id", type.get("id"));
            o.add("show_model_name", type.get("type_name"));
            o.add("model_price", prices);
            out.add(o);
        }
        return Api.ok(out);
    }
}
