// Stands in for the login area of the API server: SMS code, phone and WeChat sign-in, user info, agreement texts.
package standin.server;

import com.google.gson.JsonObject;

/** Users live in the table "users"; the agreement, privacy and about texts in "texts" (by type). */
final class LoginApi implements Area {

    @Override
    public void register(Areas routes) {
        routes.on("/api/login/send_code", this::sendCode);
        routes.on("/api/login/signin", this::signin);
        routes.on("/api/login/wx_login", this::wxLogin);
        routes.on("/api/login/wx_bind_phone", this::wxBindPhone);
        routes.on("/api/user/index", this::userInfo);
        routes.on("/api/user/about", this::about);
    }

    /** phone → a new code by "SMS" (the log). */
    private Object sendCode(Req req) {
        String phone = req.str("phone", "");
        if (!isMobile(phone)) {
            return Api.fail(0, "手机号格式不正确");
        }
        Sms.send(phone);
        return Api.okMsg("验证码已发送");
    }

    /** phone + code → the user, created on the first sign-in of a phone. */
    private Object signin(Req req) {
        String phone = req.str("phone", "");
        if (!Sms.check(phone, req.str("code"))) {
            return Api.fail(0, "验证码错误");
        }
        JsonObject user = byField("phone", phone);
        if (user == null) {
            user = newUser(phone, "用户" + phone.substring(phone.length() - 4), "images/avatar/default.png");
        }
        return Api.ok(data(user));
    }

    /** unionid → the user bound to this WeChat account; code 0 when none is bound yet. */
    private Object wxLogin(Req req) {
        String unionid = req.str("unionid", "");
        JsonObject user = unionid.isEmpty() ? null : byField("unionid", unionid);
        return user == null ? Api.fail(0, "微信未绑定手机号") : Api.ok(data(user));
    }

    /** Binds a WeChat account (and its name and picture) to the user of the phone whose code is right, creating the user if new. */
    private Object wxBindPhone(Req req) {
        String phone = req.str("phone", "");
        String unionid = req.str("unionid", "");
        if (unionid.isEmpty()) {
            return Api.fail(0, "微信授权信息缺失");
        }
        if (!Sms.check(phone, req.str("code"))) {
            return Api.fail(0, "验证码错误");
        }
        JsonObject user = byField("phone", phone);
        if (user == null) {
            user = newUser(phone, "微信用户", "images/avatar/default.png");
        }
        user.addProperty("nickname", req.str("nickname", Api.text(user, "nickname")));
        user.addProperty("avatar", req.str("headimgurl", Api.text(user, "avatar")));
        user.addProperty("unionid", unionid);
        user.addProperty("openid", req.str("openid", ""));
        return Api.ok(data(user));
    }

    /** user_id → the user's profile. */
    private Object userInfo(Req req) {
        JsonObject user = Data.byId("users", req.str("user_id", ""));
        return user == null ? Api.fail(0, "用户不存在") : Api.ok(data(user));
    }

    /** type agreement / privacy / about → that text as data. */
    private Object about(Req req) {
        JsonObject text = Api.first(Api.where(Data.table("texts"), "type", req.str("type", "")));
        return text == null ? Api.fail(0, "没有该内容") : Api.ok(Api.text(text, "content"));
    }

    private static JsonObject newUser(String phone, String nickname, String avatar) {
        JsonObject u = new JsonObject();
        u.addProperty("nickname", nickname);
        u.addProperty("avatar", avatar);
        u.addProperty("phone", phone);
        u.addProperty("is_shop", 1);
        u.addProperty("shop_id", 0);
        u.addProperty("status", 1);
        u.addProperty("create_time", Data.now());
        return Data.insert("users", u);
    }

    /** What the beans read of a user (SigninBean / UserInfoBean data); WeChat ids stay on the server. */
    private static JsonObject data(JsonObject user) {
        JsonObject d = new JsonObject();
        for (String f : new String[]{"id", "nickname", "avatar", "phone", "is_shop", "shop_id", "status"}) {
            d.add(f, user.get(f));
        }
        return d;
    }

    private static JsonObject byField(String field, String value) {
        return Api.first(Api.where(Data.table("users"), field, value));
    }

    private static boolean isMobile(String phone) {
        return phone.matches("1\\d{10}");
    }
}
