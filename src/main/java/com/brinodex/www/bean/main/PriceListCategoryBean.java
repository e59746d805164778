/*
 * Holds a response whose data is a list of series, each with an id, a series name and a select
 * flag.
 */
package com.brinodex.www.bean.main;

import com.brinodex.www.base.BaseBean;
import java.util.List;

public class PriceListCategoryBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String series_name;
        /**
         * Defaults to false and is written only through setSelect.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public String getSeries_name() {
            return series_name;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
