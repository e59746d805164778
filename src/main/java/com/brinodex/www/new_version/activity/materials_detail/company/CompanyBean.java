/*
 * Server response for a spec's suppliers: a status code and one DataBean per supplier, with its
 * ID, logo, shop name, head, profile, area and phone numbers. No code here assigns the private
 * fields, so their values come only from deserialization.
 */
package com.brinodex.www.new_version.activity.materials_detail.company;

import java.util.List;

public class CompanyBean {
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
        private String shop_name;
        private String head;
        private String profile;
        private String area;
        /**
         * A list, so a supplier can carry several phone numbers.
         */
        private List<String> phone;

        public int getS_id() {
            return s_id;
        }

        public String getLogo() {
            return logo;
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

        public List<String> getPhone() {
            return phone;
        }
    }
}
