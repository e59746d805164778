/*
 * Connects the activity's layout views to its fields and later disconnects them. The constructor
 * looks up four views by id under a source view and assigns each to a matching target field.
 * unbind sets those same four fields to null. The one-argument constructor uses the window's decor
 * view as the source.
 */
package com.brinodex.www.ui.details;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brinodex.www.R;

public class ProdcataActivity_ViewBinding implements Unbinder {
  private ProdcataActivity target;

  public ProdcataActivity_ViewBinding(ProdcataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProdcataActivity_ViewBinding(ProdcataActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source, and the quoted field name is
    // used in the error.
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.main_vp2, "field 'vp2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    ProdcataActivity target = this.target;
    // A second unbind call fails here, because the first call nulls target before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_image = null;
    target.view_empty = null;
    target.tabLayout = null;
    target.vp2 = null;
  }
}
