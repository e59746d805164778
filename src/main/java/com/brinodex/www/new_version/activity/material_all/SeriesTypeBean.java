/*
 * A code and a list of types, each with id, type_name, voltage_level, a list of advent groups and
 * a checked flag. An advent group pairs a location abbreviation with its banner shops, and each
 * banner shop repeats an abbreviation of its own. Every nested level is Serializable, so a whole
 * type, with its groups and shops, can go into a Bundle.
 */
package com.brinodex.www.new_version.activity.material_all;

import java.io.Serializable;
import java.util.List;

public class SeriesTypeBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String type_name;
        private String voltage_level;
        private List<AdventBean> advent;
        /**
         * checked is the only field with a setter, and it starts false.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getVoltage_level() {
            return voltage_level;
        }

        public List<AdventBean> getAdvent() {
            return advent;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public static class AdventBean implements Serializable {
            private String location_abbreviation;
            private List<BannerBean> banner;

            public String getLocation_abbreviation() {
                return location_abbreviation;
            }

            public List<BannerBean> getBanner() {
                return banner;
            }

            public static class BannerBean implements Serializable {
                /**
                 * The shop id is named s_id here, not shop_id as in the other shop beans.
                 */
                private int s_id;
                private String shop_name;
                private String logo;
                private String desc;
                /**
                 * phone is a single string here, unlike the phone lists in FactoryListBean.
                 */
                private String phone;
                /**
                 * The shop has its own location_abbreviation beside its group's. They are separate
                 * fields, and nothing here ties them together.
                 */
                private String location_abbreviation;

                public int getS_id() {
                    return s_id;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public String getLogo() {
                    return logo;
                }

                public String getDesc() {
                    return desc;
                }

                public String getPhone() {
                    return phone;
                }

                public String getLocation_abbreviation() {
                    return location_abbreviation;
                }
            }
        }
    }
}
