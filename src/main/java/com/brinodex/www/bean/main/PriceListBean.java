/*
 * Holds a response whose data is a list of models. Each model has an id, a display name and a list
 * of spec rows, and each row holds a name, a spec price, an app price and a spec_similar string.
 */
package com.brinodex.www.bean.main;

import com.brinodex.www.base.BaseBean;
import java.util.List;

public class PriceListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String show_model_name;
        private List<ModelPriceBean> model_price;

        public int getId() {
            return id;
        }

        public String getShow_model_name() {
            return show_model_name;
        }

        public List<ModelPriceBean> getModel_price() {
            return model_price;
        }

        public static class ModelPriceBean {
            private String spec_name;
            /**
             * The prices are strings, so any arithmetic or sorting needs the caller to parse them
             * first.
             */
            private String spec_price;
            private String app_price;
            private String spec_similar;

            public String getSpec_name() {
                return spec_name;
            }

            public String getSpec_price() {
                return spec_price;
            }

            /**
             * The only setter in the class. spec_price can be replaced after the object is built,
             * while the other spec fields keep the values they were given.
             */
            public void setSpec_price(String spec_price) {
                this.spec_price = spec_price;
            }

            public String getApp_price() {
                return app_price;
            }

            public String getSpec_similar() {
                return spec_similar;
            }
        }
    }
}
