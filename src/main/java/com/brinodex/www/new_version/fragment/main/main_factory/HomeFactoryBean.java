/*
 * Holds a page of shops: the reply's code, a not_rank integer returned beside the list, and the
 * shop entries, each with an id, name, head, profile, area, logo and phone numbers, all read
 * through getters.
 */
package com.brinodex.www.new_version.fragment.main.main_factory;

import java.util.List;

public class HomeFactoryBean {
    private int code;
    private int not_rank;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public int getNot_rank() {
        return not_rank;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int shop_id;
        private String shop_name;
        private String head;
        private String profile;
        private String area;
        private String logo;
        /**
         * Phone numbers come as a list here, not as one comma-separated string as in HomeAdBean.
         */
        private List<String> phone;

        public int getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getHead() {
            return head;
        }

        public String getProfile() {
            return profile;
        }

        public String getArea() {
            return area;
        }

        public String getLogo() {
            return logo;
        }

        public List<String> getPhone() {
            return phone;
        }
    }
}
