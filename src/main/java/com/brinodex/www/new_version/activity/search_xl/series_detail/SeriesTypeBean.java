/*
 * Holds a reply's status code and a list of entries, each a numeric id paired with a type name.
 */
package com.brinodex.www.new_version.activity.search_xl.series_detail;

import java.util.List;

public class SeriesTypeBean {
    private int code;
    /**
     * No setters exist, so this stays null until something writes the private field directly.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String type_name;

        public int getId() {
            return id;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
