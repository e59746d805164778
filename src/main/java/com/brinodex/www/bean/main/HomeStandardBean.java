/*
 * Holds a response whose data is a list of standard entries: id, name, number, begin and end
 * times, status and files.
 */
package com.brinodex.www.bean.main;

import com.brinodex.www.base.BaseBean;
import java.util.List;

public class HomeStandardBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String number;
        /**
         * The times and the status are kept as strings, so any comparison or date parsing is left
         * to whoever reads them.
         */
        private String begin_time;
        private String end_time;
        private String status;
        /**
         * A single string here, not a list.
         */
        private String files;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStatus() {
            return status;
        }

        public String getFiles() {
            return files;
        }
    }
}
