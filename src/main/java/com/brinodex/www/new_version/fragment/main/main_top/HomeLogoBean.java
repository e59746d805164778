/*
 * Holds a reply's code and a list of logo entries, each a shop's s_id, a logo string and a phone
 * string, all read through getters.
 */
package com.brinodex.www.new_version.fragment.main.main_top;

import java.util.List;

public class HomeLogoBean {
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
        private String logo;
        private String phone;

        public int getS_id() {
            return s_id;
        }

        public String getLogo() {
            return logo;
        }

        public String getPhone() {
            return phone;
        }
    }
}
