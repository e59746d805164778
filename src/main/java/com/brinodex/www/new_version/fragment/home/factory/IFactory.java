/*
 * Receives from FactoryPresenter the ready factory and search adapters, the distinct index letters
 * and the ad logo groups.
 */
package com.brinodex.www.new_version.fragment.home.factory;

import java.util.List;

public interface IFactory {

    void showFactory(FactoryAdapter mAdapter);

    void showLetter(List<String> mLettersList);

    void showAdLogo(List<List<CompanyLogoBean.DataBean>> adLogoList);

    void showSearchShop(FactorySearchAdapter mSearchAdapter);
}
