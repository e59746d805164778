/*
 * Robolectric tests that drive the user info, settings and feedback screens against the local test
 * server, checking the UI, the stored preferences and the server's records together. Each test
 * logs a user in through the Account helpers, starts a screen and taps through its dialogs. It
 * then asserts toasts and views and reads the server back through Server.post and Server.table.
 * Tests that change a user's server record sign up their own phone numbers; the others log in as
 * user 2 without signing up.
 */
package com.brinodex.www.account;

import static com.brinodex.www.Server.post;
import static com.brinodex.www.Server.table;
import static com.brinodex.www.account.Account.login;
import static com.brinodex.www.account.Account.newUser;
import static com.brinodex.www.account.Account.nextStarted;
import static com.brinodex.www.account.Account.start;
import static com.brinodex.www.account.Account.tap;
import static com.brinodex.www.account.Account.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brinodex.www.R;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.ui.me.FeedBackActivity;
import com.brinodex.www.ui.me.UserinfoActivity;
import com.brinodex.www.ui.setting.AboutActivity;
import com.brinodex.www.ui.setting.SettingActivity;
import com.brinodex.www.utils.PrfUtils;
import com.brinodex.www.utils.SpUtils;
import com.google.gson.JsonElement;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.server.StandInServer;

/** The user's own screens: user info, settings, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    @Test
    public void userInfoShowsTheServersUserAndSavesANewNickname() {
        String id = newUser("13900000011");
        // login only writes id, nickname and shop flags to preferences; the server account itself
        // comes from newUser.
        login(id, "1", "0");
        UserinfoActivity a = start(UserinfoActivity.class);
        TextView nickname = a.findViewById(R.id.tv_nickname);
        // The expected name ends with the phone's last four digits, 0011, so it comes from the
        // server, not from the preferences, which hold user plus the id.
        assertEquals("用户0011", nickname.getText().toString());
        assertEquals("13900000011", ((TextView) a.findViewById(R.id.tv_phone)).getText().toString());

        tap(a.findViewById(R.id.ll_nickname));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("电缆老王");
        // tap settles the looper and worker threads, so the update request has been answered
        // before the asserts.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new name must reach the view, the PrfUtils cache and the server's record.
        assertEquals("电缆老王", nickname.getText().toString());
        assertEquals("电缆老王", PrfUtils.getNickname());
        assertEquals("电缆老王", post("api/user/index", "user_id", id).getAsJsonObject("data").get("nickname").getAsString());

        // an empty name is refused before any request
        tap(a.findViewById(R.id.ll_nickname));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("  ");
        // Spaces alone count as empty: the name is refused before any request, and the view keeps
        // the earlier name.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("电缆老王", nickname.getText().toString());
    }

    @Test
    public void settingsShowsAndClearsTheCacheAndOpensTheTexts() throws IOException {
        login("2", "1", "0");
        SettingActivity a = start(SettingActivity.class);
        File cached = new File(a.getCacheDir(), "img/cached.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 300 KB of zeros is written after the first start, so the second start reads a cache
            // size that includes it.
            out.write(new byte[300 * 1024]);
        }
        a = start(SettingActivity.class);
        TextView size = a.findViewById(R.id.tv_CacheSize);
        // Accepts forms like 300.00KB but not 0.xx, so the file was counted; on failure the
        // message shows the actual text.
        assertTrue(size.getText().toString(), size.getText().toString().matches("\\d+\\.\\d\\dKB") && !size.getText().toString().startsWith("0."));
        tap(a.findViewById(R.id.ll_Cache));
        // Clearing resets the label to 0.00KB and deletes the file itself.
        assertEquals("0.00KB", size.getText().toString());
        assertFalse(cached.exists());

        // Each row pairs an id name with the ABOUT extra that row should send; ids are resolved by
        // name at run time.
        String[][] rows = {{"ll_about", AboutActivity.ABOUT_US}, {"ll_agreement", AboutActivity.ABOUT_AGREEMENT},
                {"ll_policy", AboutActivity.ABOUT_PRIVACYPOLICY}};
        for (String[] row : rows) {
            tap(a.findViewById(a.getResources().getIdentifier(row[0], "id", a.getPackageName())));
            // getNextStartedActivity removes the intent it returns, so each turn sees only the
            // intent of its own tap.
            Intent about = shadowOf(a).getNextStartedActivity();
            assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
            assertEquals(row[1], about.getStringExtra(AboutActivity.ABOUT));
        }
    }

    @Test
    public void restoringTheDefaultsDropsTheUsersOwnTaxAndProfit() {
        String id = newUser("13900000013");
        login(id, "1", "0");
        // The first row of spec_types supplies a sid the server knows.
        String sid = table("spec_types").get(0).getAsJsonObject().get("id").getAsString();
        String defaults = post("api/sindex/tax_profit", "uid", id, "sid", sid).get("data").toString();
        post("api/sindex/add_tax", "uid", id, "sid", sid, "tax", "13", "profit", "8");
        // Checking that tax 13 and profit 8 changed the reply keeps the final comparison from
        // passing when add_tax stores nothing.
        assertNotEquals(defaults, post("api/sindex/tax_profit", "uid", id, "sid", sid).get("data").toString());

        SettingActivity a = start(SettingActivity.class);
        tap(a.findViewById(R.id.ll_default));
        // tv_sure confirms the dialog, and afterwards the server must answer exactly the defaults
        // read before.
        tapInDialog(R.id.tv_sure);
        assertEquals("已恢复默认设置", ShadowToast.getTextOfLatestToast());
        assertEquals(defaults, post("api/sindex/tax_profit", "uid", id, "sid", sid).get("data").toString());
    }

    @Test
    public void cancellingTheAccountRemovesItOnTheServerAndLogsOut() {
        String id = newUser("13900000012");
        login(id, "1", "0");
        SettingActivity a = start(SettingActivity.class);
        tap(a.findViewById(R.id.ll_zx));
        // Cancelling leaves the account in place, so api/user/index still answers code 1; after
        // the confirm below it answers 0.
        tapInDialog(R.id.tv_cancle);
        assertEquals("1", post("api/user/index", "user_id", id).get("code").getAsString());

        tap(a.findViewById(R.id.ll_zx));
        tapInDialog(R.id.tv_sure);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertEquals("0", post("api/user/index", "user_id", id).get("code").getAsString());
        // Cancelling the account also empties the stored id, opens login and finishes settings.
        assertEquals("", SpUtils.getUserID());
        assertEquals(MainLoginActivity.class.getName(), nextStarted(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void logoutForgetsTheUserAndOpensLogin() {
        // Logs in as a shop user, is_shop 2 and shop 1, so that clearing of the shop fields can be
        // checked.
        login("2", "2", "1");
        SettingActivity a = start(SettingActivity.class);
        tap(a.findViewById(R.id.ll_loginout));
        tapInDialog(R.id.tv_sure);
        assertEquals("", SpUtils.getUserID());
        assertNotEquals(2, PrfUtils.isShop());
        assertEquals("", SpUtils.getString("me_shop_id"));
        assertEquals(MainLoginActivity.class.getName(), nextStarted(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackIsSentAndKeptAndAnEmptyTextIsRefused() {
        login("2", "1", "0");
        FeedBackActivity a = start(FeedBackActivity.class);
        // An empty text is refused with a toast, and the screen stays open.
        tap(a.findViewById(R.id.tv_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.et_content)).setText("希望增加铝芯电缆的价格");
        tap(a.findViewById(R.id.tv_submit));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Other rows may exist, so any row with this text from user 2 makes the check pass.
        boolean kept = false;
        for (JsonElement e : table("feedback")) {
            kept |= "希望增加铝芯电缆的价格".equals(e.getAsJsonObject().get("content").getAsString())
                    && "2".equals(e.getAsJsonObject().get("user_id").getAsString());
        }
        assertTrue(kept);
    }
}
