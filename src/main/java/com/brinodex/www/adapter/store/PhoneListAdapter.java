/*
 * Lists phone numbers and forwards taps on the row's two delete controls as child clicks.
 */
package com.brinodex.www.adapter.store;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;

import java.util.List;

public class PhoneListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public PhoneListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.phone_tv,item);
        // Registering these ids routes taps on them to the adapter's item-child click listener,
        // which the caller sets.
        helper.addOnClickListener(R.id.ll_Del);
        helper.addOnClickListener(R.id.delete_);

    }
}
