/*
 * Callback contract a keyword search uses to report a found series or no result.
 */
package com.brinodex.www.new_version.fragment.search_cable_text;

import com.brinodex.www.new_version.fragment.search_cable.SeriesSearchResultBean;

public interface ISearchCableTxt {

    void onGoSeriesPricePage(SeriesSearchResultBean.DataDTO dataDTO);
    void onNoHavePricePage(String key);
}
