/*
 * Wires the product detail fragment's view fields to views in its layout, one required lookup per
 * field by resource id, and clears every one of those fields again in unbind. The constructor has
 * to run after the layout is inflated and before the fragment touches any of these fields; after
 * unbind the fields are null, so later use throws NullPointerException. The bound views cover
 * price, cost, profit and tax figures, image slots, two lists, a renew control, section wrappers,
 * a nested scroll view and a container.
 */
package com.brinodex.www.new_version.fragment.product_detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class ProductDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private ProductDetailFragment target;

  /**
   * Every lookup searches source, so the fragment's layout must already be inflated; a missing id
   * or a view of another class fails here rather than on first use.
   */
  public ProductDetailFragment_ViewBinding(ProductDetailFragment target, View source) {
    this.target = target;

    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.tvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'tvCostPrice'", TextView.class);
    target.tvProfitPrice = Utils.findRequiredViewAsType(source, R.id.tv_profit_price, "field 'tvProfitPrice'", TextView.class);
    // The profit ratio field is the only one bound as EditText; the other text fields are bound as
    // TextView.
    target.etProfitRatio = Utils.findRequiredViewAsType(source, R.id.et_profit_ratio, "field 'etProfitRatio'", EditText.class);
    target.tvProfitRatio = Utils.findRequiredViewAsType(source, R.id.tv_profit_ratio, "field 'tvProfitRatio'", TextView.class);
    target.llProfitRatio = Utils.findRequiredViewAsType(source, R.id.ll_profit_ratio, "field 'llProfitRatio'", LinearLayout.class);
    target.tvTaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_tax_price, "field 'tvTaxPrice'", TextView.class);
    target.tvTaxRatio = Utils.findRequiredViewAsType(source, R.id.tv_tax_ratio, "field 'tvTaxRatio'", TextView.class);
    target.llTaxRatio = Utils.findRequiredViewAsType(source, R.id.ll_tax_ratio, "field 'llTaxRatio'", LinearLayout.class);
    // Image views: one paired with the llUserOne wrapper, then six numbered ones followed by the
    // llUser container.
    target.ivUserOne = Utils.findRequiredViewAsType(source, R.id.iv_user_one, "field 'ivUserOne'", ImageView.class);
    target.llUserOne = Utils.findRequiredViewAsType(source, R.id.ll_user_one, "field 'llUserOne'", LinearLayout.class);
    target.ivUser1 = Utils.findRequiredViewAsType(source, R.id.iv_user_1, "field 'ivUser1'", ImageView.class);
    target.ivUser2 = Utils.findRequiredViewAsType(source, R.id.iv_user_2, "field 'ivUser2'", ImageView.class);
    target.ivUser3 = Utils.findRequiredViewAsType(source, R.id.iv_user_3, "field 'ivUser3'", ImageView.class);
    target.ivUser4 = Utils.findRequiredViewAsType(source, R.id.iv_user_4, "field 'ivUser4'", ImageView.class);
    target.ivUser5 = Utils.findRequiredViewAsType(source, R.id.iv_user_5, "field 'ivUser5'", ImageView.class);
    target.ivUser6 = Utils.findRequiredViewAsType(source, R.id.iv_user_6, "field 'ivUser6'", ImageView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    // Two RecyclerViews; no adapters or layout managers are set here, so the fragment has to
    // attach them itself.
    target.rcvMaterial = Utils.findRequiredViewAsType(source, R.id.rcv_material, "field 'rcvMaterial'", RecyclerView.class);
    target.rcvInfo = Utils.findRequiredViewAsType(source, R.id.rcv_info, "field 'rcvInfo'", RecyclerView.class);
    target.tvUserOne = Utils.findRequiredViewAsType(source, R.id.tv_user_one, "field 'tvUserOne'", TextView.class);
    target.tvRenew = Utils.findRequiredViewAsType(source, R.id.tv_renew, "field 'tvRenew'", TextView.class);
    target.rlRenew = Utils.findRequiredViewAsType(source, R.id.rl_renew, "field 'rlRenew'", RelativeLayout.class);
    target.llPriceView = Utils.findRequiredViewAsType(source, R.id.ll_price_view, "field 'llPriceView'", LinearLayout.class);
    target.llMaterialsListView = Utils.findRequiredViewAsType(source, R.id.ll_materials_list_view, "field 'llMaterialsListView'", LinearLayout.class);
    target.llProductInfoView = Utils.findRequiredViewAsType(source, R.id.ll_product_info_view, "field 'llProductInfoView'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a repeated unbind throw instead of
    // clearing twice.
    ProductDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field bound in the constructor, in the same order, so the fragment no longer
    // holds these views through its fields once unbind has run.
    target.tvUnitPrice = null;
    target.tvCostPrice = null;
    target.tvProfitPrice = null;
    target.etProfitRatio = null;
    target.tvProfitRatio = null;
    target.llProfitRatio = null;
    target.tvTaxPrice = null;
    target.tvTaxRatio = null;
    target.llTaxRatio = null;
    target.ivUserOne = null;
    target.llUserOne = null;
    target.ivUser1 = null;
    target.ivUser2 = null;
    target.ivUser3 = null;
    target.ivUser4 = null;
    target.ivUser5 = null;
    target.ivUser6 = null;
    target.llUser = null;
    target.rcvMaterial = null;
    target.rcvInfo = null;
    target.tvUserOne = null;
    target.tvRenew = null;
    target.rlRenew = null;
    target.llPriceView = null;
    target.llMaterialsListView = null;
    target.llProductInfoView = null;
    target.scrollView = null;
    target.llContainer = null;
  }
}
