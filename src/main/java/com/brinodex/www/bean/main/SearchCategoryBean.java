/*
 * Holds a response whose data is a list of named categories. Each category has a list of
 * name-and-colour entries and a select flag that callers can read and change.
 */
package com.brinodex.www.bean.main;

import com.brinodex.www.base.BaseBean;
import java.io.Serializable;
import java.util.List;

public class SearchCategoryBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private List<ListBean> list;
        /**
         * Defaults to false. isSelect and setSelect let a list mark a category as chosen and read
         * the mark back.
         */
        private boolean select;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Serializable, so a single entry can be put into an Intent or a Bundle as an extra.
         */
        public static class ListBean implements Serializable {
            private String name;
            private String color;

            public String getName() {
                return name;
            }

            public String getColor() {
                return color;
            }
        }
    }
}
