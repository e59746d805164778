/*
 * Wraps one search result so it can be posted. SeriesDetailFragment shows it only when the
 * result's series_id, as text, equals its own series ID.
 */
package com.brinodex.www.new_version.activity.search_xl.event;

import com.brinodex.www.new_version.activity.search_xl.SeriesSearchBean;

public class SeriesSearchEvent {
    private SeriesSearchBean.DataBean mSearchTabBean;
    public SeriesSearchEvent(SeriesSearchBean.DataBean mSearchTabBean) {
        this.mSearchTabBean = mSearchTabBean;
    }

    public SeriesSearchBean.DataBean getmSearchTabBean() {
        return mSearchTabBean;
    }

    public void setmSearchTabBean(SeriesSearchBean.DataBean mSearchTabBean) {
        this.mSearchTabBean = mSearchTabBean;
    }
}
