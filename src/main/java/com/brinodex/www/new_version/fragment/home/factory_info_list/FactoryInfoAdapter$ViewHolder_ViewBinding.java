/*
 * Fills the seven view fields of a factory list row holder by looking up each id in the row's
 * view, and clears them again on unbind. The constructor does every lookup at once, and unbind
 * releases the holder and its views.
 */
package com.brinodex.www.new_version.fragment.home.factory_info_list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.brinodex.www.R;

public class FactoryInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FactoryInfoAdapter.ViewHolder target;
  
  /**
   * Each lookup finds the id inside the given row view and casts it to the field's type. The
   * quoted field name only labels the error raised when a required view is missing.
   */
  public FactoryInfoAdapter$ViewHolder_ViewBinding(FactoryInfoAdapter.ViewHolder target, View view) {
    this.target = target;
    target.ivLogo = Utils.findRequiredViewAsType(view, R.id.iv_logo, "field 'ivLogo'", QMUIRadiusImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(view, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopArea = Utils.findRequiredViewAsType(view, R.id.tv_shop_area, "field 'tvShopArea'", TextView.class);
    target.tvShopUserName = Utils.findRequiredViewAsType(view, R.id.tv_shop_user_name, "field 'tvShopUserName'", TextView.class);
    target.tvShopUserPhone = Utils.findRequiredViewAsType(view, R.id.tv_shop_user_phone, "field 'tvShopUserPhone'", TextView.class);
    target.tvShopMorePhone = Utils.findRequiredViewAsType(view, R.id.tv_shop_more_phone, "field 'tvShopMorePhone'", TextView.class);
    target.tvShopDesc = Utils.findRequiredViewAsType(view, R.id.tv_shop_desc, "field 'tvShopDesc'", TextView.class);
  }
  
  @Override
  public void unbind() {
    // The target is nulled before the fields, so a second unbind finds null and fails below rather
    // than silently repeating.
    FactoryInfoAdapter.ViewHolder viewHolder = this.target;
    if (viewHolder != null) {
      this.target = null;
      viewHolder.ivLogo = null;
      viewHolder.tvShopName = null;
      viewHolder.tvShopArea = null;
      viewHolder.tvShopUserName = null;
      viewHolder.tvShopUserPhone = null;
      viewHolder.tvShopMorePhone = null;
      viewHolder.tvShopDesc = null;
      return;
    } 
    // Reached only when unbind is called again after a successful unbind.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
