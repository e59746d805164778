/*
 * Callbacks a presenter uses to hand the series list and ad data to a view.
 */
package com.brinodex.www.new_version.fragment.home.series;

import com.brinodex.www.new_version.bean.AdvBean;

import java.util.List;

public interface ISeries {

    void showSeriesSort(List<SeriesSortBean.DataBean> data);

    void showAdv(List<AdvBean.DataBean> data, int slide_speed);

}
