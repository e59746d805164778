/*
 * Holds a response whose data object describes a user: an id, a nickname, an avatar, a phone, an
 * is_shop int, a shop_id and a status int.
 */
package com.brinodex.www.bean.personal;

import com.brinodex.www.base.BaseBean;

public class UserInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String nickname;
        private String avatar;
        private String phone;
        /**
         * The flags is_shop and status are ints, not booleans. shop_id is an int here, while
         * CallPhoneHelper takes a shop id as a string.
         */
        private int is_shop;
        private int shop_id;
        private int status;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public int getIs_shop() {
            return is_shop;
        }

        public int getShop_id() {
            return shop_id;
        }

        public int getStatus() {
            return status;
        }
    }
}
