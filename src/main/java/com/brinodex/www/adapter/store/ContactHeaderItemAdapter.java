/*
 * Lists plain strings, one per row, in the area_tv text view.
 */
package com.brinodex.www.adapter.store;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;

import java.util.List;

public class ContactHeaderItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ContactHeaderItemAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        // The returned size is discarded. The only effect of this call is to throw
        // NullPointerException when data is null.
        data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.area_tv,item);
    }
}
