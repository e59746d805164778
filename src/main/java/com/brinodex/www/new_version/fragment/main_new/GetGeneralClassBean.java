/*
 * Holds a reply's code and a list of classes, each an integer id and a name, read through getters
 * only.
 */
package com.brinodex.www.new_version.fragment.main_new;

import java.util.List;

public class GetGeneralClassBean {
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

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
