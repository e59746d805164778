/*
 * Server response for a spec's areas: a status code and one DataBean per area. Each area's code is
 * handed to CompanyFragment, and its abbreviation becomes the tab text. area_name is stored but
 * has no getter here.
 */
package com.brinodex.www.new_version.activity.materials_detail;

import java.util.List;

public class SpecAreaBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One area of a spec's suppliers; the presenter adds ("全部", "全部", "全部") as the all-areas entry.
     */
    public static class DataBean {
        private String area;
        private String area_name;
        private String abbreviation;

        public DataBean(String area, String area_name, String abbreviation) {
            this.area = area;
            this.area_name = area_name;
            this.abbreviation = abbreviation;
        }

        public String getArea() {
            return area;
        }

        public String getAbbreviation() {
            return abbreviation;
        }
    }
}
