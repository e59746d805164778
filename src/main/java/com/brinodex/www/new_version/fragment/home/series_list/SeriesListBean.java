/*
 * Holds a reply's code and a list of series; each series has a name and its own list of types,
 * each type a t_id and a type_name. A reader walks the series first, then the types of each.
 */
package com.brinodex.www.new_version.fragment.home.series_list;

import java.util.List;

public class SeriesListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String series_name;
        private List<SeriesTypeBean> series_type;

        public String getSeries_name() {
            return series_name;
        }

        public List<SeriesTypeBean> getSeries_type() {
            return series_type;
        }

        public static class SeriesTypeBean {
            private int t_id;
            private String type_name;

            public int getT_id() {
                return t_id;
            }

            public String getType_name() {
                return type_name;
            }
        }
    }
}
