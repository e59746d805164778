// Stands in for the advert area of the API server: advert categories and the adverts of a category.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Tables: "advert_types" ({id, name}), "adverts" ({id, type_id, advert_name, advert_file}). */
final class AdvertApi implements Area {

    @Override
    public void register(Areas routes) {
        routes.on("/api/advert/type", req -> Api.ok(Data.table("advert_types")));
        routes.on("/api/advert/index", this::adverts);
        routes.on("/api/log/advert_type", req -> ClickApi.log("advert_type", req));
        routes.on("/api/log/advert", req -> ClickApi.log("advert", req));
    }

    /** type, page, limit → one page of the category's adverts, pictures as full addresses. */
    private Object adverts(Req req) {
        JsonArray rows = Api.where(Data.table("adverts"), "type_id", req.str("type", ""));
        JsonArray out = new JsonArray();
        for (JsonElement e : Api.page(rows, req.num("page", 1), req.num("limit", 10))) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("advert_file", ClickApi.url(Api.text(row, "advert_file")));
            out.add(row);
        }
        return Api.ok(out);
    }
}
