/*
 * Callbacks the presenter uses to show the series list and to open the page of a type it has
 * checked.
 */
package com.brinodex.www.new_version.fragment.home.series_list;

import com.brinodex.www.new_version.bean.IsexistBean;

public interface ISeriesList {
    void showSeriesList(SeriesListAdapter adapter);
    void goSeriesPage(IsexistBean.DataBean seriesTypeBean);
}
