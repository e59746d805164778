// Stands in for the supplier area of the API server (/api/sindex/*): suppliers A–Z, recommended ones, logos, name search, clicks, a supplier's shops and the areas.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Suppliers (brands) live in "companies" ({name, logo, sort, preferred, shop_ids}); their shops in
 * "shops", the areas in "areas". The app writes "company_clicks" ({uid, company_id, create_time}).
 */
final class CompanyApi implements Area {

    @Override
    public void register(Areas routes) {
        routes.on("/api/sindex/company", this::companies);
        routes.on("/api/sindex/companyPreferred", this::preferred);
        routes.on("/api/sindex/company_logo", this::logos);
        routes.on("/api/sindex/search_key", this::searchKey);
        routes.on("/api/sindex/company_click", this::click);
        routes.on("/api/sindex/search_shop", this::shops);
        routes.on("/api/sindex/home_region", this::areas);
    }

    /** → every supplier in letter groups A–Z: [{data:[{id, name, sort, firstletter}]}]. */
    private Object companies(Req req) {
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject c : sorted(Data.table("companies"))) {
            JsonObject o = brief(c);
            o.addProperty("firstletter", SeriesHomeApi.letter(Api.text(c, "name")));
            groups.computeIfAbsent(Api.text(o, "firstletter"), k -> new JsonArray()).add(o);
        }
        JsonArray out = new JsonArray();
        for (JsonArray g : groups.values()) {
            JsonObject o = new JsonObject();
            o.add("data", g);
            out.add(o);
        }
        return Api.ok(out);
    }

    /** → the recommended suppliers by their sort: [{id, name, sort}]. */
    private Object preferred(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject c : sorted(Api.where(Data.table("companies"), "preferred", 1))) {
            out.add(brief(c));
        }
        return Api.ok(out);
    }

    /** → the suppliers' logos in pages of ten: [[{c_id, name, logo}]]. */
    private Object logos(Req req) {
        JsonArray pages = new JsonArray();
        JsonArray page = new JsonArray();
        for (JsonObject c : sorted(Data.table("companies"))) {
            if (page.size() == 10) {
                pages.add(page);
                page = new JsonArray();
            }
            JsonObject o = new JsonObject();
            o.add("c_id", c.get("id"));
            o.add("name", c.get("name"));
            o.addProperty("logo", abs(Api.text(c, "logo")));
            page.add(o);
        }
        if (page.size() > 0) {
            pages.add(page);
        }
        return Api.ok(pages);
    }

    /** search → the suppliers whose name holds the text (any case): [{id, name}]. */
    private Object searchKey(Req req) {
        String text = req.str("search", "").toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonObject c : sorted(Data.table("companies"))) {
            if (!text.isEmpty() && Api.text(c, "name").toLowerCase().contains(text)) {
                JsonObject o = new JsonObject();
                o.add("id", c.get("id"));
                o.add("name", c.get("name"));
                out.add(o);
            }
        }
        return Api.ok(out);
    }

    /** company_id, uid → logs a tap on the supplier. */
    private Object click(Req req) {
        if (Data.byId("companies", req.str("company_id", "")) == null) {
            return Api.fail(0, "厂家不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", req.str("uid", ""));
        row.addProperty("company_id", req.str("company_id"));
        row.addProperty("create_time", Data.now());
        Data.insert("company_clicks", row);
        return Api.okMsg("成功");
    }

    /** company_id → the supplier's shops: {data:[{shop_id, shop_name, logo, head, profile, area, phone:[…]}]}. */
    private Object shops(Req req) {
        JsonObject company = Data.byId("companies", req.str("company_id", ""));
        if (company == null) {
            return Api.fail(0, "厂家不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement id : company.getAsJsonArray("shop_ids")) {
            JsonObject shop = Data.byId("shops", id.getAsString());
            if (shop != null) {
                JsonObject o = new JsonObject();
                o.add("shop_id", shop.get("id"));
                for (String f : new String[]{"shop_name", "head", "profile", "area", "phone"}) {
                    o.add(f, shop.get(f));
                }
                o.addProperty("logo", abs(Api.text(shop, "logo")));
                rows.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.add("data", rows);
        return Api.ok(d);
    }

    /** latitude, longitude → every area: [{area_name, abbreviation}]. */
    private Object areas(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Data.table("areas")) {
            JsonObject o = new JsonObject();
            o.add("area_name", e.getAsJsonObject().get("area_name"));
            o.add("abbreviation", e.getAsJsonObject().get("abbreviation"));
            out.add(o);
        }
        return Api.ok(out);
    }

    private static JsonObject brief(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("name", c.get("name"));
        o.add("sort", c.get("sort"));
        return o;
    }

    private static List<JsonObject> sorted(JsonArray rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows) {
            out.add(e.getAsJsonObject());
        }
        out.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
        return out;
    }

    private static String abs(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : System.getProperty("app.server", "/") + path;
    }
}
