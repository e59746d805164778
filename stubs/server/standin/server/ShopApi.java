// Stands in for the shop area of the API server: shop lists and search, a shop's detail, albums, catalogue, likes and call logs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;

/**
 * Shops live in "shops"; what the app writes in "shop_visits", "shop_likes" and "call_logs"
 * ({user_id, shop_id, shop_phone, call_time, source, is_connect, create_time}).
 */
final class ShopApi implements Area {

    @Override
    public void register(Areas routes) {
        routes.on("/api/home/shop_list", this::shopList);
        routes.on("/api/search/compe", this::searchCompe);
        routes.on("/api/shop/details", this::details);
        routes.on("/api/shop/like", this::like);
        routes.on("/api/shop/like_list", this::likeList);
        routes.on("/api/shop/catalogue", this::catalogue);
        routes.on("/api/shop/album", this::album);
        routes.on("/api/log/add_call_log", this::addCallLog);
    }

    /** class_id (0 = all), area_name ("全部" or blank = all), page, limit, user_id → a page of shops; a restricted user gets 102. */
    private Object shopList(Req req) {
        JsonObject user = Data.byId("users", req.str("user_id", "0"));
        if (user != null && "2".equals(Api.text(user, "status"))) {
            return Api.fail(102, "该账号已被限制");
        }
        JsonArray rows = new JsonArray();
        int classId = req.num("class_id", 0);
        for (JsonElement e : Data.table("shops")) {
            JsonArray classes = e.getAsJsonObject().getAsJsonArray("class_ids");
            if (classId == 0 || classes.contains(new JsonPrimitive(classId))) {
                rows.add(e);
            }
        }
        JsonArray areas = areas(rows);
        String area = req.str("area_name", "全部");
        if (!"全部".equals(area)) {
            rows = Api.where(rows, "area", area);
        }
        return Api.ok(shopPage(Api.page(rows, req.num("page", 1), req.num("limit", 10)), areas));
    }

    /** name (words) → the shops whose name, products or area hold every word. */
    private Object searchCompe(Req req) {
        return Api.ok(searchData(req.str("name", "")));
    }

    /** The SearchCompeBean data for shops matching the words: {shop_list, area_list}; also for other areas' search answers. */
    static JsonObject searchData(String words) {
        JsonArray rows = Api.search(Data.table("shops"), words, "shop_name", "products", "area");
        return shopPage(rows, areas(rows));
    }

    private static JsonObject shopPage(JsonArray rows, JsonArray areas) {
        JsonArray list = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "shop_name", "logo", "area", "products", "phone"}) {
                o.add(f, s.get(f));
            }
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("shop_list", list);
        data.add("area_list", areas);
        return data;
    }

    private static JsonArray areas(JsonArray rows) {
        JsonArray areas = new JsonArray();
        for (JsonElement e : rows) {
            JsonElement a = e.getAsJsonObject().get("area");
            if (!areas.contains(a)) {
                areas.add(a);
            }
        }
        return areas;
    }

    /** shop_id, user_id → the shop's detail page; counts a visit. */
    private Object details(Req req) {
        JsonObject shop = Data.byId("shops", req.str("shop_id", ""));
        if (shop == null) {
            return Api.fail(0, "店铺不存在");
        }
        JsonObject visit = new JsonObject();
        visit.addProperty("shop_id", shop.get("id").getAsInt());
        visit.addProperty("user_id", req.str("user_id", ""));
        visit.addProperty("date", LocalDate.now().toString());
        Data.insert("shop_visits", visit);

        JsonObject d = likes(shop, req.str("user_id", ""));
        for (String f : new String[]{"shop_name", "area", "phone", "images", "catalogue"}) {
            d.add(f, shop.get(f));
        }
        JsonArray visits = Api.where(Data.table("shop_visits"), "shop_id", shop.get("id"));
        d.addProperty("visit_today", Api.where(visits, "date", LocalDate.now().toString()).size());
        d.addProperty("visit_num", shop.get("visit_num").getAsInt() + visits.size());
        d.addProperty("contact_num", shop.get("contact_num").getAsInt()
                + Api.where(Data.table("call_logs"), "shop_id", shop.get("id")).size());
        d.addProperty("profile", "<p>" + Api.text(shop, "profile") + "</p>");
        d.addProperty("contact", "<p>联系人：" + Api.text(shop, "head") + "</p><p>电话："
                + String.join("、", Api.GSON.fromJson(shop.get("phone"), String[].class)) + "</p><p>地址："
                + Api.text(shop, "address") + "</p>");
        d.add("real", images(shop.getAsJsonArray("real")));
        d.add("certificate", images(shop.getAsJsonArray("certificates")));
        return Api.ok(d);
    }

    /** shop_id, user_id → likes or unlikes the shop for the user; answers the new like state. */
    private Object like(Req req) {
        JsonObject shop = Data.byId("shops", req.str("shop_id", ""));
        String userId = req.str("user_id", "");
        if (shop == null || Data.byId("users", userId) == null) {
            return Api.fail(0, shop == null ? "店铺不存在" : "请先登录");
        }
        JsonArray rows = Data.table("shop_likes");
        JsonObject mine = Api.first(Api.where(Api.where(rows, "shop_id", shop.get("id")), "user_id", userId));
        boolean liked = mine == null;
        if (!liked) {
            rows.remove(mine);
        } else {
            mine = new JsonObject();
            mine.addProperty("shop_id", shop.get("id").getAsInt());
            mine.addProperty("user_id", Integer.parseInt(userId));
            mine.addProperty("create_time", Data.now());
            Data.insert("shop_likes", mine);
        }
        return Api.answer(1, liked ? "点赞成功" : "已取消点赞", likes(shop, userId));
    }

    /** shop_id → who liked the shop, newest first. */
    private Object likeList(Req req) {
        JsonArray list = new JsonArray();
        JsonArray likes = Api.where(Data.table("shop_likes"), "shop_id", req.str("shop_id", ""));
        for (int i = likes.size() - 1; i >= 0; i--) {
            JsonObject e = likes.get(i).getAsJsonObject();
            JsonObject user = Data.byId("users", e.get("user_id"));
            JsonObject o = new JsonObject();
            o.addProperty("nickname", Api.text(user, "nickname"));
            o.addProperty("avatar", abs(Api.text(user, "avatar")));
            o.add("create_time", e.get("create_time"));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return Api.ok(d);
    }

    /** shop_id → the shop's product catalogue by category. */
    private Object catalogue(Req req) {
        JsonObject shop = Data.byId("shops", req.str("shop_id", ""));
        if (shop == null) {
            return Api.fail(0, "店铺不存在");
        }
        JsonObject d = new JsonObject();
        d.add("catalogue", shop.get("catalogue"));
        return Api.ok(d);
    }

    /** id, type → an album: 1 the real views of shop id, 2 the certificates of shop id, 3 the pages of certificate id. */
    private Object album(Req req) {
        String id = req.str("id", "");
        JsonArray items = null;
        String type = req.str("type", "");
        if ("3".equals(type)) {
            for (JsonElement e : Data.table("shops")) {
                JsonObject cert = Api.first(Api.where(e.getAsJsonObject().getAsJsonArray("certificates"), "id", id));
                if (cert != null) {
                    items = cert.getAsJsonArray("images");
                }
            }
        } else {
            JsonObject shop = Data.byId("shops", id);
            if (shop != null && ("1".equals(type) || "2".equals(type))) {
                items = shop.getAsJsonArray("1".equals(type) ? "real" : "certificates");
            }
        }
        if (items == null) {
            return Api.fail(0, "相册不存在");
        }
        JsonArray album = new JsonArray();
        for (JsonElement e : images(items)) {
            e.getAsJsonObject().remove("id");
            album.add(e);
        }
        JsonObject d = new JsonObject();
        d.add("album", album);
        return Api.ok(d);
    }

    /** user_id, shop_id, shop_phone, call_time, source, is_connect → keeps the call. */
    private Object addCallLog(Req req) {
        JsonObject shop = Data.byId("shops", req.str("shop_id", ""));
        if (shop == null) {
            return Api.fail(0, "店铺不存在");
        }
        JsonObject log = new JsonObject();
        for (String f : new String[]{"user_id", "shop_id", "shop_phone", "call_time", "source", "is_connect"}) {
            log.addProperty(f, req.str(f, ""));
        }
        log.addProperty("create_time", Data.now());
        Data.insert("call_logs", log);
        return Api.okMsg("添加成功");
    }

    /** {is_like, like_num, like:[{avatar}]} of the shop for the user. */
    private static JsonObject likes(JsonObject shop, String userId) {
        JsonArray rows = Api.where(Data.table("shop_likes"), "shop_id", shop.get("id"));
        JsonArray like = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("avatar", abs(Api.text(Data.byId("users", e.getAsJsonObject().get("user_id")), "avatar")));
            like.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("is_like", Api.where(rows, "user_id", userId).size() > 0 ? 1 : 0);
        d.addProperty("like_num", rows.size());
        d.add("like", like);
        return d;
    }

    /** Copies of image rows ({id?, url, width_height}) with the url made absolute, as the app loads it as is. */
    private static JsonArray images(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject o = new JsonObject();
            o.add("id", e.getAsJsonObject().get("id"));
            o.addProperty("url", abs(Api.text(e.getAsJsonObject(), "url")));
            o.add("width_height", e.getAsJsonObject().get("width_height"));
            out.add(o);
        }
        return out;
    }

    private static String abs(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : System.getProperty("app.server", "/") + path;
    }
}
