/*
 * Callbacks through which the presenter hands over the supplier adapter and shows or hides the
 * load-more button.
 */
package com.brinodex.www.new_version.activity.materials_detail.company;

public interface ICompany {
    void onShowCompany(CompanyAdapter adapter);
    void onShowGetMoreBtn(boolean show);
}
