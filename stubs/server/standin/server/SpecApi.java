// Stands in for the spec area of the API server (/api/spec/*): series, son series, types, spec prices, search, a spec's detail and its suppliers by area.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Tables: "spec_series" (level 1 series and level 2 son series, pid = parent), "spec_types"
 * (series_id = son series), "spec_items" (series_type_id, prices, shop_ids / common_shop_ids into
 * "shops"); the app writes "search_records". Every answer has code 200.
 */
final class SpecApi implements Area {

    @Override
    public void register(Areas routes) {
        routes.on("/api/spec/series_list", this::seriesList);
        routes.on("/api/spec/son_series_list", this::sonSeriesList);
        routes.on("/api/spec/son_series_type_list", this::typeList);
        routes.on("/api/spec/series_type_spec_list", this::specList);
        routes.on("/api/spec/series_search", this::seriesSearch);
        routes.on("/api/spec/search_record", this::searchRecord);
        routes.on("/api/spec/spec_detail", this::specDetail);
        routes.on("/api/spec/area_list", this::areaList);
        routes.on("/api/spec/brand_optimization", this::brandOptimization);
        routes.on("/api/spec/is_have_series", this::isHaveSeries);
    }

    private static JsonObject ok(Object data) {
        return Api.answer(200, "成功", data);
    }

    /** level (1), page, limit → the series of that level: [{id, series_name}]. */
    private Object seriesList(Req req) {
        JsonArray rows = Api.where(Data.table("spec_series"), "level", req.num("level", 1));
        return ok(idName(Api.page(rows, req.num("page", 1), req.num("limit", 10))));
    }

    /** series_id, page, limit → its son series: [{id, series_name}]. */
    private Object sonSeriesList(Req req) {
        JsonArray rows = Api.where(Data.table("spec_series"), "pid", req.str("series_id", ""));
        return ok(idName(Api.page(rows, req.num("page", 1), req.num("limit", 10))));
    }

    /** series_id (a son series), page, limit → its types: [{id, type_name}]. */
    private Object typeList(Req req) {
        JsonArray out = new JsonArray();
        JsonArray rows = Api.where(Data.table("spec_types"), "series_id", req.str("series_id", ""));
        for (JsonElement e : Api.page(rows, req.num("page", 1), req.num("limit", 10))) {
            JsonObject t = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", t.get("id"));
            o.add("type_name", t.get("type_name"));
            out.add(o);
        }
        return ok(out);
    }

    /** series_type_id, page, limit → its specs: [{id, spec_name, spec_price, new_spec_price, float}]. */
    private Object specList(Req req) {
        JsonArray out = new JsonArray();
        JsonArray rows = Api.where(Data.table("spec_items"), "series_type_id", req.str("series_type_id", ""));
        for (JsonElement e : Api.page(rows, req.num("page", 1), req.num("limit", 10))) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "spec_name", "spec_price", "new_spec_price", "float"}) {
                o.add(f, s.get(f));
            }
            out.add(o);
        }
        return ok(out);
    }

    /**
     * series_id (a top series), series_name (the typed text) → the types under that series whose
     * son series name or type name holds the text (any case): [{series_id, series_name (the son
     * series), type_name, son_series_id, series_type_id}].
     */
    private Object seriesSearch(Req req) {
        String seriesId = req.str("series_id", "");
        String text = req.str("series_name", "").toUpperCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonElement se : Api.where(Data.table("spec_series"), "pid", seriesId)) {
            JsonObject son = se.getAsJsonObject();
            String sonName = Api.text(son, "series_name");
            for (JsonElement te : Api.where(Data.table("spec_types"), "series_id", Api.text(son, "id"))) {
                JsonObject type = te.getAsJsonObject();
                String typeName = Api.text(type, "type_name");
                if (text.isEmpty() || (sonName + " " + typeName).toUpperCase(Locale.ROOT).contains(text)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("series_id", Integer.parseInt(seriesId));
                    o.addProperty("series_name", sonName);
                    o.addProperty("type_name", typeName);
                    o.add("son_series_id", son.get("id"));
                    o.add("series_type_id", type.get("id"));
                    out.add(o);
                }
            }
        }
        return ok(out);
    }

    /** user_id, content → keeps the search that found nothing. */
    private Object searchRecord(Req req) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", req.str("user_id", ""));
        row.addProperty("content", req.str("content", ""));
        row.addProperty("create_time", Data.now());
        Data.insert("search_records", row);
        return Api.answer(200, "成功", null);
    }

    /** spec_id → the spec with its type's name, voltage, profile and image. */
    private Object specDetail(Req req) {
        JsonObject spec = Data.byId("spec_items", req.str("spec_id", ""));
        if (spec == null) {
            return Api.fail(0, "规格不存在");
        }
        JsonObject type = Data.byId("spec_types", Api.text(spec, "series_type_id"));
        JsonObject o = new JsonObject();
        o.add("spec_id", spec.get("id"));
        for (String f : new String[]{"spec_name", "spec_price", "new_spec_price", "number", "tax_rate", "float", "image", "image_str"}) {
            o.add(f, spec.get(f));
        }
        for (String f : new String[]{"type_name", "voltage_level", "profile", "type_image"}) {
            o.add(f, type.get(f));
        }
        return ok(o);
    }

    /** spec_id → the areas of its suppliers, each once: [{area, area_name, abbreviation}]. */
    private Object areaList(Req req) {
        JsonObject spec = Data.byId("spec_items", req.str("spec_id", ""));
        JsonArray out = new JsonArray();
        if (spec == null) {
            return ok(out);
        }
        List<String> seen = new ArrayList<>();
        List<JsonObject> shops = shops(spec, "shop_ids");
        shops.addAll(shops(spec, "common_shop_ids"));
        for (JsonObject shop : shops) {
            String area = Api.text(shop, "area");
            if (!seen.contains(area)) {
                seen.add(area);
                JsonObject o = new JsonObject();
                o.addProperty("area", area);
                o.addProperty("area_name", area);
                o.addProperty("abbreviation", area);
                out.add(o);
            }
        }
        return ok(out);
    }

    /**
     * spec_id, sort ("0" its suppliers, "1" the common suppliers), area_name (blank = all), page,
     * limit → [{s_id, logo, phone, shop_name, head, profile, area}].
     */
    private Object brandOptimization(Req req) {
        JsonObject spec = Data.byId("spec_items", req.str("spec_id", ""));
        JsonArray rows = new JsonArray();
        if (spec == null) {
            return ok(rows);
        }
        String area = req.str("area_name", "");
        for (JsonObject shop : shops(spec, "1".equals(req.str("sort", "0")) ? "common_shop_ids" : "shop_ids")) {
            if (area.isEmpty() || area.equals(Api.text(shop, "area"))) {
                JsonObject o = new JsonObject();
                o.add("s_id", shop.get("id"));
                // the list loads the logo as given, so it is a full address
                o.addProperty("logo", abs(Api.text(shop, "logo")));
                for (String f : new String[]{"phone", "shop_name", "head", "profile", "area"}) {
                    o.add(f, shop.get(f));
                }
                rows.add(o);
            }
        }
        return ok(Api.page(rows, req.num("page", 1), req.num("limit", 10)));
    }

    /** keyword → code 1 with the first type whose son series or type name holds it, else code 0. */
    private Object isHaveSeries(Req req) {
        String keyword = req.str("keyword", "").toUpperCase(Locale.ROOT);
        for (JsonElement te : Data.table("spec_types")) {
            JsonObject type = te.getAsJsonObject();
            JsonObject son = Data.byId("spec_series", Api.text(type, "series_id"));
            String sonName = Api.text(son, "series_name");
            if (!keyword.isEmpty() && (sonName + " " + Api.text(type, "type_name")).toUpperCase(Locale.ROOT).contains(keyword)) {
                JsonObject o = new JsonObject();
                o.add("series_id", son.get("pid"));
                o.addProperty("son_series_name", sonName);
                o.add("type_name", type.get("type_name"));
                return Api.ok(o);
            }
        }
        return Api.fail(0, "暂无该系列价格");
    }

    private static List<JsonObject> shops(JsonObject spec, String field) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : spec.getAsJsonArray(field)) {
            JsonObject shop = Data.byId("shops", id.getAsString());
            if (shop != null) {
                out.add(shop);
            }
        }
        return out;
    }

    private static String abs(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : System.getProperty("app.server", "/") + path;
    }

    private static JsonArray idName(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", r.get("id"));
            o.add("series_name", r.get("series_name"));
            out.add(o);
        }
        return out;
    }
}
