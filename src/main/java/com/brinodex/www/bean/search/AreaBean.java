package com.brinodex.www.bean.search;

import me.yokeyword.indexablerv.IndexableEntity;

/** An area row of the indexed area list; it is indexed by its area name. */
public class AreaBean implements IndexableEntity {
    private String area;
    private String pinyin;

    public String getArea() {
        return area;
    }

    @Override
    public String getFieldIndexBy() {
        return area;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.area = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
