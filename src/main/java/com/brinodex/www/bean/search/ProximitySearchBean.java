/*
 * Holds a response whose data object carries a search_param string and a list of entries, each
 * holding only a key_name string.
 */
package com.brinodex.www.bean.search;

import com.brinodex.www.base.BaseBean;
import java.util.List;

public class ProximitySearchBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String search_param;
        /**
         * The entries carry nothing but key_name, so turning the list into strings takes one
         * getKey_name call per entry.
         */
        private List<ListBean> list;

        public String getSearch_param() {
            return search_param;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String key_name;

            public String getKey_name() {
                return key_name;
            }
        }
    }
}
