/*
 * Holds a response whose data object carries a text value v and an int is_agree, both read through
 * getters only.
 */
package com.brinodex.www.bean.main;

import com.brinodex.www.base.BaseBean;

public class HomeLogisticsStatementBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String v;
        private int is_agree;

        public String getV() {
            return v;
        }

        public int getIs_agree() {
            return is_agree;
        }
    }
}
