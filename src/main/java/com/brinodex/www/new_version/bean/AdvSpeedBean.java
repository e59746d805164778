/*
 * Holds a reply's status code and one entry with two slide speeds stored as strings, so any
 * numeric use needs parsing first.
 */
package com.brinodex.www.new_version.bean;

public class AdvSpeedBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String slide_speed;
        private String type_slide_speed;

        public String getSlide_speed() {
            return slide_speed;
        }

        public String getType_slide_speed() {
            return type_slide_speed;
        }
    }
}
