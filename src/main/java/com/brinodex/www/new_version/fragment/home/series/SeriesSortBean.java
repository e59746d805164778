/*
 * Holds a reply's code and a list of series, each a series_id and series_name pair.
 */
package com.brinodex.www.new_version.fragment.home.series;

import java.util.List;

public class SeriesSortBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * series_id is a String, not an int like the other ids; both fields have setters, so an
         * entry can be edited or built by hand.
         */
        private String series_id;
        private String series_name;

        public String getSeries_id() {
            return series_id;
        }

        public void setSeries_id(String series_id) {
            this.series_id = series_id;
        }

        public String getSeries_name() {
            return series_name;
        }

        public void setSeries_name(String series_name) {
            this.series_name = series_name;
        }
    }
}
