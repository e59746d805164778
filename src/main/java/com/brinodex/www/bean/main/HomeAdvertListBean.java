/*
 * Reply of homeAdvert: one page of adverts, each with an id, advert_name and advert_file. The
 * field names equal the JSON keys, which is how Gson fills them without annotations.
 */
package com.brinodex.www.bean.main;

import com.brinodex.www.base.BaseBean;
import java.util.List;

public class HomeAdvertListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String advert_name;
        private String advert_file;

        public int getId() {
            return id;
        }

        public String getAdvert_name() {
            return advert_name;
        }

        public String getAdvert_file() {
            return advert_file;
        }
    }
}
