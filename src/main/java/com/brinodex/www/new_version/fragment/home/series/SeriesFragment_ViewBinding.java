/*
 * Connects SeriesFragment's view fields to the inflated layout and clears them again.
 */
package com.brinodex.www.new_version.fragment.home.series;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brinodex.www.R;

public class SeriesFragment_ViewBinding implements Unbinder {
  private SeriesFragment target;

  /**
   * Looks up each required view by id in source and casts it to the field's type.
   * findRequiredViewAsType throws, naming the quoted field, if a view is missing or of another
   * type.
   */
  public SeriesFragment_ViewBinding(SeriesFragment target, View source) {
    this.target = target;

    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.mAdViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mAdViewPager'", ViewPager.class);
    target.llHq = Utils.findRequiredViewAsType(source, R.id.ll_hq, "field 'llHq'", LinearLayout.class);
    target.llBz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'llBz'", LinearLayout.class);
    target.llDz = Utils.findRequiredViewAsType(source, R.id.ll_dz, "field 'llDz'", LinearLayout.class);
    target.llSc = Utils.findRequiredViewAsType(source, R.id.ll_sc, "field 'llSc'", LinearLayout.class);
    target.llWl = Utils.findRequiredViewAsType(source, R.id.ll_wl, "field 'llWl'", LinearLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTablayout'", TabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'mViewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SeriesFragment target = this.target;
    // unbind works only once: the target reference is cleared first, so a second call throws. Each
    // view field is then set to null so the fragment no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.mAdViewPager = null;
    target.llHq = null;
    target.llBz = null;
    target.llDz = null;
    target.llSc = null;
    target.llWl = null;
    target.mTablayout = null;
    target.mViewPage = null;
  }
}
