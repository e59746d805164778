// Stands in for the supplier-entry area of the API server: the entry notice, the form's SMS code and the submitted entries.
package standin.server;

import com.google.gson.JsonObject;

/** Table "entry_tip" ({text}); written: "entries" ({user_id, type, name, contacts, area, phone, create_time}). */
final class EntryApi implements Area {

    @Override
    public void register(Areas routes) {
        routes.on("/api/entry/free_entry", req -> Api.ok(Api.text(Api.first(Data.table("entry_tip")), "text")));
        routes.on("/api/entry/send_code", this::sendCode);
        routes.on("/api/entry/settled", this::settled);
    }

    /** phone → sends a code by SMS; data is the code, which the form checks before it submits. */
    private Object sendCode(Req req) {
        String phone = req.str("phone", "");
        if (!phone.matches("1\\d{10}")) {
            return Api.fail(0, "请输入正确的手机号");
        }
        return Api.answer(1, "验证码已发送", Sms.send(phone));
    }

    /** user_id, type, name, contacts, area, phone → keeps the entry for the staff to call back. */
    private Object settled(Req req) {
        String[] fields = {"user_id", "type", "name", "contacts", "area", "phone"};
        JsonObject row = new JsonObject();
        for (String f : fields) {
            if (!req.has(f)) {
                return Api.fail(0, "请填写完整的入驻信息");
            }
            row.addProperty(f, req.str(f, ""));
        }
        row.addProperty("create_time", Data.now());
        Data.insert("entries", row);
        return Api.okMsg("提交成功");
    }
}
