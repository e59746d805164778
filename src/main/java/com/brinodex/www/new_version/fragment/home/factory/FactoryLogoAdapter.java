/*
 * Shows company logos in an endlessly repeating strip. getItemCount reports Integer.MAX_VALUE
 * whenever data exists, and onBindViewHolder folds each adapter position back onto the list with a
 * modulo. Each logo is loaded with Glide, and taps are reported by data index to an optional
 * listener.
 */
package com.brinodex.www.new_version.fragment.home.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brinodex.www.R;
import com.ym.ymbasic.util.UIUtils;

import java.util.List;

public class FactoryLogoAdapter extends RecyclerView.Adapter<FactoryLogoAdapter.ViewHolder> {

    private final Context mContext;
    private final List<CompanyLogoBean.DataBean> mData;

    public FactoryLogoAdapter(Context context, List<CompanyLogoBean.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //设置布局样式
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_factory_logo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With 3 logos, adapter position 7 shows 7 % 3 = 1. A size of zero never reaches this
        // line, because getItemCount returns 0 for empty data.
        CompanyLogoBean.DataBean data = mData.get(position % mData.size());
        // Glide gets the context from UIUtils rather than mContext. mContext is used only for
        // inflating rows.
        Glide.with(UIUtils.getContext())
                .load(data.getLogo())
                .into(holder.ivLogo);

        holder.ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Reports the data index rather than the adapter position, so the listener
                    // sees values from 0 to size minus 1.
                    onItemClickListener.onItemClick(position % mData.size());
                }
            }
        });
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // 无限循环滚动；无数据时不显示条目
    @Override
    public int getItemCount() {
        return mData == null || mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        ImageView ivLogo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_logo);
        }
    }
}
