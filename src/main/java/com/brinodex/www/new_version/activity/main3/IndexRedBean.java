/*
 * A code and a list of entries, each with red_id, shop_id, logo, introduction, shop name and
 * price, read through getters only.
 */
package com.brinodex.www.new_version.activity.main3;

import java.io.Serializable;
import java.util.List;

public class IndexRedBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Entries are Serializable, so one can go into a Bundle.
     */
    public static class DataBean implements Serializable {
        private int red_id;
        private String logo;
        private String introduction;
        private String shop_name;
        /**
         * price is a string, so any arithmetic on it needs parsing first.
         */
        private String price;
        private int shop_id;

        public int getRed_id() {
            return red_id;
        }

        public String getLogo() {
            return logo;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getPrice() {
            return price;
        }

        public int getShop_id() {
            return shop_id;
        }
    }
}
