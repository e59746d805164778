/*
 * Holds a list of likers nested as data, then list, under a BaseBean. Each liker is a nickname and
 * an avatar string, read through getters only. The list is null rather than empty when nothing
 * filled it.
 */
package com.brinodex.www.model;

import com.brinodex.www.base.BaseBean;
import java.util.List;

public class LikeModel extends BaseBean {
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
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
