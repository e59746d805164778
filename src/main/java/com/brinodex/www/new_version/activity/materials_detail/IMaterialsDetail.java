package com.brinodex.www.new_version.activity.materials_detail;

import java.util.List;

/**
 * View side of the spec suppliers screen: the spec's detail, one tab per area and the area drawer.
 */
public interface IMaterialsDetail {

    void showSpecCityTab(List<SpecAreaBean.DataBean> list);

    void showRightRv(SpecAreaAdapter specAreaAdapter);

    void onShowMaterialsSpec(SpecDetailBean.DataBean bean);
}
