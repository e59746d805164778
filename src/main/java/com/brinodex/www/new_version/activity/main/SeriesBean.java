/*
 * A code and a list of groups, each holding its own list of series, so the nesting is data, then
 * data again. Each series has num, an int id, a name, istype and letter, read through getters
 * only.
 */
package com.brinodex.www.new_version.activity.main;

import java.util.List;

public class SeriesBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<SDataBean> data;

        public List<SDataBean> getData() {
            return data;
        }

        public static class SDataBean {
            private int num;
            private int series_id;
            private String series_name;
            private String istype;
            /**
             * letter and istype are both plain strings. Any ordering by letter happens outside
             * this class.
             */
            private String letter;

            public int getNum() {
                return num;
            }

            public int getSeries_id() {
                return series_id;
            }

            public String getSeries_name() {
                return series_name;
            }

            public String getIstype() {
                return istype;
            }

            public String getLetter() {
                return letter;
            }
        }
    }
}
