// Stands in for the standards area of the API server: the searchable list of standards, their PDF files and the share settings of the older screens.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Tables: "standards" ({id, name, number, begin_time, end_time, status "1" in force / "2" repealed}), "share_settings" ({id = type, img, keyword}). */
final class StandardApi implements Area {

    @Override
    public void register(Areas routes) {
        routes.on("/api/standard/index", this::standards);
        routes.on("/api/log/standard", req -> ClickApi.log("standard", req));
        routes.on("/api/file/pdf", this::pdf);
        routes.on("/api/home/set", this::share);
    }

    /** search, page, limit → one page of the standards whose name or number holds the words, with the PDF's address in files. */
    private Object standards(Req req) {
        JsonArray rows = Api.search(Data.table("standards"), req.str("search", ""), "name", "number");
        JsonArray out = new JsonArray();
        for (JsonElement e : Api.page(rows, req.num("page", 1), req.num("limit", 10))) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("files", pdfUrl("standard", row.get("id").getAsInt()));
            out.add(row);
        }
        return Api.ok(out);
    }

    static String pdfUrl(String kind, int id) {
        return ClickApi.url("api/file/pdf?kind=" + kind + "&id=" + id);
    }

    /** kind (standard / essay), id → the row's one-page PDF. */
    private Object pdf(Req req) {
        String kind = req.str("kind", "");
        if ("standard".equals(kind)) {
            JsonObject s = Data.byId("standards", req.str("id", ""));
            return s == null ? null : Pdf.of(Api.text(s, "number"),
                    "Issued " + Api.text(s, "begin_time") + ", in force " + Api.text(s, "end_time"),
                    "1".equals(Api.text(s, "status")) ? "Status: current" : "Status: repealed");
        }
        if ("essay".equals(kind)) {
            JsonObject d = Data.byId("used_data_essay", req.str("id", ""));
            return d == null ? null : Pdf.of("Document " + Api.text(d, "id"), "Category " + Api.text(d, "used_son_id"));
        }
        return null;
    }

    /** type (1 documents, 2 standards, 3 markets, 4 logistics, 5 adverts, 7 prices) → the share picture and keyword. */
    private Object share(Req req) {
        JsonObject s = Data.byId("share_settings", req.str("type", ""));
        if (s == null) {
            return Api.fail(0, "没有该分享设置");
        }
        JsonObject data = new JsonObject();
        data.addProperty("img", ClickApi.url(Api.text(s, "img")));
        data.addProperty("keyword", Api.text(s, "keyword"));
        return Api.ok(data);
    }
}
