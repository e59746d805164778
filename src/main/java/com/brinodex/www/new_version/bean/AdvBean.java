/*
 * Holds a reply's status code and a list of shop entries, each with two numeric ids plus a shop
 * name, logo, description and phone as strings.
 */
package com.brinodex.www.new_version.bean;

import java.util.List;

public class AdvBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Getters only: every field keeps its default, 0 or null, unless something writes private
         * fields directly.
         */
        private int id;
        private int s_id;
        private String shop_name;
        private String logo;
        private String desc;
        private String phone;

        public int getId() {
            return id;
        }

        public int getS_id() {
            return s_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getDesc() {
            return desc;
        }

        public String getPhone() {
            return phone;
        }
    }
}
