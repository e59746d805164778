/*
 * Binds the four views of a product-info row into a ProductInfoAdapter.ViewHolder and later clears
 * them. The constructor looks up each view by its id inside the row's root view and stores it in
 * the matching holder field. unbind drops the holder reference and nulls those same fields, and
 * works once per binding.
 */
package com.brinodex.www.new_version.fragment.product_detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class ProductInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductInfoAdapter.ViewHolder target;

  @UiThread
  public ProductInfoAdapter$ViewHolder_ViewBinding(ProductInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductInfoAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValue = null;
    target.llInfo = null;
    target.recyclerView = null;
  }
}
