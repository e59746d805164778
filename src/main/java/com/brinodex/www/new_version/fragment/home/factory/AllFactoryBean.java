/*
 * Holds a reply as two nested lists: each outer DataBean is a group whose own data list holds
 * DataBeanX entries with an id, name, sort value and first letter. Reading goes top down: code
 * first, then groups, then the entries of each group.
 */
package com.brinodex.www.new_version.fragment.home.factory;

import java.util.List;

public class AllFactoryBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<DataBeanX> data;

        public List<DataBeanX> getData() {
            return data;
        }

        /**
         * Entry fields have setters, so a caller can fill or change an entry by hand as well as
         * read one received in a reply.
         */
        public static class DataBeanX {
            private int id;
            private String name;
            private int sort;
            private String firstletter;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getFirstletter() {
                return firstletter;
            }

            public void setFirstletter(String firstletter) {
                this.firstletter = firstletter;
            }
        }
    }
}
