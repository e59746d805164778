/*
 * Connects SearchCableFragment's eight view fields to the views in its layout and later releases
 * them. The constructor finds each view by id under the given root and casts it to the field's
 * type. A missing view or a wrong type stops binding with an exception that names the field.
 * unbind may run only once: it clears the target reference first, so a second call throws, and
 * then it nulls every view field so the fragment no longer holds its views.
 */
package com.brinodex.www.new_version.fragment.search_cable;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brinodex.www.R;

public class SearchCableFragment_ViewBinding implements Unbinder {
  private SearchCableFragment target;

  @UiThread
  public SearchCableFragment_ViewBinding(SearchCableFragment target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTablayout'", TabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'mViewPage'", ViewPager.class);
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.allSeriesRv = Utils.findRequiredViewAsType(source, R.id.all_series_rv, "field 'allSeriesRv'", RecyclerView.class);
    target.rightNv = Utils.findRequiredViewAsType(source, R.id.right_nv, "field 'rightNv'", LinearLayout.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCableFragment target = this.target;
    // The target is copied to a local and cleared before the fields are nulled, so a repeated
    // unbind fails at once instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewPage = null;
    target.rlDelete = null;
    target.etSearch = null;
    target.rlAll = null;
    target.allSeriesRv = null;
    target.rightNv = null;
    target.activityMain = null;
  }
}
