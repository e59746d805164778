/*
 * Holds a response whose data object has a shop_list and an area_list typed as Object. Each shop
 * in shop_list has an id, a name, a logo, an area, a products text and a list of phone numbers.
 */
package com.brinodex.www.bean.search;

import com.brinodex.www.base.BaseBean;
import java.util.List;

public class SearchCompeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ShopListBean> shop_list;
        /**
         * Typed as Object, so a reader has to check the value's runtime type and cast it before
         * use.
         */
        private Object area_list;

        public List<ShopListBean> getShop_list() {
            return shop_list;
        }

        public Object getArea_list() {
            return area_list;
        }

        public static class ShopListBean {
            private int id;
            private String shop_name;
            private String logo;
            private String area;
            private String products;
            /**
             * A list, so a shop may carry several numbers or none at all.
             */
            private List<String> phone;

            public int getId() {
                return id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getLogo() {
                return logo;
            }

            public String getArea() {
                return area;
            }

            public String getProducts() {
                return products;
            }

            public List<String> getPhone() {
                return phone;
            }
        }
    }
}
