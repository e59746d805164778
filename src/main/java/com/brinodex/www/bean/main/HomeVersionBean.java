/*
 * Holds a response whose data object describes a version: an int is_up flag, a title, a
 * description text and a url.
 */
package com.brinodex.www.bean.main;

import com.brinodex.www.base.BaseBean;

public class HomeVersionBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int rather than a boolean, so readers compare it with a number.
         */
        private int is_up;
        private String title;
        private String version_desc;
        private String url;

        public int getIs_up() {
            return is_up;
        }

        public String getTitle() {
            return title;
        }

        public String getVersion_desc() {
            return version_desc;
        }

        public String getUrl() {
            return url;
        }
    }
}
