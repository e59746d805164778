/*
 * Holds a reply's code and named groups, each with a list of entries that have a display name and
 * a key_name.
 */
package com.brinodex.www.new_version.fragment.search_cable;

import java.util.List;

public class SearchTabBean {
    /**
     * code is a String here, unlike the int code of the other replies, so compare it as text.
     */
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String key_name;

            public String getName() {
                return name;
            }

            public String getKey_name() {
                return key_name;
            }
        }
    }
}
