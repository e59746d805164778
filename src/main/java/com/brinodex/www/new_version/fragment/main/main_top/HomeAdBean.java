package com.brinodex.www.new_version.fragment.main.main_top;

import java.util.List;

public class HomeAdBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One banner advert: src is its image, s_id the shop, phone a comma-separated list. */
    public static class DataBean {
        private int s_id;
        private String phone;
        private String src;

        public int getS_id() {
            return s_id;
        }

        public String getPhone() {
            return phone;
        }

        public String getSrc() {
            return src;
        }
    }
}
