/*
 * Holds a response whose data is a list of raw materials, each with a name, price, unit and date,
 * all kept as strings.
 */
package com.brinodex.www.bean.main;

import com.brinodex.www.base.BaseBean;

import java.util.List;

public class RawMaterialBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * The price and the unit are separate strings, so showing a price with its unit means
         * joining the two.
         */
        private String price;
        private String unit;
        private String date;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getDate() {
            return date;
        }
    }
}
