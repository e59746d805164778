package com.brinodex.www.new_version.activity.material_control;

import com.brinodex.www.new_version.activity.model_materials_price.TypeRowPriceBean;

/**
 * One raw material row of the price control list (built locally). It is a
 * TypeRowPriceBean.DataBean, so EditPriceDialogFragment can edit it.
 */
public class MaterialsInfoBean extends TypeRowPriceBean.DataBean {
    private int id;
    private String userPrice;
    private String raw_cate;
    private int catePosition;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserPrice() {
        return userPrice;
    }

    public void setUserPrice(String userPrice) {
        this.userPrice = userPrice;
    }

    public String getRaw_cate() {
        return raw_cate;
    }

    public void setRaw_cate(String raw_cate) {
        this.raw_cate = raw_cate;
    }

    public void setCatePosition(int catePosition) {
        this.catePosition = catePosition;
    }
}
