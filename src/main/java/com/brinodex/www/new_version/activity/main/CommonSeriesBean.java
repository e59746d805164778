/*
 * A code and a list of series, each with a string id, a name, and the ints num and top, read
 * through getters only.
 */
package com.brinodex.www.new_version.activity.main;

import java.util.List;

public class CommonSeriesBean {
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
         * series_id is a String here, while SeriesBean keeps it as an int.
         */
        private String series_id;
        private String series_name;
        private int num;
        private int top;

        public String getSeries_id() {
            return series_id;
        }

        public String getSeries_name() {
            return series_name;
        }

        public int getNum() {
            return num;
        }

        public int getTop() {
            return top;
        }
    }
}
