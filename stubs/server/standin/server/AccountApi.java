// Stands in for the account area of the API server: profile edit, account cancel, feedback, hotline, version, the shop owner's page and lists.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Reads "users" (LoginApi), "shops", "shop_visits", "shop_likes" and "call_logs" (ShopApi),
 * "reds" and "red_logs" (HomeApi); clears MaterialApi's user_raw_prices, user_usages and
 * user_tax_profits; keeps feedback in "feedback". The hotline is in "service", the releases in "versions"
 * ({version, title, version_desc, file}); each release's file is served under its path.
 */
final class AccountApi implements Area {

    @Override
    public void register(Areas routes) {
        routes.on("/api/user/edit", this::edit);
        routes.on("/api/user/cancel", this::cancel);
        routes.on("/api/user/feedback", this::feedback);
        routes.on("/api/sindex/default_set", this::defaultSet);
        routes.on("/api/home/consumer_hotline", this::hotline);
        routes.on("/api/home/version", this::version);
        for (JsonElement e : Data.table("versions")) {
            routes.on("/" + Api.text(e.getAsJsonObject(), "file"), this::download);
        }
        routes.on("/api/shop/manage", this::manage);
        routes.on("/api/shop/visitor_list", this::visitors);
        routes.on("/api/shop/call_records", this::callRecords);
        routes.on("/api/shop/reliable_list", this::reliable);
    }

    /** user_id, nickname → the user's new nickname. */
    private Object edit(Req req) {
        JsonObject user = Data.byId("users", req.str("user_id", ""));
        String nickname = req.str("nickname", "");
        if (user == null) {
            return Api.fail(0, "用户不存在");
        }
        if (nickname.isEmpty() || nickname.length() > 20) {
            return Api.fail(0, "昵称为1到20个字");
        }
        user.addProperty("nickname", nickname);
        return Api.okMsg("修改成功");
    }

    /** user_id → removes the user; the phone signs in as a new user afterwards. */
    private Object cancel(Req req) {
        JsonObject user = Data.byId("users", req.str("user_id", ""));
        if (user == null) {
            return Api.fail(0, "用户不存在");
        }
        Data.table("users").remove(user);
        return Api.okMsg("账号已注销");
    }

    /** user_id (blank when logged out), content → keeps the feedback. */
    private Object feedback(Req req) {
        String content = req.str("content", "");
        if (content.isEmpty()) {
            return Api.fail(0, "反馈内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", req.str("user_id", ""));
        row.addProperty("content", content);
        row.addProperty("create_time", Data.now());
        Data.insert("feedback", row);
        return Api.okMsg("感谢您的反馈");
    }

    /** uid → drops the user's own raw prices, usages, tax and profit (MaterialApi's tables): the defaults apply again. */
    private Object defaultSet(Req req) {
        String uid = req.str("uid", "");
        if (Data.byId("users", uid) == null) {
            return Api.fail(0, "请先登录");
        }
        for (String table : new String[]{"user_raw_prices", "user_usages", "user_tax_profits"}) {
            for (JsonElement e : Api.where(Data.table(table), "uid", uid)) {
                Data.table(table).remove(e);
            }
        }
        return Api.okMsg("已恢复默认设置");
    }

    /** → the service hotline number as data. */
    private Object hotline(Req req) {
        JsonObject row = Api.first(Data.table("service"));
        return row == null ? Api.fail(0, "暂无客服热线") : Api.ok(Api.text(row, "hotline"));
    }

    /** version → the newest release; is_up 2 (update) when it is newer than the version sent, else 1. */
    private Object version(Req req) {
        JsonObject latest = null;
        for (JsonElement e : Data.table("versions")) {
            if (latest == null || compare(Api.text(e.getAsJsonObject(), "version"), Api.text(latest, "version")) > 0) {
                latest = e.getAsJsonObject();
            }
        }
        if (latest == null) {
            return Api.fail(0, "暂无版本信息");
        }
        JsonObject d = new JsonObject();
        d.addProperty("is_up", compare(Api.text(latest, "version"), req.str("version", "0")) > 0 ? 2 : 1);
        d.addProperty("title", Api.text(latest, "title"));
        d.addProperty("version_desc", Api.text(latest, "version_desc"));
        d.addProperty("url", System.getProperty("app.server", "/") + Api.text(latest, "file"));
        return Api.ok(d);
    }

    /** A release's file: its notes repeated to about 64 KB, so the download shows progress. */
    private Object download(Req req) {
        JsonObject release = Api.first(Api.where(Data.table("versions"), "file", req.path.substring(1)));
        String line = Api.text(release, "version") + " " + Api.text(release, "version_desc") + "\n";
        StringBuilder body = new StringBuilder();
        while (body.toString().getBytes(StandardCharsets.UTF_8).length < 64 * 1024) {
            body.append(line);
        }
        return body.toString();
    }

    /** shop_id → the shop's head, counts (as its detail page shows them) and red-envelope result. */
    private Object manage(Req req) {
        JsonObject shop = Data.byId("shops", req.str("shop_id", ""));
        if (shop == null) {
            return Api.fail(0, "店铺不存在");
        }
        JsonElement id = shop.get("id");
        JsonObject d = new JsonObject();
        d.add("shop_id", id);
        for (String f : new String[]{"logo", "shop_name", "area", "head"}) {
            d.add(f, shop.get(f));
        }
        JsonArray phones = shop.getAsJsonArray("phone");
        d.addProperty("phone", phones.size() > 0 ? phones.get(0).getAsString() : "");
        d.addProperty("saw_num", shop.get("visit_num").getAsInt() + Api.where(Data.table("shop_visits"), "shop_id", id).size());
        d.addProperty("call_num", shop.get("contact_num").getAsInt() + Api.where(Data.table("call_logs"), "shop_id", id).size());
        d.addProperty("reliable_num", Api.where(Data.table("shop_likes"), "shop_id", id).size());
        d.addProperty("is_red", Api.where(Data.table("reds"), "shop_id", id).size() > 0 ? 1 : 0);
        d.addProperty("red_num", Api.where(Data.table("red_logs"), "shop_id", id).size());
        return Api.ok(d);
    }

    /** shop_id → the signed-in users who opened the shop's page, latest first, each once. */
    private Object visitors(Req req) {
        JsonArray visits = Api.where(Data.table("shop_visits"), "shop_id", req.str("shop_id", ""));
        JsonArray list = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (int i = visits.size() - 1; i >= 0; i--) {
            JsonObject user = Data.byId("users", Api.text(visits.get(i).getAsJsonObject(), "user_id"));
            if (user != null && seen.add(Api.text(user, "id"))) {
                list.add(person(user, true));
            }
        }
        return list(list);
    }

    /** shop_id → the calls to the shop, latest first: the caller, the time and the caller's number. */
    private Object callRecords(Req req) {
        JsonArray calls = Api.where(Data.table("call_logs"), "shop_id", req.str("shop_id", ""));
        JsonArray list = new JsonArray();
        for (int i = calls.size() - 1; i >= 0; i--) {
            JsonObject call = calls.get(i).getAsJsonObject();
            JsonObject user = Data.byId("users", Api.text(call, "user_id"));
            JsonObject o = user == null ? new JsonObject() : person(user, false);
            if (user == null) {
                o.addProperty("nickname", "游客");
                o.addProperty("avatar", "");
            }
            o.addProperty("phone", user == null ? "" : Api.text(user, "phone"));
            String area = Api.text(user == null ? new JsonObject() : user, "area");
            o.addProperty("area", area.isEmpty() ? "未知地区" : area);
            o.add("create_time", call.get("create_time"));
            list.add(o);
        }
        return list(list);
    }

    /** shop_id → who marked the shop 靠谱 (liked it), latest first; avatars as stored (relative). */
    private Object reliable(Req req) {
        JsonArray likes = Api.where(Data.table("shop_likes"), "shop_id", req.str("shop_id", ""));
        JsonArray list = new JsonArray();
        for (int i = likes.size() - 1; i >= 0; i--) {
            JsonObject user = Data.byId("users", Api.text(likes.get(i).getAsJsonObject(), "user_id"));
            if (user != null) {
                list.add(person(user, false));
            }
        }
        return list(list);
    }

    private static JsonObject person(JsonObject user, boolean absoluteAvatar) {
        String avatar = Api.text(user, "avatar");
        JsonObject o = new JsonObject();
        o.addProperty("nickname", Api.text(user, "nickname"));
        o.addProperty("avatar", absoluteAvatar && !avatar.startsWith("http") ? System.getProperty("app.server", "/") + avatar : avatar);
        return o;
    }

    private static JsonObject list(JsonArray list) {
        JsonObject d = new JsonObject();
        d.add("list", list);
        return Api.ok(d);
    }

    /** Compares dotted versions number by number ("2.10" > "2.9"); a missing part counts as 0. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
