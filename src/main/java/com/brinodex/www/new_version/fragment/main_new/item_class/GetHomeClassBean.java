/*
 * Holds a reply's code and a list of classes, each a class_id, a name and an integer is_red flag,
 * all read through getters.
 */
package com.brinodex.www.new_version.fragment.main_new.item_class;

import java.util.List;

public class GetHomeClassBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int class_id;
        private String name;
        private int is_red;

        public int getClass_id() {
            return class_id;
        }

        public String getName() {
            return name;
        }

        public int getIs_red() {
            return is_red;
        }
    }
}
