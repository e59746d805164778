/*
 * Holds a list of entries, each a single file string, with no status code field.
 */
package com.brinodex.www.new_version.bean;

import java.util.List;

public class UsedEssayBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String file;

        public String getFile() {
            return file;
        }
    }
}
