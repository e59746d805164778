/*
 * Binds the fragment's pager, tab strip and add button from its root view and clears them later.
 * The constructor finds each view by id and stores it in the fragment's field. unbind nulls those
 * three fields and drops the fragment reference.
 */
package com.brinodex.www.new_version.fragment.product_standard;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brinodex.www.R;
import com.brinodex.www.new_version.view.MuiltsViewPager;

public class ProductStandardFragment_ViewBinding implements Unbinder {
  private ProductStandardFragment target;

  @UiThread
  public ProductStandardFragment_ViewBinding(ProductStandardFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MuiltsViewPager.class);
    target.mMyTablayou = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mMyTablayou'", TabLayout.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ProductStandardFragment target = this.target;
    // After the first unbind, target is null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mMyTablayou = null;
    target.rlAdd = null;
  }
}
