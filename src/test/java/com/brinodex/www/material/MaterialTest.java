/*
 * Drives MaterialActivity, opened with SeriesName and TypeName extras and an empty SeriesID,
 * through its model list, spec prices, tax and profit rates, the spec detail dialog with material
 * usages and standard tabs, quotation, advert pager and picture screen. Each test logs in under
 * its own user id, so rates and usages saved on the server by one test stay apart from the others.
 * Helpers count rows in server tables via Server.table or query endpoints via Server.post to
 * confirm what the app sent. The detail dialog is found by fragment tag, and its current page
 * through the pager's FragmentPagerAdapter and the child fragment manager.
 */
package com.brinodex.www.material;

import static com.brinodex.www.Server.post;
import static com.brinodex.www.Server.table;
import static com.brinodex.www.material.Mats.dialog;
import static com.brinodex.www.material.Mats.login;
import static com.brinodex.www.material.Mats.next;
import static com.brinodex.www.material.Mats.row;
import static com.brinodex.www.material.Mats.tap;
import static com.brinodex.www.material.Mats.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.contributor.ContributorActivity;
import com.brinodex.www.new_version.activity.material_all.MaterialActivity;
import com.brinodex.www.new_version.activity.materials_pic.MaterialsPicActivity;
import com.brinodex.www.new_version.activity.quotation.QuotationActivity;
import com.brinodex.www.new_version.fragment.ModelAdvFragment;
import com.brinodex.www.new_version.fragment.product_standard.ProductStandardFragment;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.ui.main.PdfActivity;
import com.brinodex.www.ui.search.BusinessDisplayActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.ym.ymbasic.util.SharePreferHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

/** MaterialActivity: a series' models and spec prices, the spec detail dialog, quotation, pictures. */
@RunWith(RobolectricTestRunner.class)
public class MaterialTest {

    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    @After
    public void end() {
        Mats.finishAll();
    }

    private static MaterialActivity open(String series, String type) {
        // SeriesID is left empty, so the screen is selected by the series and type names.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialActivity.class)
                .putExtra("SeriesID", "").putExtra("SeriesName", series).putExtra("TypeName", type);
        return Mats.start(MaterialActivity.class, intent);
    }

    private static String price(MaterialActivity a, int n) {
        return text(row(a.findViewById(R.id.rcy_price), n), R.id.tv_materials_price);
    }

    private static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    private static int clicks(String table, int id) {
        int n = 0;
        for (JsonElement e : table(table)) {
            // Counts rows whose ref_id equals the id as a string; the id is converted because the
            // check compares strings.
            n += e.getAsJsonObject().get("ref_id").getAsString().equals(String.valueOf(id)) ? 1 : 0;
        }
        return n;
    }

    /** Chooses the value in the open picker (the stand-in lists -50…50) and confirms. */
    private static void pick(String value) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(android.R.id.list);
        // The list index is value plus 50, so 13 clicks position 63; button1 is the dialog's
        // positive button.
        shadowOf(list).performItemClick(Integer.parseInt(value) + 50);
        tap(d.findViewById(android.R.id.button1));
    }

    private static View detailRoot(MaterialActivity a) {
        return dialog(a, "MaterialsDetailDialogFragment").getWindow().getDecorView();
    }

    /** The standards of the spec page shown in the detail dialog. */
    private static ProductStandardFragment standards(MaterialActivity a) {
        ViewPager pager = detailRoot(a).findViewById(R.id.viewpager);
        return (ProductStandardFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** The detail page (first standard) of the spec shown in the detail dialog. */
    private static View page(MaterialActivity a) {
        // The first child fragment holds the first standard's page for the spec shown.
        return standards(a).getChildFragmentManager().getFragments().get(0).getView();
    }

    private static String serverPrice(String uid, int specId) {
        // Lists specs of model 101 for the user and returns new_spec_price for specId, or null if
        // it is absent.
        for (JsonElement e : post("api/sindex/spec_list", "uid", uid, "id", "101").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("id").getAsInt() == specId) {
                return e.getAsJsonObject().get("new_spec_price").getAsString();
            }
        }
        return null;
    }

    @Test
    public void modelsAndSpecPricesOfTheChosenModel() {
        login("501");
        int before = clicks("type_clicks", 102);
        MaterialActivity a = open("YJV", "YJV-0.6/1kV 四芯");
        // Three models are listed; the given type name selects one with two specs, and row 1 shows
        // its voltage.
        assertEquals(3, count(a.findViewById(R.id.rcy_left)));
        assertEquals(View.VISIBLE, row(a.findViewById(R.id.rcy_left), 1).findViewById(R.id.tv_materials_voltage).getVisibility());
        assertEquals(2, count(a.findViewById(R.id.rcy_price)));
        assertEquals("4×16", text(row(a.findViewById(R.id.rcy_price), 0), R.id.tv_materials_size));
        assertEquals("51.19", price(a, 0));
        // Opening the model logs one type_clicks row for 102.
        assertEquals(before + 1, clicks("type_clicks", 102));

        int other = clicks("type_clicks", 101);
        // Tapping model row 0 switches to model 101, shows its three specs and logs a click for
        // 101.
        tap(row(a.findViewById(R.id.rcy_left), 0));
        assertEquals(3, count(a.findViewById(R.id.rcy_price)));
        assertEquals("10.45", price(a, 0));
        assertEquals(other + 1, clicks("type_clicks", 101));
    }

    @Test
    public void aSeriesWithoutModelsShowsItsShopsInstead() {
        MaterialActivity a = open("没有型号的系列", "");
        // A series with no models forwards its name to BusinessDisplayActivity and closes itself.
        assertEquals("没有型号的系列", next(BusinessDisplayActivity.class).getStringExtra(BusinessDisplayActivity.SEARCH));
        assertTrue(a.isFinishing());
    }

    @Test
    public void taxInclusivePricesAtTheChosenRateAndTheServersProfit() {
        login("502");
        MaterialActivity a = open("YJV", "YJV-0.6/1kV 四芯");
        // The first tap switches to tax-inclusive prices at 10%: 51.19 × 1.10 = 56.309, shown as
        // 56.31.
        tap(a.findViewById(R.id.tv_tax_price));
        assertEquals("10%", text(a.getWindow().getDecorView(), R.id.tv_tax_price));
        assertEquals("56.31", price(a, 0));
        tap(a.findViewById(R.id.tv_tax_price));
        // At 13%, 51.19 × 1.13 = 57.8447, shown as 57.84.
        pick("13");
        assertEquals("13%", text(a.getWindow().getDecorView(), R.id.tv_tax_price));
        assertEquals("57.84", price(a, 0));

        // Tapping unit price returns to the pre-tax 51.19.
        tap(a.findViewById(R.id.tv_unit_price));
        assertEquals("51.19", price(a, 0));
        // The profit changes only on the server; after a pause and resume the first price reads
        // 57.95.
        post("api/sindex/add_tax", "uid", "502", "sid", "102", "profit", "20", "tax", "");
        Mats.pauseAndResume(a);
        assertEquals("57.95", price(a, 0));
    }

    @Test
    public void taxInclusivePricesStartAtTheUsersRateOnTheServer() {
        login("511");
        // The user's rate is saved before opening, so the first tax-inclusive view starts at 13%
        // rather than 10%.
        post("api/sindex/add_tax", "uid", "511", "sid", "102", "tax", "13", "profit", "");
        MaterialActivity a = open("YJV", "YJV-0.6/1kV 四芯");
        tap(a.findViewById(R.id.tv_tax_price));
        assertEquals("13%", text(a.getWindow().getDecorView(), R.id.tv_tax_price));
        assertEquals("57.84", price(a, 0));
    }

    @Test
    public void modelAdvertsTurnAtTheServersSpeedAndLeadToTheShop() throws Exception {
        login("503");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE);
        MaterialActivity a = open("YJV", "");
        ViewPager pager = a.findViewById(R.id.viewpager);
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Five pages back three tabs, and the pager starts on page 1, which pairs with tab 0.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(3, tabs.getTabCount());
        assertEquals(1, pager.getCurrentItem());
        // The advert speed from the server is stored as 4000 ms.
        assertEquals(4000, SharePreferHelper.getIntValues("TypeAdvSpeed", 0));
        // Real time passes beyond one 4000 ms turn before settling; page 2 then pairs with tab 1.
        Thread.sleep(4300);
        Mats.settle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());

        ModelAdvFragment ad = (ModelAdvFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        tap(ad.getView().findViewById(R.id.ll_container));
        assertEquals(2, next(DetailsActivity.class).getIntExtra("SHOPEID", 0));
        tap(ad.getView().findViewById(R.id.rl_phone));
        // The phone row asks first, and tv_call in that dialog places the call.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_call));
        // The call intent is taken from the application's shadow rather than the activity's.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());
    }

    @Test
    public void specDetailEditsPostAndThePricesFollow() {
        login("504");
        int before = clicks("spec_clicks", 1001);
        MaterialActivity a = open("YJV", "");
        // Row 0 is spec 1001, and tapping it logs a spec click and opens the detail dialog.
        tap(row(a.findViewById(R.id.rcy_price), 0));
        assertEquals(before + 1, clicks("spec_clicks", 1001));
        View root = detailRoot(a);
        assertEquals("3×4", text(root, R.id.tv_type_name));
        // On the first spec the left arrow is INVISIBLE; right moves to the next spec and left
        // returns.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.rl_left).getVisibility());
        tap(root.findViewById(R.id.rl_right));
        assertEquals("3×6", text(root, R.id.tv_type_name));
        tap(root.findViewById(R.id.rl_left));
        assertEquals("3×4", text(root, R.id.tv_type_name));

        View page = page(a);
        assertEquals(4, count(page.findViewById(R.id.rcv_material)));
        assertEquals("10.45", text(page, R.id.tv_unit_price));
        // 11.50 is 10.45 at the default 10% rate: 10.45 × 1.10 = 11.495, rounded up.
        assertEquals("11.50", text(page, R.id.tv_tax_price));
        View copper = row(page.findViewById(R.id.rcv_material), 0);
        ((EditText) copper.findViewById(R.id.et_use_num)).setText("110");
        Mats.settle();
        assertEquals("8.80", text(page, R.id.tv_cost_price));
        assertEquals("0.70", text(page, R.id.tv_profit_price));
        assertEquals("9.50", text(page, R.id.tv_unit_price));
        assertEquals("10.45", text(page, R.id.tv_tax_price));
        ((EditText) copper.findViewById(R.id.et_unit_price)).setText("85");
        Mats.settle();
        assertEquals("10.10", text(page, R.id.tv_unit_price));
        assertEquals("10.10", serverPrice("504", 1001));

        tap(root.findViewById(R.id.rl_back));
        // The list shows the same price without the trailing zero.
        assertEquals("10.1", price(a, 0));
    }

    @Test
    public void specDetailProductInfoAndContributors() {
        login("505");
        MaterialActivity a = open("YJV", "");
        tap(row(a.findViewById(R.id.rcy_price), 0));
        View page = page(a);
        tap(page.findViewById(R.id.ll_user));
        // The contributors travel as a serializable list extra under Contribute.
        List<?> contributors = (List<?>) next(ContributorActivity.class).getSerializableExtra("Contribute");
        assertEquals(3, contributors.size());
        View standard = row(row(page.findViewById(R.id.rcv_info), 0).findViewById(R.id.recyclerView), 0);
        assertEquals("《GB/T 12706.1-2020》", text(standard, R.id.tv_name));
        tap(standard.findViewById(R.id.tv_name));
        Intent pdf = next(PdfActivity.class);
        // The list row wraps the standard name in 《》, while pdf_name carries it bare.
        assertEquals("GB/T 12706.1-2020", pdf.getStringExtra("pdf_name"));
        assertTrue(pdf.getStringExtra("pdf_url").contains("api/file/pdf"));

        // Moving to the next spec before tapping the first contributor, who leads to shop 3 with
        // that shop's phone.
        tap(detailRoot(a).findViewById(R.id.rl_right));
        tap(page(a).findViewById(R.id.ll_user_one));
        Intent shop = next(DetailsActivity.class);
        assertEquals(3, shop.getIntExtra("SHOPEID", 0));
        assertEquals("13700000003", shop.getStringExtra("SHOPEPHONE"));
    }

    @Test
    public void contributorListLeadsToTheShop() {
        login("505");
        MaterialActivity a = open("YJV", "");
        tap(row(a.findViewById(R.id.rcy_price), 0));
        tap(page(a).findViewById(R.id.ll_user));
        // Starts ContributorActivity from the captured intent; its row 1 leads to shop 2.
        ContributorActivity c = Mats.start(ContributorActivity.class, next(ContributorActivity.class));
        tap(row(c.findViewById(R.id.recyclerView), 1));
        Intent shop = next(DetailsActivity.class);
        assertEquals(2, shop.getIntExtra("SHOPEID", 0));
        assertEquals("13900000002", shop.getStringExtra("SHOPEPHONE"));
    }

    @Test
    public void specDetailTaxProfitAndRestoreDefaults() {
        login("506");
        MaterialActivity a = open("YJV", "");
        tap(row(a.findViewById(R.id.rcy_price), 0));
        View page = page(a);
        // The default rate is 10; picking 13 gives 10.45 × 1.13 = 11.8085, shown as 11.81.
        assertEquals("10", text(page, R.id.tv_tax_ratio));
        tap(page.findViewById(R.id.ll_tax_ratio));
        pick("13");
        assertEquals("13", text(page, R.id.tv_tax_ratio));
        assertEquals("11.81", text(page, R.id.tv_tax_price));
        ((EditText) page.findViewById(R.id.et_profit_ratio)).setText("20");
        Mats.settle();
        JsonElement rates = post("api/sindex/tax_profit", "uid", "506", "sid", "101").get("data");
        assertEquals("13", rates.getAsJsonObject().get("tax").getAsString());
        assertEquals("20", rates.getAsJsonObject().get("profit").getAsString());

        ((EditText) row(page.findViewById(R.id.rcv_material), 0).findViewById(R.id.et_use_num)).setText("100");
        Mats.settle();
        assertEquals("9.60", text(page, R.id.tv_unit_price));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_renew).getVisibility());
        tap(page.findViewById(R.id.rl_renew));
        // Confirming the restore hides rl_renew, zeroes the cost and deletes this user's usages on
        // the server.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        assertEquals(View.GONE, page.findViewById(R.id.rl_renew).getVisibility());
        assertEquals("0", text(page, R.id.tv_cost_price));
        assertEquals(0, usagesOf("506"));
    }

    private static int usagesOf(String uid) {
        // Counts user_usages rows whose uid equals the given id.
        int n = 0;
        for (JsonElement e : table("user_usages")) {
            n += e.getAsJsonObject().get("uid").getAsString().equals(uid) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void standardsAreTabsKeptPerSpec() {
        login("507");
        MaterialActivity a = open("YJV", "");
        tap(row(a.findViewById(R.id.rcy_price), 0));
        // A spec starts with one standard tab.
        TabLayout tabs = standards(a).getView().findViewById(R.id.tabLayout);
        assertEquals("国标", tabs.getTabAt(0).getText().toString());
        tap(standards(a).getView().findViewById(R.id.rl_add));
        Dialog add = dialog(a, "AddStandard");
        ((EditText) add.findViewById(R.id.et_standard)).setText("企业标准ABCDEFGHI");
        assertEquals("最多输入10个字", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.tv_sure));
        assertEquals(2, tabs.getTabCount());
        assertEquals("企业标准ABCDEF", tabs.getTabAt(1).getText().toString());

        // kept for the spec: the dialog opened again shows it (and long presses reach its tab)
        tap(detailRoot(a).findViewById(R.id.rl_back));
        tap(row(a.findViewById(R.id.rcy_price), 0));
        tabs = standards(a).getView().findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        // A long press on the tab opens the DeleteStandard dialog; entering text and tapping sure
        // renames the tab.
        tabs.getTabAt(1).view.performLongClick();
        Mats.settle();
        Dialog change = dialog(a, "DeleteStandard");
        ((EditText) change.findViewById(R.id.et_standard)).setText("企标");
        tap(change.findViewById(R.id.tv_sure));
        assertEquals("企标", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).view.performLongClick();
        Mats.settle();
        // In this dialog cancel removes the standard, and the tab count drops to one.
        tap(dialog(a, "DeleteStandard").findViewById(R.id.tv_cancel));
        assertEquals(1, tabs.getTabCount());
        // The standards of spec 1001 are stored under this key, which keeps the first tab and no
        // longer the removed one.
        assertTrue(SharePreferHelper.getStrValues("101-ProductStandard-1001", "").contains("国标"));
        assertTrue(!SharePreferHelper.getStrValues("101-ProductStandard-1001", "").contains("企标"));
    }

    @Test
    public void aSpecsCheckBoxAddsItToTheQuotation() {
        login("508");
        MaterialActivity a = open("YJV", "");
        // rl_quotation stays hidden until a spec has been added.
        assertEquals(View.GONE, a.findViewById(R.id.rl_quotation).getVisibility());
        // Ticking row 1 opens AddQuotation filled with that spec's model name, voltage, size and
        // price.
        tap(row(a.findViewById(R.id.rcy_price), 1).findViewById(R.id.rl_check));
        Dialog d = dialog(a, "AddQuotation");
        assertEquals("YJV-0.6/1kV 三芯", text(d.getWindow().getDecorView(), R.id.et_name));
        assertEquals("0.6/1kV", text(d.getWindow().getDecorView(), R.id.et_dy_level));
        assertEquals("3×6", text(d.getWindow().getDecorView(), R.id.et_spec));
        assertEquals("15.3", text(d.getWindow().getDecorView(), R.id.et_unit_price));
        ((EditText) d.findViewById(R.id.et_num)).setText("100");
        tap(d.findViewById(R.id.tv_add));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_quotation).getVisibility());
        // The counter shows one added spec.
        assertEquals("1", text(a.getWindow().getDecorView(), R.id.tv_quotation_num));
        tap(a.findViewById(R.id.rl_quotation));
        // getBoolean defaults to true here, so the check fails unless IsShowEdit is passed as
        // false.
        assertTrue(!next(QuotationActivity.class).getExtras().getBoolean("IsShowEdit", true));
    }

    @Test
    public void moreOpensTheModelsPictures() {
        login("509");
        MaterialActivity a = open("YJV", "YJV-0.6/1kV 四芯");
        tap(a.findViewById(R.id.ll_right));
        MaterialsPicActivity pics = Mats.start(MaterialsPicActivity.class, next(MaterialsPicActivity.class));
        // The title joins the voltage and the model name with a space, and three pictures are
        // listed.
        assertEquals("0.6/1kV YJV-0.6/1kV 四芯", text(pics.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(3, count(pics.findViewById(R.id.rv_pic)));
    }
}
