/*
 * Binds the material screen's view fields to views found in a layout and later releases them, in
 * the ButterKnife Unbinder form. One constructor looks views up under the activity window's decor
 * view, and the other accepts any root view; both fill the activity's fields in one pass. unbind
 * must run at most once after binding: it drops the stored target and then nulls every field it
 * set, so the activity stops holding view references.
 */
package com.brinodex.www.new_version.activity.material_all;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinodex.www.R;

public class MaterialActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind and null afterwards, which is how a repeated unbind is
   * detected.
   */
  private MaterialActivity target;

  /**
   * Uses the decor view as the search root, so the activity's content must already be set;
   * otherwise the required lookups below fail.
   */
  public MaterialActivity_ViewBinding(MaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaterialActivity_ViewBinding(MaterialActivity target, View source) {
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType throws IllegalStateException naming
    // the field when the id is absent under source or the view has another type, so every one of
    // these ids must exist in the layout.
    target.ivPriceEdit = Utils.findRequiredViewAsType(source, R.id.iv_price_edit, "field 'ivPriceEdit'", ImageView.class);
    target.llPriceEdit = Utils.findRequiredViewAsType(source, R.id.ll_price_edit, "field 'llPriceEdit'", LinearLayout.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.tvTaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_tax_price, "field 'tvTaxPrice'", TextView.class);
    target.rcyPrice = Utils.findRequiredViewAsType(source, R.id.rcy_price, "field 'rcyPrice'", RecyclerView.class);
    target.rcyLeft = Utils.findRequiredViewAsType(source, R.id.rcy_left, "field 'rcyLeft'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.flViewpager = Utils.findRequiredViewAsType(source, R.id.fl_viewpager, "field 'flViewpager'", FrameLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvQuotationNum = Utils.findRequiredViewAsType(source, R.id.tv_quotation_num, "field 'tvQuotationNum'", TextView.class);
    target.rlQuotation = Utils.findRequiredViewAsType(source, R.id.rl_quotation, "field 'rlQuotation'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    MaterialActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that the binding itself no longer references the
    // activity.
    this.target = null;

    target.ivPriceEdit = null;
    target.llPriceEdit = null;
    target.tvUnitPrice = null;
    target.tvTaxPrice = null;
    target.rcyPrice = null;
    target.rcyLeft = null;
    target.mViewPager = null;
    target.llContainer = null;
    target.mTabLayout = null;
    target.flViewpager = null;
    target.llTab = null;
    target.llTitle = null;
    target.refreshLayout = null;
    target.tvQuotationNum = null;
    target.rlQuotation = null;
    target.ivLeft = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.llRight = null;
    target.tvRight = null;
  }
}
