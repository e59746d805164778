/*
 * Binds the two views of a standard row into a ProductStandardAdapter.ViewHolder and clears them
 * again. The constructor finds each view by id in the row's root view. unbind nulls both fields
 * and releases the holder.
 */
package com.brinodex.www.new_version.fragment.product_detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class ProductStandardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductStandardAdapter.ViewHolder target;

  @UiThread
  public ProductStandardAdapter$ViewHolder_ViewBinding(ProductStandardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductStandardAdapter.ViewHolder target = this.target;
    // Once target is cleared, any further unbind throws, so clearing happens once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.llInfo = null;
  }
}
