/*
 * Holds a reply's code and its company entries, each a c_id, a name and a logo string, all read
 * through getters.
 */
package com.brinodex.www.new_version.fragment.home.factory;

import java.util.List;

public class CompanyLogoBean {
    private int code;
    /**
     * A list of lists: index the group first, then the entry inside it.
     */
    private List<List<DataBean>> data;

    public int getCode() {
        return code;
    }

    public List<List<DataBean>> getData() {
        return data;
    }

    public static class DataBean {
        private int c_id;
        private String name;
        private String logo;

        public int getC_id() {
            return c_id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
