/*
 * A code and a list of raw-material categories, each with an id, a name and its raw materials.
 * Each material has an id, a name, a price and a u_raw holder that carries a price of its own.
 */
package com.brinodex.www.new_version.activity.material_control;

import java.util.List;

public class MaterialsBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String raw_cate;
        private List<RawBean> raw;

        public int getId() {
            return id;
        }

        public String getRaw_cate() {
            return raw_cate;
        }

        public List<RawBean> getRaw() {
            return raw;
        }

        public static class RawBean {
            private int id;
            private String raw;
            /**
             * price is the only writable field, so the value can be replaced in place.
             */
            private String price;
            /**
             * u_raw is null when nothing filled it, so read its price only after a null check.
             */
            private URawBean u_raw;

            public int getId() {
                return id;
            }

            public String getRaw() {
                return raw;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public URawBean getU_raw() {
                return u_raw;
            }

            public static class URawBean {
                private String price;

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
