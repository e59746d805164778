/*
 * A code and a list of specs, each with a name, two price strings and raw, plus a quotationCheck
 * flag kept on the client.
 */
package com.brinodex.www.new_version.activity.material_all;

import java.util.List;

public class SeriesSpecBean {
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
        /**
         * Both prices are strings, so comparing or summing them needs parsing first.
         */
        private String new_spec_price;
        private String spec_price;
        private String raw;
        /**
         * quotationCheck is the only field with a setter, and it starts false.
         */
        private boolean quotationCheck;

        public int getId() {
            return id;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public String getNew_spec_price() {
            return new_spec_price;
        }

        public String getSpec_price() {
            return spec_price;
        }

        public String getRaw() {
            return raw;
        }

        public boolean getQuotationCheck() {
            return quotationCheck;
        }

        public void setQuotationCheck(boolean quotationCheck) {
            this.quotationCheck = quotationCheck;
        }
    }
}
