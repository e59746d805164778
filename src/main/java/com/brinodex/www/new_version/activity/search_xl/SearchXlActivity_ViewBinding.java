/*
 * Binds the views of SearchXlActivity to its annotated fields and releases them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one looks up
 * each id in the given source view. Utils.findRequiredViewAsType throws when a view is missing or
 * has another type, so binding fails early. unbind clears the stored target and then nulls every
 * bound field, and a second call throws IllegalStateException.
 */
package com.brinodex.www.new_version.activity.search_xl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brinodex.www.R;
import com.brinodex.www.new_version.view.ViewPagerWithLimit;

public class SearchXlActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private SearchXlActivity target;

  @UiThread
  public SearchXlActivity_ViewBinding(SearchXlActivity target) {
    // The decor view holds the whole window content, so every id in the activity layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchXlActivity_ViewBinding(SearchXlActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when its view cannot be found or
    // cast.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTablayout'", TabLayout.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'mViewPager'", ViewPagerWithLimit.class);
    target.allSeriesRv = Utils.findRequiredViewAsType(source, R.id.all_series_rv, "field 'allSeriesRv'", RecyclerView.class);
    target.rightNv = Utils.findRequiredViewAsType(source, R.id.right_nv, "field 'rightNv'", LinearLayout.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", DrawerLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.rcvSearch = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rcvSearch'", RecyclerView.class);
    target.llSeries = Utils.findRequiredViewAsType(source, R.id.ll_series, "field 'llSeries'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchXlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views once binding is released.
    target.ivLeft = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.etSearch = null;
    target.rlDelete = null;
    target.mTablayout = null;
    target.rlAll = null;
    target.mViewPager = null;
    target.allSeriesRv = null;
    target.rightNv = null;
    target.activityMain = null;
    target.ivRight = null;
    target.llRight = null;
    target.tvRight = null;
    target.tvTitleName = null;
    target.rcvSearch = null;
    target.llSeries = null;
  }
}
