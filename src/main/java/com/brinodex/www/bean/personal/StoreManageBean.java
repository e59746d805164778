package com.brinodex.www.bean.personal;

import com.brinodex.www.base.BaseBean;

/**
 * The shop owner's page (api/shop/manage): the shop's logo, name, area and contact, the counts
 * behind its three lists and its red-envelope result.
 */
public class StoreManageBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int shop_id;
        private String logo;
        private String shop_name;
        private String area;
        private String head;
        private String phone;
        private int saw_num;
        private int call_num;
        private int reliable_num;
        private int is_red;
        private int red_num;

        public int getShop_id() {
            return shop_id;
        }

        public String getLogo() {
            return logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getArea() {
            return area;
        }

        public String getHead() {
            return head;
        }

        public String getPhone() {
            return phone;
        }

        public int getSaw_num() {
            return saw_num;
        }

        public int getCall_num() {
            return call_num;
        }

        public int getReliable_num() {
            return reliable_num;
        }

        /** 1 when the shop hands out red envelopes. */
        public int getIs_red() {
            return is_red;
        }

        /** Red envelopes of the shop that users have received. */
        public int getRed_num() {
            return red_num;
        }
    }
}
