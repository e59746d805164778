/*
 * Connects the search screen's views to its fields and sends clicks on two of them to
 * onViewClicked. The views are looked up by id in the given root, and the lookup helpers fail with
 * an error naming the field when a view is missing or has the wrong type. unbind reverses this: it
 * nulls every field and removes the two click listeners, and it may be called only once.
 */
package com.brinodex.www.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.brinodex.www.R;

public class SearchTabNewActivity_ViewBinding implements Unbinder {
  private SearchTabNewActivity target;

  private View shareBtView;
  private View viewBacView;

  public SearchTabNewActivity_ViewBinding(SearchTabNewActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchTabNewActivity_ViewBinding(final SearchTabNewActivity target, View source) {
    this.target = target;

    target.mDlSearch = Utils.findRequiredViewAsType(source, R.id.dl_search, "field 'mDlSearch'", DrawerLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    // The share button is stored both as a field and locally, so unbind can later remove its
    // listener.
    View view = Utils.findRequiredView(source, R.id.share_bt, "field 'searchBt' and method 'onViewClicked'");
    target.searchBt = Utils.castView(view, R.id.share_bt, "field 'searchBt'", QMUIAlphaButton.class);
    shareBtView = view;
    // The debouncing listener drops clicks that arrive too quickly after one another before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.barCl = Utils.findRequiredViewAsType(source, R.id.bar_cl, "field 'barCl'", ConstraintLayout.class);
    target.searchRe = Utils.findRequiredViewAsType(source, R.id.search_re, "field 'searchRe'", RecyclerView.class);
    target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'mRlTab'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.main_vp2, "field 'vp2'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.view_bac, "field 'view_bac' and method 'onViewClicked'");
    target.view_bac = view;
    viewBacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rightNv = Utils.findRequiredViewAsType(source, R.id.right_nv, "field 'rightNv'", LinearLayout.class);
    target.mAllSeries = Utils.findRequiredViewAsType(source, R.id.all_series_rv, "field 'mAllSeries'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchTabNewActivity target = this.target;
    // A second call throws, because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDlSearch = null;
    target.searchEt = null;
    target.searchBt = null;
    target.barCl = null;
    target.searchRe = null;
    target.mRlTab = null;
    target.tabLayout = null;
    target.vp2 = null;
    target.view_bac = null;
    target.rightNv = null;
    target.mAllSeries = null;

    shareBtView.setOnClickListener(null);
    shareBtView = null;
    viewBacView.setOnClickListener(null);
    viewBacView = null;
  }
}
