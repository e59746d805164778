/*
 * Holds a list of call records nested as data, then list, under a BaseBean. Each record is a
 * nickname, creation time, area, phone and avatar, all kept as strings and read through getters
 * only.
 */
package com.brinodex.www.model;

import com.brinodex.www.base.BaseBean;
import java.util.List;

public class CallRecordsModel extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String nickname;
            /**
             * create_time stays a plain string and is never parsed into a date, so any formatting
             * or sorting is up to the reader.
             */
            private String create_time;
            private String area;
            private String phone;
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getArea() {
                return area;
            }

            public String getPhone() {
                return phone;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
