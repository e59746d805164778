/*
 * Holds a reply's code and a list of series entries, each a t_id and a key_name; HomeSeriesAdapter
 * shows key_name as a row label.
 */
package com.brinodex.www.new_version.fragment.main.main_top;

import java.util.List;

public class HomeSeriesBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int t_id;
        private String key_name;

        public int getT_id() {
            return t_id;
        }

        public String getKey_name() {
            return key_name;
        }
    }
}
