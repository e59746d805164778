// Stands in for the price list area of the API server (/api/sindex/*): series groups, their series with types, the user's lately used series and type clicks.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the spec tree ("spec_series" level 1 = groups, level 2 = series; "spec_types"); the app
 * writes "series_clicks" ({uid, t_id, create_time}). Every answer has code 1.
 */
final class PriceListApi implements Area {

    @Override
    public void register(Areas routes) {
        routes.on("/api/sindex/common2", this::groups);
        routes.on("/api/sindex/commin_child", this::children);
        routes.on("/api/sindex/getLatelyCommon2", this::lately);
        routes.on("/api/sindex/addSeriesClick", this::addClick);
    }

    /** → the tabs: 常用 ("common") first, then the series groups: [{series_id, series_name}]. */
    private Object groups(Req req) {
        JsonArray out = new JsonArray();
        out.add(group("common", "常用"));
        for (JsonElement e : Api.where(Data.table("spec_series"), "level", 1)) {
            out.add(group(Api.text(e.getAsJsonObject(), "id"), Api.text(e.getAsJsonObject(), "series_name")));
        }
        return Api.ok(out);
    }

    /** pid → the group's series, each with its types: [{series_name, series_type:[{t_id, type_name}]}]. */
    private Object children(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Api.where(Data.table("spec_series"), "pid", req.str("pid", ""))) {
            out.add(series(e.getAsJsonObject()));
        }
        return Api.ok(out);
    }

    /** uid → the series whose types the user tapped, the latest first, each once. */
    private Object lately(Req req) {
        JsonArray clicks = Api.where(Data.table("series_clicks"), "uid", req.str("uid", ""));
        List<String> seen = new ArrayList<>();
        JsonArray out = new JsonArray();
        for (int i = clicks.size() - 1; i >= 0; i--) {
            JsonObject type = Data.byId("spec_types", Api.text(clicks.get(i).getAsJsonObject(), "t_id"));
            if (type != null && !seen.contains(Api.text(type, "series_id"))) {
                seen.add(Api.text(type, "series_id"));
                out.add(series(Data.byId("spec_series", Api.text(type, "series_id"))));
            }
        }
        return Api.ok(out);
    }

    /** series_id (a type's id), uid → counts the tap. */
    private Object addClick(Req req) {
        if (Data.byId("spec_types", req.str("series_id", "")) == null) {
            return Api.fail(0, "型号不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", req.str("uid", ""));
        row.addProperty("t_id", req.str("series_id", ""));
        row.addProperty("create_time", Data.now());
        Data.insert("series_clicks", row);
        return Api.okMsg("成功");
    }

    private static JsonObject group(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("series_id", id);
        o.addProperty("series_name", name);
        return o;
    }

    private static JsonObject series(JsonObject series) {
        JsonArray types = new JsonArray();
        for (JsonElement e : Api.where(Data.table("spec_types"), "series_id", Api.text(series, "id"))) {
            JsonObject t = new JsonObject();
            t.add("t_id", e.getAsJsonObject().get("id"));
            t.add("type_name", e.getAsJsonObject().get("type_name"));
            types.add(t);
        }
        JsonObject o = new JsonObject();
        o.add("series_name", series.get("series_name"));
        o.add("series_type", types);
        return o;
    }
}
