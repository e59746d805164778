/*
 * Holds a response whose data is a list of position entries. Each entry has an id, a name, a
 * creation time, an area, an introduction, a position text and a list of file strings.
 */
package com.brinodex.www.bean.main;

import com.brinodex.www.base.BaseBean;
import java.util.List;

public class HomePositionBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String create_time;
        private String area;
        private String introduce;
        private String position;
        /**
         * A list of strings, unlike the single files string in HomeStandardBean. It stays null
         * when it is never assigned.
         */
        private List<String> file;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getArea() {
            return area;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getPosition() {
            return position;
        }

        public List<String> getFile() {
            return file;
        }
    }
}
