/*
 * Holds a list of entries, each a numeric id and a name; unlike most replies here it has no status
 * code.
 */
package com.brinodex.www.new_version.bean;

import java.util.List;

public class UsedDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
