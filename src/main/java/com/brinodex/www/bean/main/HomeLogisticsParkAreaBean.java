/*
 * Holds a response with a single data object that carries two lists. recent_list holds flat
 * entries of id, name and profile. list holds groups, and each group has a name and its own
 * park_list of entries with the same three fields. A reader walks data, then a group, then its
 * park_list to reach a park entry. RecentListBean and ParkListBean have the same fields but are
 * separate types, so one cannot be passed where the other is expected.
 */
package com.brinodex.www.bean.main;

import com.brinodex.www.base.BaseBean;
import java.util.List;

public class HomeLogisticsParkAreaBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecentListBean> recent_list;
        private List<ListBean> list;

        public List<RecentListBean> getRecent_list() {
            return recent_list;
        }

        /**
         * The groups, each with its own park_list. With no assignment this field stays null, as
         * does every reference field here.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class RecentListBean {
            private int id;
            private String name;
            private String profile;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getProfile() {
                return profile;
            }
        }

        public static class ListBean {
            private String name;
            private List<ParkListBean> park_list;

            public String getName() {
                return name;
            }

            public List<ParkListBean> getPark_list() {
                return park_list;
            }

            public static class ParkListBean {
                private int id;
                private String name;
                private String profile;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getProfile() {
                    return profile;
                }
            }
        }
    }
}
