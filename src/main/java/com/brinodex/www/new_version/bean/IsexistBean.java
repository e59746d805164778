/*
 * Holds a reply's status code and one entry naming a series and a type, both as strings, with
 * getters only.
 */
package com.brinodex.www.new_version.bean;

public class IsexistBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String series_name;
        private String type_name;

        public String getSeries_name() {
            return series_name;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
