/*
 * Reply of homeAdvertType: advert categories by id and name. select is false unless the JSON sets
 * it. It changes only through setSelect, which stays local and sends nothing.
 */
package com.brinodex.www.bean.main;

import com.brinodex.www.base.BaseBean;
import java.util.List;

public class HomeAdvertCategoryBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
