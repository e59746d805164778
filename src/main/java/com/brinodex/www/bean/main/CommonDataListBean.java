/*
 * Reply of commonDataList: one page of documents, each with an id, a title and a file string.
 * There are no setters, so Gson is the only writer, and missing keys leave null or 0.
 */
package com.brinodex.www.bean.main;

import com.brinodex.www.base.BaseBean;
import java.util.List;

public class CommonDataListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String file;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getFile() {
            return file;
        }
    }
}
