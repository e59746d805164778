/*
 * A code and a list of specs, each an int id and a spec_name. The entries are Serializable and
 * read-only.
 */
package com.brinodex.www.new_version.activity.material_all;

import java.io.Serializable;
import java.util.List;

public class SeriesAllSpecBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String spec_name;

        public int getId() {
            return id;
        }

        public String getSpec_name() {
            return spec_name;
        }
    }
}
