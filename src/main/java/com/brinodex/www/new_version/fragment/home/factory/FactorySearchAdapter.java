/*
 * Shows factory search results as a list of names, colouring every case-insensitive occurrence of
 * the search text, and forwards row taps to an optional listener by position. FactoryPresenter
 * creates it once and afterwards calls onRefresh with the refilled list and the new search text.
 */
package com.brinodex.www.new_version.fragment.home.factory;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinodex.www.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FactorySearchAdapter extends RecyclerView.Adapter<FactorySearchAdapter.ViewHolder> {


    private OnItemClickListener onItemClickListener;
    private List<SearchShopBean.DataBean> mFactoryList;
    private String searchTxt;

    public FactorySearchAdapter(List<SearchShopBean.DataBean> mFactoryList, String searchTxt) {
        this.mFactoryList = mFactoryList;
        this.searchTxt=searchTxt;
    }

    /**
     * Swaps in the list and the search text, then rebinds every row so the highlights follow the
     * latest query.
     */
    public void onRefresh(List<SearchShopBean.DataBean> mFactoryList,String searchTxt) {
        this.mFactoryList = mFactoryList;
        this.searchTxt=searchTxt;
        notifyDataSetChanged();
    }



    @Override
    public FactorySearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_factory_search, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final FactorySearchAdapter.ViewHolder holder, final int position) {
        SearchShopBean.DataBean searchBean = mFactoryList.get(position);
        richText(holder.tvShopName,searchBean.getName(),searchTxt);


        // The listener gets the position captured at bind time; with no listener set, taps do
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
            }
        });

    }
 //input 标题  target 关键字（不区分大小写高亮）
 public static void richText(TextView textView, String input, String target) {
     SpannableStringBuilder text = new SpannableStringBuilder(input);
     // Pattern.quote makes the search text match literally, so characters such as . or ( are not
     // treated as regex syntax; with CASE_INSENSITIVE, input "Abc abc" and target "abc" get spans
     // 0–3 and 4–7.
     Pattern texts = Pattern.compile(Pattern.quote(target), Pattern.CASE_INSENSITIVE);
     Matcher mc = texts.matcher(input);
     while (mc.find()) {
         int startcr = mc.start(0);
         int endcr = mc.end(0);
         // Each match gets its own span, and EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's
         // edges uncoloured.
         text.setSpan(new ForegroundColorSpan(Color.parseColor("#0084FB")), startcr, endcr, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
     }
     textView.setText(text);
 }

    @Override
    public int getItemCount() {
        return mFactoryList.size();
    }



   class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_shop_name)
        TextView tvShopName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void  setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
}
