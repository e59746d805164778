/*
 * Holds a reply's code and banner entries, each a shop's s_id and an image src; unlike HomeAdBean
 * it carries no phone.
 */
package com.brinodex.www.new_version.fragment.main_new;

import java.util.List;

public class HomeBannerBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int s_id;
        private String src;

        public int getS_id() {
            return s_id;
        }

        public String getSrc() {
            return src;
        }
    }
}
