/*
 * Shows each search hit as one line, the series name and type name joined by a space, with every
 * literal occurrence of the search text painted blue and the rest black. setOnDataChange swaps the
 * text and the list together and redraws every row. A tap on the text reports the row position to
 * the listener set through setOnItemClickListener, and only the last row shows its divider line.
 */
package com.brinodex.www.new_version.activity.search_xl;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.ym.ymbasic.util.LogUtils;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 搜索结果列表
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {
    /**
     * Text to highlight; it is read again on every bind, so it must be changed only through
     * setOnDataChange to stay in step with the list.
     */
    private String mSearchTxt;
    private List<SeriesSearchBean.DataBean> mSeriesSearchList;


    public SearchResultAdapter(String mSearchTxt, List<SeriesSearchBean.DataBean> seriesSearchBeanList) {
        this.mSearchTxt = mSearchTxt;
        this.mSeriesSearchList = seriesSearchBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The list is read by position with no copy, so getItemCount and this lookup both see the
        // list last passed in.
        SeriesSearchBean.DataBean searchInfo = mSeriesSearchList.get(position);
        String result = searchInfo.getSeries_name() + " " + searchInfo.getType_name();
        // Pattern.quote makes the search text match literally, so characters such as "." or "+"
        // are not read as regex syntax. The -1 limit keeps trailing empty pieces, so every match,
        // including ones at the end, is followed by a piece.
        String[] split = result.split(Pattern.quote(mSearchTxt), -1);

        // Black is used for text between matches and blue for the matches themselves.
        ForegroundColorSpan one = new ForegroundColorSpan(Color.parseColor("#000000"));
        ForegroundColorSpan two = new ForegroundColorSpan(Color.parseColor("#3a7dd8"));
        holder.tvResult.setText(result);
        // The builder starts from the plain text just set, so all span offsets below are offsets
        // into result.
        SpannableStringBuilder spanStr = new SpannableStringBuilder(holder.tvResult.getText().toString());

        //关键字高亮
        if (result.contains(mSearchTxt)) {
            // current is the running offset into result: each piece advances it by the piece
            // length and each match by the search text length. Example: "AB AC" with search "A"
            // splits to ["", "B ", "C"], which gives black 0..0, blue 0..1, black 1..3, blue 3..4
            // and black 4..5.
            int current = 0;
            for (int i = 0; i < split.length; i++) {
                // CharacterStyle.wrap makes a new span object on each call, because setting one
                // span object again only moves its single range rather than adding another.
                spanStr.setSpan(CharacterStyle.wrap(one), current, current + split[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                current = current + split[i].length();
                // A match at the very end leaves an empty last piece, so the last piece is followed
                // by one more highlight only when the text does not end with that piece. Example:
                // "AB C" with search "C" splits to ["AB ", ""]: black 0..3, then blue 3..4.
                if (i == split.length - 1) {//最后一个值
                    if (!result.endsWith(split[i])) {
                        spanStr.setSpan(CharacterStyle.wrap(two), current, current + mSearchTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        current = current + mSearchTxt.length();
                    }
                } else {
                    spanStr.setSpan(CharacterStyle.wrap(two), current, current + mSearchTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    current = current + mSearchTxt.length();
                }
                LogUtils.e("文本拆分：" + split[i]);
            }
        } else {
            // With no match the whole line is black and the split result is not used.
            spanStr.setSpan(one, 0, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.tvResult.setText(spanStr);
        // The listener sees the position captured at bind time, which stays current because every
        // data change triggers a full rebind.
        holder.tvResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // Both branches are needed because holders are recycled: without the GONE branch a reused
        // row could keep the divider of an earlier last row.
        if (position == mSeriesSearchList.size() - 1) {
            holder.tvLine.setVisibility(View.VISIBLE);
        }else {
            holder.tvLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mSeriesSearchList.size();
    }

    /**
     * notifyDataSetChanged rebinds every row, so the new search text is applied to each highlight
     * and each click position.
     */
    public void setOnDataChange(String mSearchTxt, List<SeriesSearchBean.DataBean> seriesSearchBeanList) {
        this.mSearchTxt = mSearchTxt;
        this.mSeriesSearchList = seriesSearchBeanList;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvResult;
        TextView tvLine;

        public ViewHolder(View itemView) {
            super(itemView);
            tvResult = itemView.findViewById(R.id.tv_result);
            tvLine = itemView.findViewById(R.id.tv_line);
        }
    }


    /**
     * Stays null until set; taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    interface OnItemClickListener {
        void onItemClick(int index);
    }

}
