/*
 * Holds the result of the shop search: a list of shops nested under data, then data again. Each
 * shop has an id, name, logo, head, profile, area and phone list, read through getters only.
 */
package com.brinodex.www.new_version.activity.factory_list;

import java.io.Serializable;
import java.util.List;

public class FactoryListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataBeanX> data;

        public List<DataBeanX> getData() {
            return data;
        }

        /**
         * Serializable, so a shop can be put into a Bundle as is.
         */
        public static class DataBeanX implements Serializable {
            /**
             * shop_id is an int and stays 0 when absent.
             */
            private int shop_id;
            private String shop_name;
            private String logo;
            private String head;
            private String profile;
            private String area;
            /**
             * phone is a list, so one shop can carry several numbers.
             */
            private List<String> phone;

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
        }
    }
}
