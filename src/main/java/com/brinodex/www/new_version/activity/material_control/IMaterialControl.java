/*
 * View-side callbacks that MaterialControlPresenter drives. They hand over the shared row list and
 * the category adapter, and report a successful reset of a row's price.
 */
package com.brinodex.www.new_version.activity.material_control;

import com.brinodex.www.view.azlist.AZItemEntity;

import java.util.List;

public interface IMaterialControl {

    void setMaterialsPrice(List<AZItemEntity<MaterialsInfoBean>> mMaterialsInfoList);

    void onRenewSuccess(int position);

    void setInfoAdapter(MaterialsInfoAdapter adapter);

    void setCategoryAdapter(MaterialsCategoryAdapter adapter);

    void showTopCategory(String raw_category);
}
