/*
 * Rebuilds each suggestion's text as a SpannableString and colours every occurrence of the current
 * keyword. setKeyword stores the term for all rows and redraws them. It must therefore be called
 * whenever the query changes, or the rows keep the old highlighting.
 */
package com.brinodex.www.adapter.search;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.brinodex.www.R;
import com.brinodex.www.bean.search.ProximitySearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Search suggestions: each key name with the searched keyword shown in blue.
 */
public class SearchAdapter extends BaseQuickAdapter<ProximitySearchBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Shared by every row. When it is null or empty, names are shown without any span.
     */
    private String keyword;

    public SearchAdapter(int layoutResId, List<ProximitySearchBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ProximitySearchBean.DataBean.ListBean item) {
        // A null key name becomes "", so indexOf and the SpannableString never see null.
        String name = item.getKey_name() == null ? "" : item.getKey_name();
        SpannableString text = new SpannableString(name);
        if (!TextUtils.isEmpty(keyword)) {
            int start = name.indexOf(keyword);
            // Each search resumes after the previous match, so matches never overlap. With name
            // "aaaa" and keyword "aa", the spans cover 0–2 and 2–4. The loop ends when indexOf
            // returns -1.
            while (start >= 0) {
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#3a7dd8")), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = name.indexOf(keyword, start + keyword.length());
            }
        }
        helper.setText(R.id.tv_name, text);
    }
}
