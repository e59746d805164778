// Stands in for the material-price area of the API server: a series' models with their adverts, spec prices from raw materials, tax and profit, the user's price and usage edits, and raw-material management.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Tables: raw_cates, raws (price in 元/吨), spec_raws (a spec's usage of a raw in 公斤/千米),
 * type_settings (a model's default tax and profit in %), type_adverts (a model's adverts by area),
 * spec_contributors, type_refers (a model's product info). Models, specs and series are SpecApi's
 * spec_types, spec_items and spec_series; shops are ShopApi's; standards are StandardApi's.
 * Writes: user_raw_prices, user_usages, user_tax_profits, type_clicks, spec_clicks, type_ad_calls.
 * A spec with raws is priced per metre from them: Σ usage × 元/公斤 / 1000 × (1 + profit / 100),
 * with the user's usages (when he set any), the user's raw prices and his profit for the model.
 */
final class MaterialApi implements Area {

    @Override
    public void register(Areas routes) {
        routes.on("/api/sindex/type", this::types);
        routes.on("/api/sindex/type_click", req -> click(req, "spec_types", "type_clicks"));
        routes.on("/api/sindex/spec_click", req -> click(req, "spec_items", "spec_clicks"));
        routes.on("/api/sindex/type_ad", this::typeAdCall);
        routes.on("/api/sindex/type_pic", this::typePics);
        routes.on("/api/sindex/tax_profit", this::taxProfit);
        routes.on("/api/sindex/add_tax", this::addTax);
        routes.on("/api/sindex/spec_list", this::specList);
        routes.on("/api/sindex/spec2", this::specDetail);
        routes.on("/api/sindex/spec_default", this::specDefault);
        routes.on("/api/sindex/raw_default", this::rawDefault);
        routes.on("/api/raw/getraw", this::rawsByCategory);
        routes.on("/api/raw/type_raw", this::typeRaws);
        routes.on("/api/raw/updatePrice", this::updatePrice);
        routes.on("/api/raw/updateUsage", this::updateUsage);
    }

    /**
     * series_name (a son series, or a series for all its son series), location (the user's
     * province abbreviation, whose adverts come first) → the models with their adverts by area.
     */
    private Object types(Req req) {
        String name = req.str("series_name", "");
        JsonArray out = new JsonArray();
        for (JsonElement se : Api.where(Data.table("spec_series"), "series_name", name)) {
            JsonArray seriesIds = new JsonArray();
            seriesIds.add(se.getAsJsonObject().get("id"));
            for (JsonElement son : Api.where(Data.table("spec_series"), "pid", Api.text(se.getAsJsonObject(), "id"))) {
                seriesIds.add(son.getAsJsonObject().get("id"));
            }
            for (JsonElement sid : seriesIds) {
                for (JsonElement te : Api.where(Data.table("spec_types"), "series_id", sid.getAsString())) {
                    JsonObject type = te.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.add("id", type.get("id"));
                    o.addProperty("type_name", Api.text(type, "type_name"));
                    o.addProperty("voltage_level", Api.text(type, "voltage_level"));
                    o.add("advent", advents(Api.text(type, "id"), req.str("location", "")));
                    out.add(o);
                }
            }
        }
        return Api.ok(out);
    }

    /** The model's adverts grouped by area, the given area's group first. */
    private static JsonArray advents(String typeId, String location) {
        JsonArray groups = new JsonArray();
        for (JsonElement ae : Api.where(Data.table("type_adverts"), "type_id", typeId)) {
            JsonObject ad = ae.getAsJsonObject();
            JsonObject shop = Data.byId("shops", Api.text(ad, "shop_id"));
            if (shop == null) {
                continue;
            }
            String area = Api.text(ad, "location_abbreviation");
            JsonObject group = null;
            for (JsonElement g : groups) {
                if (Api.text(g.getAsJsonObject(), "location_abbreviation").equals(area)) {
                    group = g.getAsJsonObject();
                }
            }
            if (group == null) {
                group = new JsonObject();
                group.addProperty("location_abbreviation", area);
                group.add("banner", new JsonArray());
                if (!location.isEmpty() && location.contains(area)) {
                    JsonArray moved = new JsonArray();
                    moved.add(group);
                    moved.addAll(groups);
                    groups = moved;
                } else {
                    groups.add(group);
                }
            }
            JsonObject banner = new JsonObject();
            banner.add("s_id", shop.get("id"));
            banner.addProperty("shop_name", Api.text(shop, "shop_name"));
            banner.addProperty("logo", ClickApi.url(Api.text(shop, "logo")));
            banner.addProperty("desc", Api.text(ad, "desc"));
            banner.addProperty("phone", phones(shop));
            banner.addProperty("location_abbreviation", area);
            group.getAsJsonArray("banner").add(banner);
        }
        return groups;
    }

    private static String phones(JsonObject shop) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement p : shop.getAsJsonArray("phone")) {
            sb.append(sb.length() == 0 ? "" : ",").append(p.getAsString());
        }
        return sb.toString();
    }

    /** uid, id → logs a click on the model or spec. */
    private Object click(Req req, String table, String log) {
        if (Data.byId(table, req.str("id", "")) == null) {
            return Api.fail(0, "不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", req.str("uid", ""));
        row.addProperty("ref_id", req.str("id"));
        row.addProperty("create_time", Data.now());
        Data.insert(log, row);
        return Api.okMsg("成功");
    }

    /** uid, s_id, phone, source → counts a call made from a model's advert. */
    private Object typeAdCall(Req req) {
        if (Data.byId("shops", req.str("s_id", "")) == null) {
            return Api.fail(0, "店铺不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", req.str("uid", ""));
        row.addProperty("s_id", req.str("s_id"));
        row.addProperty("phone", req.str("phone", ""));
        row.addProperty("source", req.str("source", ""));
        row.addProperty("create_time", Data.now());
        Data.insert("type_ad_calls", row);
        return Api.okMsg("成功");
    }

    /** t_id → the model's picture and its specs' pictures: {title, image}. */
    private Object typePics(Req req) {
        JsonObject type = Data.byId("spec_types", req.str("t_id", ""));
        if (type == null) {
            return Api.fail(0, "型号不存在");
        }
        JsonArray out = new JsonArray();
        out.add(pic(Api.text(type, "type_name"), Api.text(type, "type_image")));
        for (JsonElement se : Api.where(Data.table("spec_items"), "series_type_id", Api.text(type, "id"))) {
            JsonObject spec = se.getAsJsonObject();
            if (!Api.text(spec, "image").isEmpty()) {
                out.add(pic(Api.text(type, "type_name") + " " + Api.text(spec, "spec_name"), Api.text(spec, "image")));
            }
        }
        return Api.ok(out);
    }

    private static JsonObject pic(String title, String image) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("image", ClickApi.url(image));
        return o;
    }

    /** uid, sid (a model) → {tax, profit}: the user's, else the model's defaults, else 10 and 0. */
    private Object taxProfit(Req req) {
        String sid = req.str("sid", "");
        if (Data.byId("spec_types", sid) == null) {
            return Api.fail(0, "型号不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("tax", setting(req.str("uid", ""), sid, "tax", "10"));
        d.addProperty("profit", setting(req.str("uid", ""), sid, "profit", "0"));
        return Api.ok(d);
    }

    private static String setting(String uid, String typeId, String field, String def) {
        JsonObject mine = Api.first(Api.where(Api.where(Data.table("user_tax_profits"), "uid", uid), "sid", typeId));
        if (mine != null && !Api.text(mine, field).isEmpty()) {
            return Api.text(mine, field);
        }
        JsonObject model = Api.first(Api.where(Data.table("type_settings"), "type_id", typeId));
        return model == null || Api.text(model, field).isEmpty() ? def : Api.text(model, field);
    }

    /** uid, sid, tax, profit (the one left empty keeps its value) → keeps the user's rates. */
    private Object addTax(Req req) {
        String uid = req.str("uid", "");
        String sid = req.str("sid", "");
        if (uid.isEmpty() || Data.byId("spec_types", sid) == null) {
            return Api.fail(0, "参数错误");
        }
        JsonObject mine = Api.first(Api.where(Api.where(Data.table("user_tax_profits"), "uid", uid), "sid", sid));
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("uid", uid);
            mine.addProperty("sid", sid);
            Data.insert("user_tax_profits", mine);
        }
        for (String field : new String[]{"tax", "profit"}) {
            String value = req.str(field, "");
            if (!value.isEmpty()) {
                try {
                    mine.addProperty(field, String.valueOf(Integer.parseInt(value)));
                } catch (NumberFormatException e) {
                    return Api.fail(0, "参数错误");
                }
            }
        }
        return Api.okMsg("成功");
    }

    /** uid, id (a model) → its specs with their unit price per metre. */
    private Object specList(Req req) {
        String typeId = req.str("id", "");
        if (Data.byId("spec_types", typeId) == null) {
            return Api.fail(0, "型号不存在");
        }
        String uid = req.str("uid", "");
        JsonArray out = new JsonArray();
        for (JsonElement se : Api.where(Data.table("spec_items"), "series_type_id", typeId)) {
            JsonObject spec = se.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", spec.get("id"));
            o.addProperty("spec_name", Api.text(spec, "spec_name"));
            o.addProperty("new_spec_price", specPrice(uid, spec));
            o.addProperty("spec_price", Api.text(spec, "spec_price"));
            out.add(o);
        }
        return Api.ok(out);
    }

    /** The spec's price per metre: from its raws when it has any, else its listed price. */
    private static String specPrice(String uid, JsonObject spec) {
        String specId = Api.text(spec, "id");
        JsonArray raws = Api.where(Data.table("spec_raws"), "spec_id", specId);
        if (raws.size() == 0) {
            return Api.text(spec, "new_spec_price");
        }
        boolean own = false;
        for (JsonElement re : raws) {
            own |= !userUsage(uid, specId, Api.text(re.getAsJsonObject(), "raw_id")).isEmpty();
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement re : raws) {
            JsonObject r = re.getAsJsonObject();
            String usage = own ? userUsage(uid, specId, Api.text(r, "raw_id")) : Api.text(r, "usage");
            if (usage.isEmpty()) {
                continue;
            }
            total = total.add(new BigDecimal(usage).multiply(new BigDecimal(tonPrice(uid, Api.text(r, "raw_id")))));
        }
        BigDecimal profit = new BigDecimal(setting(uid, Api.text(spec, "series_type_id"), "profit", "0"));
        // 元/吨 × 公斤/千米 = 元/千米 × 1000: per metre divide by 10^6
        return total.multiply(BigDecimal.valueOf(100).add(profit))
                .divide(BigDecimal.valueOf(100_000_000L), 2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The user's price of the raw in 元/吨, else the listed one. */
    private static String tonPrice(String uid, String rawId) {
        JsonObject mine = Api.first(Api.where(Api.where(Data.table("user_raw_prices"), "uid", uid), "raw_id", rawId));
        if (mine != null) {
            return Api.text(mine, "price");
        }
        JsonObject raw = Data.byId("raws", rawId);
        return raw == null ? "0" : Api.text(raw, "price");
    }

    private static String userUsage(String uid, String specId, String rawId) {
        JsonObject mine = Api.first(Api.where(Api.where(Api.where(Data.table("user_usages"), "uid", uid),
                "spec_id", specId), "raw_id", rawId));
        return mine == null || "0".equals(Api.text(mine, "usage")) ? "" : Api.text(mine, "usage");
    }

    /** 元/吨 → 元/公斤, as plain text without trailing zeros. */
    private static String perKg(String tonPrice) {
        BigDecimal kg = new BigDecimal(tonPrice).divide(BigDecimal.valueOf(1000));
        return kg.signum() == 0 ? "0" : kg.stripTrailingZeros().toPlainString();
    }

    /**
     * id (a spec), uid → the spec's prices and profit, contributors, raws (prices in 元/公斤, the
     * user's price and usage where he set them) and the model's product info.
     */
    private Object specDetail(Req req) {
        JsonObject spec = Data.byId("spec_items", req.str("id", ""));
        if (spec == null) {
            return Api.fail(0, "规格不存在");
        }
        String uid = req.str("uid", "");
        String specId = Api.text(spec, "id");
        String typeId = Api.text(spec, "series_type_id");
        JsonObject d = new JsonObject();
        d.addProperty("profit", setting(uid, typeId, "profit", "0"));
        d.addProperty("new_spec_price", specPrice(uid, spec));
        d.addProperty("spec_price", Api.text(spec, "spec_price"));

        JsonArray contribute = new JsonArray();
        for (JsonElement ce : Api.where(Data.table("spec_contributors"), "spec_id", specId)) {
            JsonObject shop = Data.byId("shops", Api.text(ce.getAsJsonObject(), "shop_id"));
            if (shop != null) {
                JsonObject o = new JsonObject();
                o.add("shopid", shop.get("id"));
                o.addProperty("shop_name", Api.text(shop, "shop_name"));
                o.addProperty("logo", ClickApi.url(Api.text(shop, "logo")));
                o.addProperty("phone", phones(shop));
                contribute.add(o);
            }
        }
        d.add("contribute", contribute);

        JsonArray raw = new JsonArray();
        BigDecimal weight = BigDecimal.ZERO;
        for (JsonElement re : Api.where(Data.table("spec_raws"), "spec_id", specId)) {
            JsonObject r = re.getAsJsonObject();
            String rawId = Api.text(r, "raw_id");
            JsonObject material = Data.byId("raws", rawId);
            JsonObject mine = Api.first(Api.where(Api.where(Data.table("user_raw_prices"), "uid", uid), "raw_id", rawId));
            JsonObject o = new JsonObject();
            o.add("raw_id", material.get("id"));
            o.addProperty("raw", Api.text(material, "raw"));
            o.addProperty("price", perKg(Api.text(material, "price")));
            o.addProperty("user_price", mine == null ? "" : perKg(Api.text(mine, "price")));
            o.addProperty("usage", Api.text(r, "usage"));
            o.addProperty("user_usage", userUsage(uid, specId, rawId));
            raw.add(o);
            weight = weight.add(new BigDecimal(Api.text(r, "usage")));
        }
        d.add("raw", raw);

        JsonArray refer = new JsonArray();
        for (JsonElement fe : Api.where(Data.table("type_refers"), "type_id", typeId)) {
            JsonObject f = fe.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("attribute", Api.text(f, "attribute"));
            o.addProperty("value", "参考重量".equals(Api.text(f, "attribute")) ? weight.toPlainString() : Api.text(f, "value"));
            JsonArray values = new JsonArray();
            for (JsonElement sid : f.getAsJsonArray("standard_ids")) {
                JsonObject standard = Data.byId("standards", sid.getAsString());
                if (standard != null) {
                    JsonObject v = new JsonObject();
                    v.addProperty("number", Api.text(standard, "number"));
                    v.addProperty("files", StandardApi.pdfUrl("standard", standard.get("id").getAsInt()));
                    values.add(v);
                }
            }
            o.add("values", values);
            refer.add(o);
        }
        d.add("refer", refer);
        return Api.ok(d);
    }

    /** uid, t_s_id (a spec) → drops the user's usages of the spec. */
    private Object specDefault(Req req) {
        String uid = req.str("uid", "");
        if (uid.isEmpty() || Data.byId("spec_items", req.str("t_s_id", "")) == null) {
            return Api.fail(0, "参数错误");
        }
        JsonArray mine = Api.where(Api.where(Data.table("user_usages"), "uid", uid), "spec_id", req.str("t_s_id"));
        for (JsonElement e : mine) {
            Data.table("user_usages").remove(e);
        }
        return Api.okMsg("已恢复默认");
    }

    /** uid, raw_id → drops the user's price of the raw. */
    private Object rawDefault(Req req) {
        String uid = req.str("uid", "");
        if (uid.isEmpty() || Data.byId("raws", req.str("raw_id", "")) == null) {
            return Api.fail(0, "参数错误");
        }
        for (JsonElement e : Api.where(Api.where(Data.table("user_raw_prices"), "uid", uid), "raw_id", req.str("raw_id"))) {
            Data.table("user_raw_prices").remove(e);
        }
        return Api.okMsg("已恢复默认");
    }

    /** uid → every raw by category: {id, raw_cate, raw:[{id, raw, price, u_raw:{price} or null}]}. */
    private Object rawsByCategory(Req req) {
        String uid = req.str("uid", "");
        JsonArray out = new JsonArray();
        for (JsonElement ce : Data.table("raw_cates")) {
            JsonObject cate = ce.getAsJsonObject();
            JsonArray raws = new JsonArray();
            for (JsonElement re : Api.where(Data.table("raws"), "cate_id", Api.text(cate, "id"))) {
                JsonObject r = re.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("id", r.get("id"));
                o.addProperty("raw", Api.text(r, "raw"));
                o.addProperty("price", Api.text(r, "price"));
                JsonObject mine = Api.first(Api.where(Api.where(Data.table("user_raw_prices"), "uid", uid), "raw_id", Api.text(r, "id")));
                if (mine != null) {
                    JsonObject u = new JsonObject();
                    u.addProperty("price", Api.text(mine, "price"));
                    o.add("u_raw", u);
                }
                raws.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("id", cate.get("id"));
            o.addProperty("raw_cate", Api.text(cate, "raw_cate"));
            o.add("raw", raws);
            out.add(o);
        }
        return Api.ok(out);
    }

    /** uid, t_id (a model) → the raws its specs use, with the user's price in 元/吨. */
    private Object typeRaws(Req req) {
        String typeId = req.str("t_id", "");
        if (Data.byId("spec_types", typeId) == null) {
            return Api.fail(0, "型号不存在");
        }
        JsonArray out = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement se : Api.where(Data.table("spec_items"), "series_type_id", typeId)) {
            for (JsonElement re : Api.where(Data.table("spec_raws"), "spec_id", Api.text(se.getAsJsonObject(), "id"))) {
                String rawId = Api.text(re.getAsJsonObject(), "raw_id");
                if (seen.add(rawId)) {
                    JsonObject o = new JsonObject();
                    o.add("raw_id", Data.byId("raws", rawId).get("id"));
                    o.addProperty("raw", Api.text(Data.byId("raws", rawId), "raw"));
                    o.addProperty("price", tonPrice(req.str("uid", ""), rawId));
                    out.add(o);
                }
            }
        }
        return Api.ok(out);
    }

    /** uid, raw_id, price (元/吨) → keeps the user's price of the raw. */
    private Object updatePrice(Req req) {
        String uid = req.str("uid", "");
        String rawId = req.str("raw_id", "");
        BigDecimal price = number(req.str("price", ""));
        if (uid.isEmpty() || Data.byId("raws", rawId) == null || price == null || price.signum() < 0) {
            return Api.fail(0, "参数错误");
        }
        JsonObject mine = Api.first(Api.where(Api.where(Data.table("user_raw_prices"), "uid", uid), "raw_id", rawId));
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("uid", uid);
            mine.addProperty("raw_id", rawId);
            Data.insert("user_raw_prices", mine);
        }
        mine.addProperty("price", plain(price));
        return Api.okMsg("修改成功");
    }

    /** uid, raw_id, usage (公斤/千米), t_s_id (the spec), t_id, u_stand → keeps the user's usage. */
    private Object updateUsage(Req req) {
        String uid = req.str("uid", "");
        String specId = req.str("t_s_id", "");
        String rawId = req.str("raw_id", "");
        BigDecimal usage = number(req.str("usage", ""));
        if (uid.isEmpty() || usage == null || usage.signum() < 0
                || Api.where(Api.where(Data.table("spec_raws"), "spec_id", specId), "raw_id", rawId).size() == 0) {
            return Api.fail(0, "参数错误");
        }
        JsonObject mine = Api.first(Api.where(Api.where(Api.where(Data.table("user_usages"), "uid", uid),
                "spec_id", specId), "raw_id", rawId));
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("uid", uid);
            mine.addProperty("spec_id", specId);
            mine.addProperty("raw_id", rawId);
            Data.insert("user_usages", mine);
        }
        mine.addProperty("usage", plain(usage));
        return Api.okMsg("修改成功");
    }

    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String plain(BigDecimal n) {
        return n.signum() == 0 ? "0" : n.stripTrailingZeros().toPlainString();
    }
}
