/*
 * Checks the material-spec detail screen: its header fields, its area tabs, and each tab's
 * supplier page, where the all-areas tab lists the spec's own suppliers first and adds common ones
 * on a load-more tap. With an id stored, phones are shown, a row opens the supplier detail, the
 * phone asks before calling, and more numbers are listed in a dialog. Without a stored id, phones
 * are blank and a row tap starts login. The page helper finds whichever supplier page the pager
 * currently shows, so it is called again after each tab change.
 */
package com.brinodex.www.search;

import static com.brinodex.www.search.SearchScreens.row;
import static com.brinodex.www.search.SearchScreens.start;
import static com.brinodex.www.search.SearchScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.materials_detail.MaterialsDetailActivity;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.utils.SpUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MaterialsDetailTest {

    @BeforeClass
    public static void server() {
        StandInServer.ensureStarted();
    }

    /**
     * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so reading the
     * current item finds the fragment of the selected tab.
     */
    private static View page(MaterialsDetailActivity a) {
        int current = ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem();
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + current).getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void specDetailAreasAndSuppliers() {
        // Grants CALL_PHONE to the test application, so any CALL_PHONE check made by the phone
        // taps passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SpUtils.addString("id", "1");
        MaterialsDetailActivity a = start(MaterialsDetailActivity.class, "MaterialsSpecID", "1001", "MaterialsName", "YJV");
        assertEquals("YJV", text(a.findViewById(R.id.ll_title), R.id.tv_title));
        assertEquals("3×4", text(a.getWindow().getDecorView(), R.id.tv_spec_name));
        assertEquals("29.4", text(a.getWindow().getDecorView(), R.id.tv_materials_price));
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Four tabs: the all-areas tab at 0, followed by area tabs; index 3 is used in the second
        // test.
        assertEquals(4, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("河南", tabs.getTabAt(1).getText());

        // all areas: the spec's suppliers, then the common ones on request
        RecyclerView list = page(a).findViewById(R.id.recyclerview);
        // Before load-more only the two suppliers tied to the spec are listed; the tap adds the
        // one common supplier and hides the load-more view.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("郑州远东电缆有限公司", text(row(list, 0), R.id.tv_shop_name));
        assertEquals("13800000001", text(row(list, 0), R.id.tv_shop_user_phone));
        assertEquals(View.VISIBLE, page(a).findViewById(R.id.ll_load_more_view).getVisibility());
        tap(page(a).findViewById(R.id.ll_load_more));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("上海沪光电线电缆厂", text(row(list, 2), R.id.tv_shop_name));
        assertEquals(View.GONE, page(a).findViewById(R.id.ll_load_more_view).getVisibility());

        // a supplier opens its detail page
        tap(row(list, 1));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The row at 1 carries shop id 3 and its own phone as extras; these are read from the
        // captured intent, not from a started screen.
        assertEquals(3, detail.getIntExtra("SHOPEID", 0));
        assertEquals("13700000003", detail.getStringExtra("SHOPEPHONE"));

        // its phone asks before calling; more numbers are listed
        tap(row(list, 0).findViewById(R.id.tv_shop_user_phone));
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        assertEquals("13800000001", text(call.getWindow().getDecorView(), R.id.tv_phone));
        // Dismissed so the next getLatestDialog returns the more-numbers dialog rather than this
        // one.
        call.dismiss();
        tap(row(list, 1).findViewById(R.id.tv_shop_more_phone));
        // The more-numbers dialog for the second supplier lists three numbers.
        ListView phones = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        assertEquals(3, phones.getAdapter().getCount());

        // an area tab lists that area's suppliers only
        tabs.getTabAt(1).select();
        // Lets the tab's delayed selection post run and its request finish; page(a) is then read
        // again because the pager now shows another fragment.
        SearchScreens.settle();
        RecyclerView henan = page(a).findViewById(R.id.recyclerview);
        assertEquals(1, henan.getAdapter().getItemCount());
        assertEquals(View.GONE, page(a).findViewById(R.id.ll_load_more_view).getVisibility());
    }

    @Test
    public void loggedOutHidesPhonesAndAreaWithoutOwnSuppliersShowsCommonOnes() {
        MaterialsDetailActivity a = start(MaterialsDetailActivity.class, "MaterialsSpecID", "1001", "MaterialsName", "YJV");
        RecyclerView list = page(a).findViewById(R.id.recyclerview);
        // Without a stored id, the phone text is blank once whitespace is trimmed, and tapping the
        // row starts the login screen instead of the detail.
        assertEquals("", text(row(list, 0), R.id.tv_shop_user_phone).trim());
        tap(row(list, 0));
        assertEquals(MainLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // 上海 has only a common supplier: it is listed at once, with no load-more row
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // Tab 3 has no suppliers of its own, so its one common supplier is listed at once and
        // load-more stays hidden.
        SearchScreens.settle();
        RecyclerView shanghai = page(a).findViewById(R.id.recyclerview);
        assertEquals(1, shanghai.getAdapter().getItemCount());
        assertEquals("上海沪光电线电缆厂", text(row(shanghai, 0), R.id.tv_shop_name));
        assertEquals(View.GONE, page(a).findViewById(R.id.ll_load_more_view).getVisibility());
    }
}
