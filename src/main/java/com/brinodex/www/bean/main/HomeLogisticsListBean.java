/*
 * Holds a response whose data is a list of logistics entries, each with an id, a name, a profile
 * text and a phone number.
 */
package com.brinodex.www.bean.main;

import com.brinodex.www.base.BaseBean;
import java.util.List;

public class HomeLogisticsListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entry. Its getters keep the snake_case field names as they stand, such as
     * getLogistics_name, and no field can be changed after the object is built.
     */
    public static class DataBean {
        private int id;
        private String logistics_name;
        private String logistics_profile;
        private String phone;

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getLogistics_name() {
            return logistics_name;
        }

        public String getLogistics_profile() {
            return logistics_profile;
        }
    }
}
