/*
 * Covers MainLoginActivity's agreement dialog, the checkbox that must be ticked before either
 * login button acts, and the phone login through MainVerifiCodeActivity with an SMS code. @Before
 * resets the stored flags so each test starts with the first-launch flag set, no agreement and a
 * null wx_api. SMS codes are read back from the server with StandInServer.lastSmsCode, and toasts
 * and dialogs are read through ShadowToast and ShadowDialog.
 */
package com.brinodex.www.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.brinodex.www.R;
import com.brinodex.www.api.Constants;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.ui.login.MainVerifiCodeActivity;
import com.brinodex.www.ui.setting.AboutActivity;
import com.brinodex.www.utils.SpUtils;
import com.ym.ymbasic.util.SharePreferHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.device.Idle;
import standin.server.StandInServer;

/** The agreement, phone login with an SMS code, and the refusals the login screen checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static {
        StandInServer.ensureStarted();
    }

    @Before
    public void firstOpen() {
        // The first-launch flag set to true and both agreement flags cleared, so openLogin shows
        // the agreement dialog again in every test.
        SharePreferHelper.setBooleanValues("isFirstShowXieyiInApp", true);
        SharePreferHelper.setBooleanValues("isAgreeAgreement", false);
        SpUtils.addString("isAgree", "0");
        // Cleared so the tests can tell whether agreeing created the WeChat API object.
        Constants.wx_api = null;
    }

    private MainLoginActivity openLogin() {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        Idle.settle();
        return login;
    }

    /** A click, then the main looper (ButterKnife lets the next click through only after it). */
    private static void click(android.view.View view) {
        view.performClick();
        Idle.settle();
    }

    /**
     * index picks among the ClickableSpans in the order getSpans returns them; in the dialog text
     * 0 is the agreement link and 1 is the privacy link.
     */
    private static void clickSpan(TextView tv, int index) {
        Spanned text = (Spanned) tv.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // The span's onClick is called directly, because performClick on the TextView would not
        // reach a span.
        spans[index].onClick(tv);
    }

    private static String aboutText(Intent intent) {
        // Builds AboutActivity from the captured intent to read the text it would show for that
        // ABOUT extra.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        Idle.settle();
        return ((TextView) about.findViewById(R.id.tv_about_content)).getText().toString();
    }

    @Test
    public void agreementDialogAgreesAndLinksOpenTheTexts() {
        MainLoginActivity login = openLogin();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);

        clickSpan(content, 0);
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(AboutActivity.ABOUT_AGREEMENT, agreement.getStringExtra(AboutActivity.ABOUT));
        assertFalse(aboutText(agreement).isEmpty());
        clickSpan(content, 1);
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals(AboutActivity.ABOUT_PRIVACYPOLICY, privacy.getStringExtra(AboutActivity.ABOUT));
        // The two links must lead to different texts, not just different extras.
        assertFalse(aboutText(privacy).equals(aboutText(agreement)));

        // Confirm dismisses the dialog, stores isAgreeAgreement and creates wx_api.
        click(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
        assertTrue(SharePreferHelper.getBooleanValues("isAgreeAgreement", false));
        assertNotNull(Constants.wx_api);

        // Span 1 of the bottom tip under the form also opens the privacy policy.
        clickSpan(login.findViewById(R.id.tv_bottom_tip), 1);
        assertEquals(AboutActivity.ABOUT_PRIVACYPOLICY,
                shadowOf(login).getNextStartedActivity().getStringExtra(AboutActivity.ABOUT));
    }

    @Test
    public void disagreeOnlyClosesTheDialogAndItIsShownOnce() {
        openLogin();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel only dismisses: the stored agreement stays false and wx_api stays null.
        click(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        assertFalse(SharePreferHelper.getBooleanValues("isAgreeAgreement", false));
        assertNull(Constants.wx_api);

        // Resetting ShadowDialog makes getLatestDialog return null unless the second open shows a
        // new dialog, and it does not.
        ShadowDialog.reset();
        openLogin();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void weChatLoginAfterDisagreeSaysWeChatIsMissing() {
        MainLoginActivity login = openLogin();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        // Ticking the checkbox gets past the agreement check even though the dialog was declined,
        // so the WeChat check is reached.
        click(login.findViewById(R.id.cb_agree));
        click(login.findViewById(R.id.wx_login_qbt));
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneLoginWithTheSmsCode() {
        String phone = "13800000021";
        MainLoginActivity login = openLogin();
        click(login.findViewById(R.id.cb_agree));
        ((TextView) login.findViewById(R.id.phone_et)).setText(phone);
        // The extra settle lets the SMS request reach the server before its code is read back.
        click(login.findViewById(R.id.login_qbt));
        Idle.settle();
        String code = StandInServer.lastSmsCode(phone);
        assertNotNull(code);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainVerifiCodeActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainVerifiCodeActivity> ctl = Robolectric.buildActivity(MainVerifiCodeActivity.class, next).setup();
        MainVerifiCodeActivity verify = ctl.get();
        // The verify screen shows the number after a tab, +86 and another tab.
        assertEquals("\t+86\t" + phone, ((TextView) verify.findViewById(R.id.phone_tv)).getText().toString());
        TextView resend = verify.findViewById(R.id.newSend_tv);
        assertTrue(resend.getText().toString().endsWith("秒后可重新获取"));

        ((TextView) verify.findViewById(R.id.code_edit)).setText(code.equals("000000") ? "111111" : "000000");
        Idle.settle();
        assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves no user id stored.
        assertEquals("", SpUtils.getUserID());

        // Advancing the main looper by 61 seconds ends the countdown, so the resend text becomes
        // clickable.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertEquals("重新获取验证码", resend.getText().toString());
        click(resend);
        Idle.settle();
        // Resending makes the server record a new code for the same number, and the countdown
        // restarts.
        String second = StandInServer.lastSmsCode(phone);
        assertTrue(resend.getText().toString().endsWith("秒后可重新获取"));

        ((TextView) verify.findViewById(R.id.code_edit)).setText(second);
        Idle.settle();
        // A right code stores the user id and phone and sets IsBackLogin, which home reads on its
        // next resume; both login screens then finish.
        assertFalse(SpUtils.getUserID().isEmpty());
        assertEquals(phone, SpUtils.getString("phone"));
        assertTrue(SharePreferHelper.getBooleanValues("IsBackLogin", false));
        assertTrue(verify.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusals() {
        MainLoginActivity login = openLogin();
        // The dialog is confirmed, but the checkbox below the form is still unticked.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        TextView phone = login.findViewById(R.id.phone_et);

        phone.setText("13800000022");
        click(login.findViewById(R.id.login_qbt));
        // Until cb_agree is ticked, both login buttons answer with the same agreement toast,
        // trailing space included.
        assertEquals("您还没有阅读并且同意用户协议和隐私政策 ", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.wx_login_qbt));
        assertEquals("您还没有阅读并且同意用户协议和隐私政策 ", ShadowToast.getTextOfLatestToast());

        click(login.findViewById(R.id.cb_agree));
        // A number starting with 12 is rejected as a phone, and no verify screen is started.
        phone.setText("12345678901");
        click(login.findViewById(R.id.login_qbt));
        assertEquals(login.getString(R.string.please_enter_valid_phone), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        click(login.findViewById(R.id.wx_login_qbt));
        // Even with the agreement confirmed and wx_api created, WeChat login reports that the
        // WeChat client is not installed.
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
