/*
 * Callbacks a search screen implements so search code can hand it series tabs, the series and
 * result adapters, and whether anything matched.
 */
package com.brinodex.www.new_version.activity.search_xl;

import java.util.List;

public interface ISearchXl {

    void onShowSearchTab(int position, SeriesSearchBean.DataBean info);

    void onClearSearch();

    void showSearchTab(List<SearchSeriesBean.DataBean> list);

    void showRightRv(SearchSeriesAdapter mSearchSeriesAdapter);

    //搜索到的结果
    void onShowSearchResult(SearchResultAdapter searchResultAdapter);

    //是否搜索到结果
    void setSearchIsHaveResult(boolean isHave);
}
