// Stands in for the API server's answer format: {"code","msg","data"} and the list work (filter, search, page).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;

/** Helpers for areas: answers in the shape the app's beans read, and filtering, searching and paging of rows. */
final class Api {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Api() {
    }

    /** {"code":1,"msg":"成功","data":data}; code 1 is what the callers test for success. */
    static JsonObject ok(Object data) {
        return answer(1, "成功", data);
    }

    /** {"code":1,"msg":msg} with no data. */
    static JsonObject okMsg(String msg) {
        return answer(1, msg, null);
    }

    /** {"code":code,"msg":msg}: a failure the app shows or tests (0 error, 102 not logged in …). */
    static JsonObject fail(int code, String msg) {
        return answer(code, msg, null);
    }

    /** Any code, message and data (data may be a JsonElement, a bean-like object, a String or a number). */
    static JsonObject answer(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    /** Page number page (1 = first; 0 counts as the first too) of limit rows. */
    static JsonArray page(JsonArray rows, int page, int limit) {
        JsonArray out = new JsonArray();
        if (limit <= 0) {
            return out;
        }
        int from = Math.max(page - 1, 0) * limit;
        for (int i = from; i < rows.size() && i < from + limit; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** Rows whose field equals value (compared as text). */
    static JsonArray where(JsonArray rows, String field, Object value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (text(e.getAsJsonObject(), field).equals(String.valueOf(value))) {
                out.add(e);
            }
        }
        return out;
    }

    /** Rows whose field is one of the values (compared as text), e.g. the ids a request sent. */
    static JsonArray whereIn(JsonArray rows, String field, Collection<String> values) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (values.contains(text(e.getAsJsonObject(), field))) {
                out.add(e);
            }
        }
        return out;
    }

    /** Rows in which every word of words (split at spaces) occurs in one of the fields; blank words match all. */
    static JsonArray search(JsonArray rows, String words, String... fields) {
        if (words == null || words.trim().isEmpty()) {
            return rows;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            boolean all = true;
            for (String w : words.trim().split("\\s+")) {
                boolean found = false;
                for (String f : fields) {
                    found |= text(e.getAsJsonObject(), f).contains(w);
                }
                all &= found;
            }
            if (all) {
                out.add(e);
            }
        }
        return out;
    }

    /** The first row, or null when there is none. */
    static JsonObject first(JsonArray rows) {
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    /** A field as text ("" when missing or null; numbers without ".0"). */
    static String text(JsonObject row, String field) {
        JsonElement v = row.get(field);
        if (v == null || v.isJsonNull()) {
            return "";
        }
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }
}
