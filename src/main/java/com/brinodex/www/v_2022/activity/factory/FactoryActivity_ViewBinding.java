/*
 * Binds FactoryActivity's @BindView fields to views in a layout, in ButterKnife's view-binding
 * form. Each field is looked up by id and cast to its declared type. Utils.findRequiredViewAsType
 * throws if a required view is missing or has the wrong type. unbind clears the target reference
 * and every bound field, so the views are no longer held after teardown.
 */
package com.brinodex.www.v_2022.activity.factory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.brinodex.www.R;

public class FactoryActivity_ViewBinding implements Unbinder {
  private FactoryActivity target;

  public FactoryActivity_ViewBinding(FactoryActivity target) {
    // The activity form roots the lookup at the window's decor view, so it covers the content
    // layout. It must run after that layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public FactoryActivity_ViewBinding(FactoryActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTablayout'", TabLayout.class);
    target.ivAllCity = Utils.findRequiredViewAsType(source, R.id.iv_all_city, "field 'ivAllCity'", ImageView.class);
    target.rlAllCity = Utils.findRequiredViewAsType(source, R.id.rl_all_city, "field 'rlAllCity'", RelativeLayout.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.tvTabLine = Utils.findRequiredViewAsType(source, R.id.tv_tab_line, "field 'tvTabLine'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.qivRedLogo = Utils.findRequiredViewAsType(source, R.id.qiv_red_logo, "field 'qivRedLogo'", QMUIRadiusImageView.class);
    target.rlRed = Utils.findRequiredViewAsType(source, R.id.rl_red, "field 'rlRed'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FactoryActivity target = this.target;
    // The target is nulled before the fields, so a second unbind call is detected here and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.llRight = null;
    target.tvRight = null;
    target.llTitle = null;
    target.mTablayout = null;
    target.ivAllCity = null;
    target.rlAllCity = null;
    target.rlTab = null;
    target.tvTabLine = null;
    target.mViewPager = null;
    target.tvBack = null;
    target.qivRedLogo = null;
    target.rlRed = null;
  }
}
