/*
 * Server response for a series search in which each entry pairs a series with one of its types:
 * the series ID and name, the type name, a son series ID and a series type ID. The fields have
 * getters only and no code here assigns them, so their values come only from deserialization.
 */
package com.brinodex.www.new_version.activity.search_xl;

import java.util.List;

public class SeriesSearchBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int series_id;
        private String series_name;
        private String type_name;
        private int son_series_id;
        private int series_type_id;

        public int getSeries_id() {
            return series_id;
        }

        public String getSeries_name() {
            return series_name;
        }

        public String getType_name() {
            return type_name;
        }

        public int getSon_series_id() {
            return son_series_id;
        }

        public int getSeries_type_id() {
            return series_type_id;
        }
    }
}
