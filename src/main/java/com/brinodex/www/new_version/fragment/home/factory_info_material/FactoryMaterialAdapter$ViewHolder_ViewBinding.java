/*
 * Looks up the nine views of one list row that FactoryMaterialAdapter.ViewHolder declares with
 * @BindView, and stores them in the holder's fields; unbind sets all nine back to null. The
 * constructor runs when the holder calls ButterKnife.bind. Each lookup throws if its id is missing
 * from the row layout or if the view has a different type.
 */
package com.brinodex.www.new_version.fragment.home.factory_info_material;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class FactoryMaterialAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FactoryMaterialAdapter.ViewHolder target;

    public FactoryMaterialAdapter$ViewHolder_ViewBinding(FactoryMaterialAdapter.ViewHolder target,
                                                         View source) {
        this.target = target;

        // Every id must exist in item_factory_material, which the adapter inflates for each row;
        // the text passed to each lookup names the field in the error message.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvShopArea = Utils.findRequiredViewAsType(source, R.id.tv_shop_area, "field 'tvShopArea'", TextView.class);
        target.tvShopUserName = Utils.findRequiredViewAsType(source, R.id.tv_shop_user_name, "field 'tvShopUserName'", TextView.class);
        target.tvShopUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_user_phone, "field 'tvShopUserPhone'", TextView.class);
        target.tvShopMorePhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_more_phone, "field 'tvShopMorePhone'", TextView.class);
        target.tvShopDesc = Utils.findRequiredViewAsType(source, R.id.tv_shop_desc, "field 'tvShopDesc'", TextView.class);
        target.tvShopNameOnly = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_only, "field 'tvShopNameOnly'", TextView.class);
        // llShopAdv and tvShopNameOnly are the two views whose visibility the adapter switches on
        // the adc flag.
        target.llShopAdv = Utils.findRequiredViewAsType(source, R.id.ll_shop_adv, "field 'llShopAdv'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FactoryMaterialAdapter.ViewHolder target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvShopName = null;
        target.tvShopArea = null;
        target.tvShopUserName = null;
        target.tvShopUserPhone = null;
        target.tvShopMorePhone = null;
        target.tvShopDesc = null;
        target.tvShopNameOnly = null;
        target.llShopAdv = null;
    }
}
