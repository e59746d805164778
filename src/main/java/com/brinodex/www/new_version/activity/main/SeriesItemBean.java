/*
 * A code and a flat list of series, each an int id and a name, read through getters only. The list
 * is null when never filled.
 */
package com.brinodex.www.new_version.activity.main;

import java.util.List;

public class SeriesItemBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String series_name;

        public int getId() {
            return id;
        }

        public String getSeries_name() {
            return series_name;
        }
    }
}
