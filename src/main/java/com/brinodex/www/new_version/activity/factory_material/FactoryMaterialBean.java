/*
 * Holds a list of banner shops under data. Each has the same fields as a shop in FactoryListBean
 * plus an adc flag. All fields are read-only except adc.
 */
package com.brinodex.www.new_version.activity.factory_material;

import java.io.Serializable;
import java.util.List;

public class FactoryMaterialBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerBean> banner;

        public List<BannerBean> getBanner() {
            return banner;
        }

        /**
         * Serializable, so an entry can be passed in a Bundle.
         */
        public static class BannerBean implements Serializable {
            private int shop_id;
            private String shop_name;
            private String logo;
            private String head;
            private String profile;
            private String area;
            private List<String> phone;
            /**
             * adc is the only writable field, so it can be flipped on the client without a new
             * request. It starts false.
             */
            private boolean adc;

            public int getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getLogo() {
                return logo;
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

            public boolean getAdc() {
                return adc;
            }

            public void setAdc(boolean adc) {
                this.adc = adc;
            }
        }
    }
}
