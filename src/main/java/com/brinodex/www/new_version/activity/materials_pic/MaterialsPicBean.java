package com.brinodex.www.new_version.activity.materials_pic;

import java.util.List;

/** /api/sindex/type_pic: {code, data:[{title, image}]} — a model's pictures (image is a full URL). */
public class MaterialsPicBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
