/*
 * Server response for a series' spec prices: a status code and one DataBean per spec, with its ID,
 * name, new price and float, all read through getters only.
 */
package com.brinodex.www.new_version.activity.search_xl.series_detail;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SeriesPriceBean {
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
        private String spec_name;
        private String new_spec_price;
        @SerializedName("float")
        private String floatX;

        public int getId() {
            return id;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public String getNew_spec_price() {
            return new_spec_price;
        }

        public String getFloatX() {
            return floatX;
        }
    }
}
