// Stands in for the raw-material prices and the web pages that search answers name.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Tables: "raw_prices" ({id, name, price, unit, date "yyyy-MM-dd"}), "web_pages" ({key_name, title, content}). */
final class RawWebApi implements Area {

    /** The material whose price history type "1" answers. */
    private static final String COPPER = "铜";

    @Override
    public void register(Areas routes) {
        routes.on("/api/raw/market", this::rawMarket);
        routes.on("/api/search/web", this::webPage);
    }

    /** type "0" → each material's latest price; "1" → the copper prices, newest first. */
    private Object rawMarket(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : Data.table("raw_prices")) {
            rows.add(e.getAsJsonObject());
        }
        rows.sort((a, b) -> Api.text(b, "date").compareTo(Api.text(a, "date")));
        JsonArray out = new JsonArray();
        if ("1".equals(req.str("type", "0"))) {
            for (JsonObject r : rows) {
                if (COPPER.equals(Api.text(r, "name"))) {
                    out.add(r);
                }
            }
        } else {
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject r : rows) {
                latest.putIfAbsent(Api.text(r, "name"), r);
            }
            latest.values().forEach(out::add);
        }
        return Api.ok(out);
    }

    /** key_name → the page as HTML, or 404 when no page has that key. */
    private Object webPage(Req req) {
        JsonObject page = Api.first(Api.where(Data.table("web_pages"), "key_name", req.str("key_name", "")));
        if (page == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(Api.text(page, "title"))).append("</title></head><body><h2>")
                .append(esc(Api.text(page, "title"))).append("</h2>");
        for (String p : Api.text(page, "content").split("\n")) {
            html.append("<p>").append(esc(p)).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
