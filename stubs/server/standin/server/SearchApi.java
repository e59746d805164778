// Stands in for the search area of the API server: the search tabs with their keywords, and the search index that tells the app which screen answers a word.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Tables: "search_tabs" ({name, list:[{name, key_name, color}]}), "search_keys" ({key_name, code,
 * msg}: words that lead to a screen), and the documents' "used_data" ({id, name}).
 */
final class SearchApi implements Area {

    @Override
    public void register(Areas routes) {
        routes.on("/api/index/index", this::tabs);
        routes.on("/api/search/index", this::index);
    }

    /** → the tabs with their keywords. */
    private Object tabs(Req req) {
        return Api.ok(Data.table("search_tabs"));
    }

    /**
     * search → the answer code names the screen: a word holding a search key answers its code (2
     * raw materials, 3 web page with data = the key, 12 standards, 13 market, 14 logistics, 15
     * adverts); a document category's name answers 11 with data {id, name}; anything else answers
     * 1 with the shops that match (图文展示).
     */
    private Object index(Req req) {
        String search = req.str("search", "");
        if (search.isEmpty()) {
            return Api.fail(0, "请输入搜索内容");
        }
        for (JsonElement e : Data.table("search_keys")) {
            JsonObject key = e.getAsJsonObject();
            String keyName = Api.text(key, "key_name");
            if (search.contains(keyName)) {
                int code = key.get("code").getAsInt();
                return Api.answer(code, Api.text(key, "msg"), code == 3 ? keyName : null);
            }
        }
        JsonObject used = Api.first(Api.where(Data.table("used_data"), "name", search));
        if (used != null) {
            JsonObject data = new JsonObject();
            data.add("id", used.get("id"));
            data.add("name", used.get("name"));
            return Api.answer(11, "常用资料", data);
        }
        return Api.ok(ShopApi.searchData(search));
    }
}
