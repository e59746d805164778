/*
 * Server response for a model's raw material prices: a status code and one DataBean per raw
 * material. DataBean is Serializable, so rows can be put into Intent extras or Bundles, and its
 * setters for raw, price and change let rows be edited in the app; MaterialsInfoBean extends it.
 */
package com.brinodex.www.new_version.activity.model_materials_price;

import java.io.Serializable;
import java.util.List;

public class TypeRowPriceBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One raw material price of a model; change marks a price edited in the app and still to be
     * sent.
     */
    public static class DataBean implements Serializable {
        private int raw_id;
        private String raw;
        /**
         * The price is kept as a String, exactly as the server sends it.
         */
        private String price;
        /**
         * False by default, and true only after setChange(true).
         */
        private boolean change;

        public int getRaw_id() {
            return raw_id;
        }

        public String getRaw() {
            return raw;
        }

        public void setRaw(String raw) {
            this.raw = raw;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isChange() {
            return change;
        }

        public void setChange(boolean change) {
            this.change = change;
        }
    }
}
