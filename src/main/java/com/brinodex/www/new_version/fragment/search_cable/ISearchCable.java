/*
 * Callbacks through which the search presenter hands tabs, the category adapter and search replies
 * to the view.
 */
package com.brinodex.www.new_version.fragment.search_cable;

import java.util.List;

public interface ISearchCable {

    void showSearchTab(List<SearchTabBean.DataBean> homeTabList);

    void showRightRv(AllSearchTabAdapter allTabAdapter);

    void haveSearchResult(String json,String searchTxt);

}
