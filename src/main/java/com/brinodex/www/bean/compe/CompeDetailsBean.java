/*
 * Gson target for a reply whose data carries a like list, each entry exposing only an avatar. Keys
 * missing from the JSON leave fields null, so callers check getData() and getLike() first.
 */
package com.brinodex.www.bean.compe;

import com.brinodex.www.base.BaseBean;
import java.util.List;

public class CompeDetailsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LikeBean> like;

        public List<LikeBean> getLike() {
            return like;
        }

        public static class LikeBean {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
