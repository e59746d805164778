/*
 * Holds a reply's code and one flat list of entries, each an id, a name and an integer sort value;
 * entries have getters only, so they are read as received.
 */
package com.brinodex.www.new_version.fragment.home.factory;

import java.util.List;

public class BestFactoryBean {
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
        private String name;
        private int sort;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSort() {
            return sort;
        }
    }
}
