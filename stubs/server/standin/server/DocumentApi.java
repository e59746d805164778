// Stands in for the documents area of the API server (常用资料): entries, their categories and the documents of a category as PDF files.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Tables: "used_data" ({id, name}), "used_data_son" ({id, used_id, name}), "used_data_essay" ({id, used_son_id, title}). */
final class DocumentApi implements Area {

    @Override
    public void register(Areas routes) {
        routes.on("/api/home/used_data", req -> Api.ok(Data.table("used_data")));
        routes.on("/api/home/used_data_son", req -> Api.ok(Api.where(Data.table("used_data_son"), "used_id", req.str("used_id", ""))));
        routes.on("/api/home/used_data_essay", this::essays);
        routes.on("/api/log/used_data", req -> ClickApi.log("used_data", req));
        routes.on("/api/log/essay", req -> ClickApi.log("essay", req));
    }

    /** used_son_id, page, limit → one page of the category's documents, each with its PDF's address in file. */
    private Object essays(Req req) {
        JsonArray rows = Api.where(Data.table("used_data_essay"), "used_son_id", req.str("used_son_id", ""));
        JsonArray out = new JsonArray();
        for (JsonElement e : Api.page(rows, req.num("page", 1), req.num("limit", 10))) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("file", StandardApi.pdfUrl("essay", row.get("id").getAsInt()));
            out.add(row);
        }
        return Api.ok(out);
    }
}
