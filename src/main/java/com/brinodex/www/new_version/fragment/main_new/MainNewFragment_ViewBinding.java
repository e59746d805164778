/*
 * Connects MainNewFragment's view fields to the views under a given root. The constructor looks up
 * each ID, checks its class and assigns the matching field. unbind clears the same fields so the
 * fragment no longer holds the views. The binding keeps the fragment in target, and unbind may run
 * only once, because a second call finds target null and throws IllegalStateException.
 */
package com.brinodex.www.new_version.fragment.main_new;

import android.view.View;
import android.widget.HorizontalScrollView;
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
import com.brinodex.www.new_version.view.AutoPollRecyclerView;
import com.youth.banner.Banner;

public class MainNewFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MainNewFragment target;

  public MainNewFragment_ViewBinding(MainNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is not found under source or the view has another
    // class, and the quoted field text names the field in that error. Because every lookup happens
    // here, a missing view fails at bind time rather than at first use.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llHq = Utils.findRequiredViewAsType(source, R.id.ll_hq, "field 'llHq'", LinearLayout.class);
    target.llJgb = Utils.findRequiredViewAsType(source, R.id.ll_jgb, "field 'llJgb'", LinearLayout.class);
    target.llBjd = Utils.findRequiredViewAsType(source, R.id.ll_bjd, "field 'llBjd'", LinearLayout.class);
    target.llDz = Utils.findRequiredViewAsType(source, R.id.ll_dz, "field 'llDz'", LinearLayout.class);
    target.llSc = Utils.findRequiredViewAsType(source, R.id.ll_sc, "field 'llSc'", LinearLayout.class);
    target.llWl = Utils.findRequiredViewAsType(source, R.id.ll_wl, "field 'llWl'", LinearLayout.class);
    target.llBz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'llBz'", LinearLayout.class);
    target.hsIcon = Utils.findRequiredViewAsType(source, R.id.hs_icon, "field 'hsIcon'", HorizontalScrollView.class);
    target.rcvType = Utils.findRequiredViewAsType(source, R.id.rcv_type, "field 'rcvType'", AutoPollRecyclerView.class);
    target.qivLogo1 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_1, "field 'qivLogo1'", QMUIRadiusImageView.class);
    target.qivLogo2 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_2, "field 'qivLogo2'", QMUIRadiusImageView.class);
    target.qivLogo3 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_3, "field 'qivLogo3'", QMUIRadiusImageView.class);
    target.qivLogo4 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_4, "field 'qivLogo4'", QMUIRadiusImageView.class);
    target.qivLogo5 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_5, "field 'qivLogo5'", QMUIRadiusImageView.class);
    target.llLogo = Utils.findRequiredViewAsType(source, R.id.ll_logo, "field 'llLogo'", LinearLayout.class);
    target.rcvLogo = Utils.findRequiredViewAsType(source, R.id.rcv_logo, "field 'rcvLogo'", AutoPollRecyclerView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTablayout'", TabLayout.class);
    target.ivAllCity = Utils.findRequiredViewAsType(source, R.id.iv_all_city, "field 'ivAllCity'", ImageView.class);
    target.rlAllCity = Utils.findRequiredViewAsType(source, R.id.rl_all_city, "field 'rlAllCity'", RelativeLayout.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.tvTabLine = Utils.findRequiredViewAsType(source, R.id.tv_tab_line, "field 'tvTabLine'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
  }

  @Override
  public void unbind() {
    MainNewFragment target = this.target;
    // Reading target into a local and clearing the field before the views makes a repeat call fail
    // here instead of writing to a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the two lists must stay in step.
    // For example, a new bound view in the fragment needs both an assignment above and a null
    // here, or the fragment keeps a reference to that view after unbind.
    target.banner = null;
    target.llHq = null;
    target.llJgb = null;
    target.llBjd = null;
    target.llDz = null;
    target.llSc = null;
    target.llWl = null;
    target.llBz = null;
    target.hsIcon = null;
    target.rcvType = null;
    target.qivLogo1 = null;
    target.qivLogo2 = null;
    target.qivLogo3 = null;
    target.qivLogo4 = null;
    target.qivLogo5 = null;
    target.llLogo = null;
    target.rcvLogo = null;
    target.mTablayout = null;
    target.ivAllCity = null;
    target.rlAllCity = null;
    target.rlTab = null;
    target.tvTabLine = null;
    target.mViewPager = null;
    target.tvBack = null;
  }
}
