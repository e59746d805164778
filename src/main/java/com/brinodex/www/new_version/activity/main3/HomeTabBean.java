/*
 * A list of tabs, each an int class_id and a name, read through getters only. Unlike the other
 * beans, it has no code field.
 */
package com.brinodex.www.new_version.activity.main3;

import java.util.List;

public class HomeTabBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int class_id;
        private String name;

        public int getClass_id() {
            return class_id;
        }

        public String getName() {
            return name;
        }
    }
}
