/*
 * Holds a reply's code and a list of areas, each an area_name and an abbreviation; both have
 * setters, so entries can also be built or edited by hand.
 */
package com.brinodex.www.new_version.fragment.main.main_top;

import java.util.List;

public class HomeLocationBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String area_name;
        private String abbreviation;

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        /**
         * HomeAllCityPopWin labels each grid cell with this abbreviation, not with area_name.
         */
        public String getAbbreviation() {
            return abbreviation;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }
    }
}
