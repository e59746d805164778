/*
 * Runs Main3Activity and its first page fragment under Robolectric, with a local server started in
 * the static block, and checks which screen each control starts and which server log tables gain
 * rows. Every test calls open with a user id, which is stored under "id" before the activity is
 * built, so the name, the shop-management row and the restriction all follow that id; "" is the
 * logged-out case. Idle.settle runs after each action that posts work so that server replies and
 * UI updates land before the assertions. Started intents are read from the activity's shadow
 * queue, and each read removes one.
 */
package com.brinodex.www.home;

import static com.brinodex.www.Server.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.main3.Main3Activity;
import com.brinodex.www.new_version.activity.quotation.QuotationActivity;
import com.brinodex.www.new_version.activity.search_xl.SearchXlActivity;
import com.brinodex.www.new_version.fragment.main_new.MainNewFragment;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.ui.main.AdvertActivity;
import com.brinodex.www.ui.main.CableMarketActivity;
import com.brinodex.www.ui.main.EntryActivity;
import com.brinodex.www.ui.main.ExecutiveStandardActivity;
import com.brinodex.www.ui.main.LogisticsInforActivity;
import com.brinodex.www.ui.main.PdfActivity;
import com.brinodex.www.ui.me.FeedBackActivity;
import com.brinodex.www.ui.me.RawMaterialActivity;
import com.brinodex.www.ui.setting.SettingActivity;
import com.brinodex.www.ui.store.StoreManageActivity;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.v_2022.activity.factory.FactoryActivity;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.ym.ymbasic.util.SharePreferHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.device.Idle;
import standin.server.StandInServer;

/** The current home (Main3Activity, the launcher) and its page MainNewFragment. */
@RunWith(RobolectricTestRunner.class)
public class Main3ActivityTest {
    static {
        // The static initializer runs before Robolectric builds any activity of this class, so the
        // server is already up for the first request made during setup.
        StandInServer.ensureStarted();
    }

    /**
     * Holds the controller from the latest open so a test can pause and resume that same activity;
     * a second open in one test replaces it.
     */
    private ActivityController<Main3Activity> controller;

    private Main3Activity open(String userId) {
        // The id must be written before buildActivity because the activity reads it during setup;
        // an empty string makes the user logged out.
        SpUtils.addString("id", userId);
        // setup drives create, start, postCreate, resume and visible in one call.
        controller = Robolectric.buildActivity(Main3Activity.class).setup();
        // Lets the requests made during setup finish and their callbacks fill the views before the
        // caller inspects them.
        Idle.settle();
        return controller.get();
    }

    private static MainNewFragment page(Main3Activity activity) {
        // Assumes the home page is the first fragment the manager holds; the cast fails if another
        // fragment was added first.
        return (MainNewFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Zero measure specs mean UNSPECIFIED, so the list sizes itself freely; the layout box of
        // 720 by 2000 then binds rows, and without it findViewHolderForAdapterPosition would
        // return null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        return list;
    }

    private static String started(Activity activity) {
        // Removes the next started intent from the shadow queue and returns null when nothing was
        // started since the last read, which lets the restriction test assert that no screen
        // opened.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void startSendsLoggedOutUserToLoginAndTakesTheReturnOnce() throws Exception {
        // Counted first so the assertion measures only the rows this open adds, whatever earlier
        // requests left in the table.
        int uses = table("use_logs").size();
        Main3Activity activity = open("");
        // One use_logs row per open, even for a logged-out user.
        assertEquals(uses + 1, table("use_logs").size());
        assertEquals(MainLoginActivity.class.getName(), started(activity));
        // Sending the user to login leaves home running underneath rather than finishing it.
        assertFalse(activity.isFinishing());

        // Imitates a return from login: a user id plus the IsBackLogin flag, then a pause and
        // resume so the activity's resume handling sees both.
        SpUtils.addString("id", "2");
        SharePreferHelper.setBooleanValues("IsBackLogin", true);
        controller.pause().resume();
        Idle.settle();
        // The flag is cleared during that resume, so a later resume does not reload a second time.
        assertFalse(SharePreferHelper.getBooleanValues("IsBackLogin", false));
        assertEquals("李工", ((TextView) activity.findViewById(R.id.login_bt)).getText().toString());
    }

    @Test
    public void homePageShowsBannerAndGeneralClassesWithTheirHomeClasses() throws Exception {
        // Baseline for click_logs; opening the page and each tab choice add rows relative to it.
        int clicks = table("click_logs").size();
        Main3Activity activity = open("2");
        View page = page(activity).getView();
        Banner<?, ?> banner = page.findViewById(R.id.banner);
        // getRealCount counts banner items without any looping padding.
        assertEquals(3, banner.getRealCount());
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, which is where
        // the current item's holder is found.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The banner item on screen carries shop id 1 into DetailsActivity under SHOPEID.
        assertEquals(1, details.getIntExtra("SHOPEID", 0));

        TabLayout tabs = page.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("电缆附件", tabs.getTabAt(1).getText().toString());
        // Opening the page already adds one click row before any tab is touched.
        assertEquals(clicks + 1, table("click_logs").size());
        tabs.getTabAt(1).select();
        Idle.settle();
        // Choosing tab 1 adds one more row.
        assertEquals(clicks + 2, table("click_logs").size());
        // Returning to tab 0 before the grid lookup below, which expects four classes.
        tabs.getTabAt(0).select();
        Idle.settle();

        RecyclerView grid = laidOut(page.findViewById(R.id.viewpager).findViewById(R.id.recyclerview));
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_class).performClick();
        Idle.settle();
        Intent factory = shadowOf(activity).getNextStartedActivity();
        assertEquals(FactoryActivity.class.getName(), factory.getComponent().getClassName());
        // ClassID travels as a string extra, not an int.
        assertEquals("1", factory.getStringExtra("ClassID"));
        assertEquals("电力电缆", factory.getStringExtra("ClassName"));
        // Reselecting tab 0 and tapping the class together bring the total to four rows above the
        // baseline.
        assertEquals(clicks + 4, table("click_logs").size());
    }

    @Test
    public void updateOfferClosesOnCancel() {
        Main3Activity activity = open("2");
        // The update offer is shown on open as a dialog fragment found by its tag; the title below
        // carries the version the server reports.
        DialogFragment offer = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UploadDialogFragment");
        View view = offer.getDialog().getWindow().getDecorView();
        assertEquals("发现新版本 V2.1.0", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        view.findViewById(R.id.versionchecklib_version_dialog_cancel).performClick();
        Idle.settle();
        // Cancel dismisses the dialog and removes the fragment, so the tag lookup returns null.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("UploadDialogFragment"));
    }

    @Test
    public void rightDrawerListsEveryClassAndChoosingOneShowsIt() {
        Main3Activity activity = open("2");
        DrawerLayout drawer = activity.findViewById(R.id.activity_main);
        View right = activity.findViewById(R.id.right_nv);
        // The control lives on the page fragment, while the drawer it opens belongs to the
        // activity.
        page(activity).getView().findViewById(R.id.rl_all_city).performClick();
        Idle.settle();
        assertTrue(drawer.isDrawerOpen(right));
        RecyclerView all = laidOut(activity.findViewById(R.id.all_series_rv));
        assertEquals(3, all.getAdapter().getItemCount());
        // Choosing row 2 of the full class list closes the drawer and moves the page's pager to
        // item 2.
        all.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.series_tv).performClick();
        Idle.settle();
        assertFalse(drawer.isDrawerOpen(right));
        assertEquals(2, ((ViewPager) page(activity).getView().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void shortcutsOpenTheirScreensForALoggedInUser() {
        // Both location permissions are granted to the application before the activity is built,
        // so no permission request is pending while the shortcuts are tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Main3Activity activity = open("2");
        View page = page(activity).getView();
        // Parallel arrays: tapping ids[i] must start screens[i], and a settle between taps means
        // each start is read before the next tap.
        int[] ids = {R.id.ll_hq, R.id.ll_bz, R.id.ll_sc, R.id.ll_wl, R.id.ll_bjd, R.id.ll_jgb};
        Class<?>[] screens = {RawMaterialActivity.class, ExecutiveStandardActivity.class, CableMarketActivity.class,
                LogisticsInforActivity.class, QuotationActivity.class, SearchXlActivity.class};
        for (int i = 0; i < ids.length; i++) {
            page.findViewById(ids[i]).performClick();
            Idle.settle();
            assertEquals(screens[i].getName(), started(activity));
        }
        // No settle is needed here because the PDF screen is started directly from the click.
        page.findViewById(R.id.ll_dz).performClick();
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        // The PDF address includes kind=essay.
        assertTrue(pdf.getStringExtra("pdf_url").contains("kind=essay"));
        // ll_search and ll_right are looked up on the activity rather than the page.
        activity.findViewById(R.id.ll_search).performClick();
        assertEquals(SearchXlActivity.class.getName(), started(activity));
        activity.findViewById(R.id.ll_right).performClick();
        assertEquals(EntryActivity.class.getName(), started(activity));
    }

    @Test
    public void leftDrawerShowsTheUserAndOpensTheAccountScreens() {
        // User 1 is shown by name and has the shop-management row visible.
        Main3Activity activity = open("1");
        assertEquals("张经理", ((TextView) activity.findViewById(R.id.login_bt)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_shop_manage).getVisibility());
        int[] ids = {R.id.ll_shop_manage, R.id.ll_execute_standard, R.id.ll_adv, R.id.ll_setting, R.id.ll_opinion};
        Class<?>[] screens = {StoreManageActivity.class, ExecutiveStandardActivity.class, AdvertActivity.class,
                SettingActivity.class, FeedBackActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            Idle.settle();
            assertEquals(screens[i].getName(), started(activity));
        }
        activity.findViewById(R.id.ll_service).performClick();
        Idle.settle();
        // The service row shows a dialog fragment tagged AirlinesPhone instead of starting a
        // screen.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("AirlinesPhone") != null);

        // A second open within the same test replaces the controller; for user 2 the
        // shop-management row is GONE.
        Main3Activity other = open("2");
        assertEquals(View.GONE, other.findViewById(R.id.ll_shop_manage).getVisibility());
    }

    @Test
    public void restrictedAccountIsStoppedOverThePageAndAtSearchAndPublish() {
        // For user 3 the same restriction text appears over the page, as the search toast, and
        // ll_right starts nothing.
        Main3Activity activity = open("3");
        TextView message = activity.findViewById(R.id.message_info);
        assertEquals("该账号已被限制", message.getText().toString());
        activity.findViewById(R.id.ll_search).performClick();
        assertEquals("该账号已被限制", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_right).performClick();
        // Null means neither the search tap nor the publish tap queued an intent.
        assertEquals(null, started(activity));
    }

    @Test
    public void homeRedEnvelopeOpensTheDialogAndDetails() throws Exception {
        Main3Activity activity = open("2");
        View red = activity.findViewById(R.id.rl_red);
        assertEquals(View.VISIBLE, red.getVisibility());
        red.performClick();
        Idle.settle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GetRed");
        View view = dialog.getDialog().getWindow().getDecorView();
        assertEquals("郑州远东电缆有限公司", ((TextView) view.findViewById(R.id.tv_shop_name)).getText().toString());
        // Counted only after the dialog is open, so the check below covers just the claim tap.
        int paid = table("red_logs").size();
        view.findViewById(R.id.tv_open_red).performClick();
        Idle.settle();
        // Opening the envelope adds exactly one red_logs row.
        assertEquals(paid + 1, table("red_logs").size());
        Intent details = shadowOf(activity).getNextStartedActivity();
        // RedPrice is a string formatted to two decimals.
        assertEquals("8.80", details.getStringExtra("RedPrice"));
        // After the claim, a pause and resume refresh leaves rl_red hidden.
        controller.pause().resume();
        Idle.settle();
        assertEquals(View.GONE, red.getVisibility());
    }
}
