/*
 * Holds a single spec reply rather than a list: price and profit figures as strings, the
 * contributing shops, the raw materials and the reference attributes. A reader gets the DataBean,
 * then walks its three lists. Only the user_ fields of a raw material and a reference's value can
 * be changed after the reply is read.
 */
package com.brinodex.www.new_version.fragment.product_detail;

import java.io.Serializable;
import java.util.List;

public class SpecInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The figures are strings, so any arithmetic on them needs parsing first.
         */
        private String profit;
        private String new_spec_price;
        private String spec_price;
        private List<ContributeBean> contribute;
        private List<RawBean> raw;
        private List<ReferBean> refer;

        public String getProfit() {
            return profit;
        }

        public String getNew_spec_price() {
            return new_spec_price;
        }

        public String getSpec_price() {
            return spec_price;
        }

        public List<ContributeBean> getContribute() {
            return contribute;
        }

        public List<RawBean> getRaw() {
            return raw;
        }

        public List<ReferBean> getRefer() {
            return refer;
        }

        /**
         * Serializable, so a list of these can be put into an Intent or Bundle; it is the only
         * class here that can.
         */
        public static class ContributeBean implements Serializable {
            private int shopid;
            private String shop_name;
            private String logo;
            private String phone;

            public int getShopid() {
                return shopid;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getLogo() {
                return logo;
            }

            public String getPhone() {
                return phone;
            }
        }

        /**
         * price and usage are read-only, while user_price and user_usage have setters, so a user's
         * own figures can sit beside the received ones.
         */
        public static class RawBean {
            private int raw_id;
            private String raw;
            private String price;
            private String user_price;
            private String usage;
            private String user_usage;

            public int getRaw_id() {
                return raw_id;
            }

            public String getRaw() {
                return raw;
            }

            public String getPrice() {
                return price;
            }

            public String getUser_price() {
                return user_price;
            }

            public void setUser_price(String user_price) {
                this.user_price = user_price;
            }

            public String getUsage() {
                return usage;
            }

            public String getUser_usage() {
                return user_usage;
            }

            public void setUser_usage(String user_usage) {
                this.user_usage = user_usage;
            }
        }

        /**
         * value is one settable string, while values holds ValuesBean entries, each a number and a
         * files string.
         */
        public static class ReferBean {
            private String attribute;
            private String value;
            private List<ValuesBean> values;

            public String getAttribute() {
                return attribute;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public List<ValuesBean> getValues() {
                return values;
            }

            public static class ValuesBean {
                private String number;
                private String files;

                public String getNumber() {
                    return number;
                }

                public String getFiles() {
                    return files;
                }
            }
        }
    }
}
