/*
 * Holds a response whose single data object carries an image string and a keyword string, both
 * exposed through getters only.
 */
package com.brinodex.www.bean.main;

import com.brinodex.www.base.BaseBean;

public class HomeSetBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private String keyword;

        public String getImg() {
            return img;
        }

        public String getKeyword() {
            return keyword;
        }
    }
}
