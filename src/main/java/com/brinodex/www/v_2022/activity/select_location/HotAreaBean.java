package com.brinodex.www.v_2022.activity.select_location;

import com.brinodex.www.bean.search.AreaBean;
import java.util.List;

/** Reply of the area index: the areas of the indexed location list. */
public class HotAreaBean {
    private String code;
    private List<AreaBean> data;

    public String getCode() {
        return code;
    }

    public List<AreaBean> getData() {
        return data;
    }
}
