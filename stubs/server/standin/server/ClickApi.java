// Stands in for the click statistics of the API server: home menu clicks and the footprint (*Log) calls of the older screens.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Tables written: "user_clicks" ({type, user_id, source, create_time}) and "view_logs" ({kind,
 * target_id, user_id, create_time}). Each answer carries the running count for what was clicked.
 */
final class ClickApi implements Area {

    @Override
    public void register(Areas routes) {
        routes.on("/api/log/user_click", this::userClick);
    }

    /** type (1 price … 7 raw material), user_id, source → counts a click on a home menu entry. */
    private Object userClick(Req req) {
        if (req.num("type", 0) <= 0 || req.num("user_id", 0) <= 0) {
            return Api.fail(0, "参数错误");
        }
        JsonObject row = new JsonObject();
        row.addProperty("type", req.num("type", 0));
        row.addProperty("user_id", req.num("user_id", 0));
        row.addProperty("source", req.str("source", ""));
        row.addProperty("create_time", Data.now());
        Data.insert("user_clicks", row);
        return counted(Api.where(Data.table("user_clicks"), "type", req.num("type", 0)).size());
    }

    /** id, user_id → counts one view of a row of the kind (standard, market, advert …). */
    static Object log(String kind, Req req) {
        if (req.num("id", 0) <= 0 || req.num("user_id", 0) <= 0) {
            return Api.fail(0, "参数错误");
        }
        JsonObject row = new JsonObject();
        row.addProperty("kind", kind);
        row.addProperty("target_id", req.num("id", 0));
        row.addProperty("user_id", req.num("user_id", 0));
        row.addProperty("create_time", Data.now());
        Data.insert("view_logs", row);
        int count = 0;
        for (JsonElement e : Api.where(Data.table("view_logs"), "kind", kind)) {
            if (Api.text(e.getAsJsonObject(), "target_id").equals(String.valueOf(req.num("id", 0)))) {
                count++;
            }
        }
        return counted(count);
    }

    private static Object counted(int count) {
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return Api.answer(1, "成功", data);
    }

    /** A path as the app loads it: relative paths lie on this server. */
    static String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : System.getProperty("app.server", "/") + path;
    }
}
