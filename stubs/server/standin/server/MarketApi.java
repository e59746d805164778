// Stands in for the cable-market area of the API server: the markets with their map positions and pictures.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Table "markets" ({id, name, create_time, area, introduce, position "lng,lat", file:[picture paths]}). */
final class MarketApi implements Area {

    @Override
    public void register(Areas routes) {
        routes.on("/api/market/position", this::markets);
        routes.on("/api/log/market", req -> ClickApi.log("market", req));
    }

    /** search → the markets whose name or area holds the words (all for a blank search), pictures as full addresses. */
    private Object markets(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Api.search(Data.table("markets"), req.str("search", ""), "name", "area")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            JsonArray files = new JsonArray();
            for (JsonElement f : row.getAsJsonArray("file")) {
                files.add(ClickApi.url(f.getAsString()));
            }
            row.add("file", files);
            out.add(row);
        }
        return Api.ok(out);
    }
}
