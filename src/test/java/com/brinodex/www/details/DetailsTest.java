/*
 * Robolectric tests of the shop detail screen DetailsActivity and the screens and dialogs it leads
 * to. Each test saves a user id with Shop.login or clears it, then starts the screen with the
 * SHOPEID int and SHOPEPHONE string extras. Taps go through Shop.tap so background work settles,
 * and each test then checks views, toasts, the next started Intent, or rows in the server's
 * call_logs table. Robolectric launches no started activity, so the tests take the recorded Intent
 * and start the target themselves. The call tests sleep in real time, because the app times the
 * off-hook period with a Timer.
 */
package com.brinodex.www.details;

import static com.brinodex.www.Server.table;
import static com.brinodex.www.details.Shop.assertDialled;
import static com.brinodex.www.details.Shop.callDialog;
import static com.brinodex.www.details.Shop.grantPhone;
import static com.brinodex.www.details.Shop.login;
import static com.brinodex.www.details.Shop.offHook;
import static com.brinodex.www.details.Shop.row;
import static com.brinodex.www.details.Shop.start;
import static com.brinodex.www.details.Shop.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brinodex.www.R;
import com.brinodex.www.new_version.dialog.MorePhone2Dialog;
import com.brinodex.www.ui.details.CertificationActivity;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.ui.details.LikelistActivity;
import com.brinodex.www.ui.details.ProdcataActivity;
import com.brinodex.www.ui.details.WebX5FileActivity;
import com.brinodex.www.utils.SpUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.device.Idle;
import standin.server.StandInServer;

/** The shop detail page and what it opens, the call flow and the red envelope result. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    /**
     * SHOPEID is an int extra here, while the album screen takes it as a String; with the wrong
     * type, getIntExtra returns its default value instead.
     */
    private static DetailsActivity details(int shopId, String phone) {
        Intent intent = new Intent().putExtra("SHOPEID", shopId).putExtra("SHOPEPHONE", phone);
        return start(DetailsActivity.class, intent);
    }

    /**
     * This overload reads from an Activity; the View overload further down treats id 0 as the view
     * itself.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items, not laid-out rows, so it works without measuring the list.
     */
    private static int count(android.app.Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void showsTheShopAndAnUnknownShopShowsTheEmptyPage() {
        login("2");
        DetailsActivity a = details(1, "13800000001");
        assertEquals("郑州远东电缆有限公司", text(a, R.id.compe_name_tv));
        assertEquals("河南", text(a, R.id.location_tv));
        assertEquals("1/3", text(a, R.id.index_tv));
        // The visit counts only have lower bounds, because other tests in the same run open this
        // shop as well.
        assertTrue(Integer.parseInt(text(a, R.id.visitToday_tv)) >= 1);
        assertTrue(Integer.parseInt(text(a, R.id.numberVisitors_tv)) > 120);
        assertEquals(3, count(a, R.id.products_catalogue_rv));
        assertEquals(2, count(a, R.id.real_view_rv));
        assertEquals(2, count(a, R.id.certifications_rv));

        // a shop without pictures hides those blocks
        a = details(4, "13600000004");
        // For shop 4 only the certificates block is checked.
        assertEquals(android.view.View.GONE, a.findViewById(R.id.certifications_cl).getVisibility());

        a = details(99, "");
        // For the unknown id 99, the toast carries the server's not-found text and the scroll view
        // stays hidden.
        assertEquals("店铺不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.GONE, a.findViewById(R.id.scroll).getVisibility());
    }

    @Test
    public void likeTogglesForTheUserAndTheLikersListShowsThem() {
        // With no saved user, tapping like starts the login screen instead of sending the like.
        SpUtils.clearUserInfo();
        DetailsActivity a = details(2, "13900000002");
        tap(a.findViewById(R.id.rl_zan));
        assertEquals("com.brinodex.www.ui.login.MainLoginActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        login("3");
        a = details(2, "13900000002");
        // Each tap toggles: this one likes, and the button, count and liker row update without a
        // restart; the later tap unlikes.
        tap(a.findViewById(R.id.rl_zan));
        assertEquals("已点赞", text(a, R.id.zan_bt));
        assertEquals("1人点赞", text(a, R.id.number_people_tv));
        assertEquals(1, count(a, R.id.zan_rv));

        tap(a.findViewById(R.id.more_zan_bt));
        Intent likers = shadowOf(a).getNextStartedActivity();
        assertEquals(2, likers.getIntExtra("SHOPEID", 0));
        LikelistActivity list = start(LikelistActivity.class, likers);
        assertEquals("王采购", text(row((RecyclerView) list.findViewById(R.id.recycler_rv), 0), R.id.tv_name));

        tap(a.findViewById(R.id.rl_zan));
        assertEquals("点赞", text(a, R.id.zan_bt));
        assertEquals("0人点赞", text(a, R.id.number_people_tv));
        // nobody likes it now: the empty page hides the list
        list = start(LikelistActivity.class, likers);
        assertEquals(android.view.View.GONE, list.findViewById(R.id.recycler_rv).getVisibility());
    }

    /** The text of the view with the id inside v (id 0: v itself). */
    private static String text(android.view.View v, int id) {
        return ((TextView) (id == 0 ? v : v.findViewById(id))).getText().toString();
    }

    @Test
    public void moreButtonsOpenTheCatalogueTheAlbumAndTheFile() {
        login("2");
        DetailsActivity a = details(1, "13800000001");
        tap(a.findViewById(R.id.more_products_catalogue_bt));
        ProdcataActivity catalogue = start(ProdcataActivity.class, shadowOf(a).getNextStartedActivity());
        TabLayout tabs = catalogue.findViewById(R.id.tab_layout);
        // Two tabs, and the pager has one page per tab.
        assertEquals(2, tabs.getTabCount());
        assertEquals("控制电缆", tabs.getTabAt(1).getText().toString());
        assertEquals(2, ((ViewPager2) catalogue.findViewById(R.id.main_vp2)).getAdapter().getItemCount());

        RecyclerView certs = a.findViewById(R.id.certifications_rv);
        tap(row(certs, 0).findViewById(R.id.img));
        Intent album = shadowOf(a).getNextStartedActivity();
        // From a certificate row, both SHOPEID and ALNUMTYPE are Strings; the later hand-made
        // Intents use type 1 for the real-view album.
        assertEquals("101", album.getStringExtra("SHOPEID"));
        assertEquals("3", album.getStringExtra("ALNUMTYPE"));
        CertificationActivity cert = start(CertificationActivity.class, album);
        RecyclerView pages = cert.findViewById(R.id.recycler_rv);
        assertEquals(2, pages.getAdapter().getItemCount());

        tap(row(pages, 0).findViewById(R.id.iv));
        Intent file = shadowOf(cert).getNextStartedActivity();
        // ensureStarted returns the server's base URL, so the expected file URL is that base plus
        // the image path.
        assertEquals(StandInServer.ensureStarted() + "images/shop/1/cert1.png", file.getStringExtra("url"));
        WebX5FileActivity web = start(WebX5FileActivity.class, file);
        assertEquals("详情", text(web, R.id.tv_title));
        // Robolectric loads no page, so the web view is checked through the last URL its shadow
        // recorded.
        assertEquals(file.getStringExtra("url"), shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // the real-view album of a shop, and a shop with no certificates
        Intent real = new Intent().putExtra("SHOPEID", "1").putExtra("ALNUMTYPE", "1");
        assertEquals(2, count(start(CertificationActivity.class, real), R.id.recycler_rv));
        Intent none = new Intent().putExtra("SHOPEID", "2").putExtra("ALNUMTYPE", "2");
        // Shop 2 has nothing in this album, so the empty view shows instead of the list.
        assertEquals(android.view.View.VISIBLE, start(CertificationActivity.class, none).findViewById(R.id.view_empty).getVisibility());
    }

    @Test
    public void afterARedEnvelopeTheAmountShowsFirst() {
        login("2");
        // GetRedSuccess with RedPrice makes the screen show the amount dialog, tagged
        // GetRedSuccess, on start while shop 3 loads behind it.
        Intent intent = new Intent().putExtra("GetRedSuccess", true).putExtra("RedPrice", "8.88")
                .putExtra("SHOPEPHONE", "").putExtra("SHOPEID", 3);
        DetailsActivity a = start(DetailsActivity.class, intent);
        DialogFragment red = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("GetRedSuccess");
        Dialog dialog = red.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("8.88", text(dialog.findViewById(R.id.tv_red_price), 0));
        tap(dialog.findViewById(R.id.tv_know));
        assertFalse(dialog.isShowing());
        // After tv_know dismisses the dialog, the page underneath shows shop 3.
        assertEquals("河北华通线缆集团", text(a, R.id.compe_name_tv));
    }

    @Test
    public void callDialsAfterConfirmingAndIsLoggedAfterThreeSecondsOffHook() throws Exception {
        login("2");
        grantPhone();
        // The phone extra is empty, so the number shown and dialled comes from the shop record the
        // server returns.
        DetailsActivity a = details(3, "");
        int logs = table("call_logs").size();
        tap(a.findViewById(R.id.call_bt));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("13700000003", text(confirm.findViewById(R.id.tv_phone), 0));
        tap(confirm.findViewById(R.id.tv_call));
        assertDialled(a, "13700000003");
        // The line is held off-hook for 3.3 s, past the three-second threshold, so one log row
        // must appear.
        offHook(3300);
        assertEquals(logs + 1, table("call_logs").size());
        JsonObject log = table("call_logs").get(logs).getAsJsonObject();
        assertEquals("2", log.get("user_id").getAsString());
        assertEquals("3", log.get("shop_id").getAsString());
        assertEquals("android", log.get("source").getAsString());

        // hanging up within 3 s logs nothing
        tap(a.findViewById(R.id.call_bt));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_call));
        // A 1.2 s hold ends the call early; the further 2.5 s sleep lets any Timer still pending
        // fire, so the unchanged count proves nothing was logged late either.
        offHook(1200);
        Thread.sleep(2500);
        Idle.settle();
        assertEquals(logs + 1, table("call_logs").size());
    }

    @Test
    public void refusingThePhonePermissionShowsTheSettingsPrompt() {
        login("2");
        DetailsActivity a = details(1, "13800000001");
        // Without grantPhone, this tap asks for the permissions; every permission asked for is
        // then denied.
        tap(a.findViewById(R.id.call_bt));
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(android.Manifest.permission.CALL_PHONE));
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Robolectric shows no permission prompt, so the denial is fed back by hand;
        // EasyPermissions then starts its settings-dialog activity and no app dialog opens.
        a.onRequestPermissionsResult(124, asked, denied);
        Idle.settle();
        assertEquals("pub.devrel.easypermissions.AppSettingsDialogHolderActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void morePhoneNumbersCallTheTappedOne() throws Exception {
        login("2");
        grantPhone();
        DetailsActivity a = details(3, "");
        // The dialog is built directly with shop id 3 and two numbers, not reached through the
        // page.
        MorePhone2Dialog more = new MorePhone2Dialog(a, "3", Arrays.asList("13700000003", "13700000033"));
        more.show(Arrays.asList("13700000003", "13700000033"));
        Idle.settle();
        android.widget.ListView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Index 1 picks the second number, which the confirm dialog must then show.
        shadowOf(numbers).performItemClick(1);
        Dialog confirm = callDialog();
        assertEquals("13700000033", text(confirm.findViewById(R.id.tv_phone), 0));
        tap(confirm.findViewById(R.id.tv_call));
        assertDialled(a, "13700000033");
    }

    @Test
    public void sharingWithoutWeChatSaysSo() {
        login("2");
        DetailsActivity a = details(1, "13800000001");
        // Robolectric has no WeChat app installed, so sharing stops at the toast.
        tap(a.findViewById(R.id.share_bt));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
