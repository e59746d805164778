/*
 * A Robolectric test fills in the supplier entry form for user "1" one field at a time. After each
 * step it reads the toast that a tap on the code button or the submit button shows. It requests an
 * SMS code, submits a wrong code and then the real one, and checks the new `entries` row and the
 * closing dialog. The `tap` helper waits past the screen's double-tap guard, and the `type` helper
 * sets field text directly.
 */
package com.brinodex.www.oldstack;

import static com.brinodex.www.Server.table;
import static com.brinodex.www.oldstack.OldStack.rows;
import static com.brinodex.www.oldstack.OldStack.settle;
import static com.brinodex.www.oldstack.OldStack.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinodex.www.R;
import com.brinodex.www.ui.main.EntryActivity;
import com.brinodex.www.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Joining as a supplier, with the form's checks and the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class EntryTest {

    /**
     * Set by the test before `tap` or `type` is called, since both helpers read views through it.
     */
    private EntryActivity a;

    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    /** Taps past the screen's 500 ms guard against double taps and says what it toasted. */
    private String tap(int id) {
        // The reset keeps an earlier toast from being returned, so a tap that shows no toast
        // returns null.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // A 600 ms wait is longer than the 500 ms guard, so the next tap is not swallowed.
        settle(600);
        return ShadowToast.getTextOfLatestToast();
    }

    private void type(int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void checksEachFieldAndTheCodeThenSubmits() {
        SpUtils.addString("id", "1");
        a = start(EntryActivity.class);
        assertTrue(((TextView) a.findViewById(R.id.tv_tip)).getText().toString().startsWith("入驻需知"));

        // An empty phone number is checked first, and a seven-digit number is rejected as not
        // valid.
        assertEquals("请输入手机号!", tap(R.id.tv_code));
        type(R.id.et_phone, "1380000");
        assertEquals("请输入正确的手机号!", tap(R.id.tv_code));

        // Submit reports the first missing field in order: factory name, contact person, area,
        // phone and code. Each following step fills in the field the toast names.
        assertEquals("请输入厂名!", tap(R.id.ll_sub));
        type(R.id.et_shop_name, "宁晋鑫源电缆厂");
        assertEquals("请输入负责人!", tap(R.id.ll_sub));
        type(R.id.et_person, "王经理");
        assertEquals("请输入地区!", tap(R.id.ll_sub));
        type(R.id.et_area, "河北宁晋");
        // The phone field still holds the seven-digit number from above.
        assertEquals("请输入正确的手机号!", tap(R.id.ll_sub));
        type(R.id.et_phone, "13900000088");
        assertEquals("请输入验证码!", tap(R.id.ll_sub));

        tap(R.id.tv_code);
        // The server keeps the last code it sent for this number.
        String code = StandInServer.lastSmsCode("13900000088");
        assertNotNull(code);
        // Once a code is sent, the code button shows a countdown.
        assertTrue(((TextView) a.findViewById(R.id.tv_code)).getText().toString().endsWith("秒后重新获取"));
        // The typed code always differs from the real one: "111111" when the real code is
        // "000000", and "000000" otherwise.
        type(R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码输入有误!", tap(R.id.ll_sub));

        ((RadioGroup) a.findViewById(R.id.rg)).check(R.id.rb_factory);
        type(R.id.et_code, code);
        // Baseline, so the new entry is read at index `entries`, the end of the table.
        int entries = table("entries").size();
        tap(R.id.ll_sub);
        assertEquals(entries + 1, rows("entries", entries + 1));
        JsonObject entry = table("entries").get(entries).getAsJsonObject();
        assertEquals("生产厂家", entry.get("type").getAsString());
        assertEquals("宁晋鑫源电缆厂", entry.get("name").getAsString());
        assertEquals("13900000088", entry.get("phone").getAsString());

        // A successful submission shows a dialog, and its OK button finishes the screen.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        done.findViewById(R.id.tv_ok).performClick();
        assertTrue(a.isFinishing());
    }
}
