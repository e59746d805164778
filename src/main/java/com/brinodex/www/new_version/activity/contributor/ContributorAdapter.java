/*
 * Shows each contributor as a row with a logo loaded by Glide and the shop name, and reports taps
 * back by row index. The list is kept by reference as given, so its current size is always the row
 * count. The click listener can be set after construction and is checked for null on each tap, so
 * taps before it is set do nothing.
 */
package com.brinodex.www.new_version.activity.contributor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brinodex.www.R;
import com.brinodex.www.new_version.fragment.product_detail.SpecInfoBean;
import com.ym.ymbasic.util.UIUtils;

import java.util.List;

public class ContributorAdapter extends RecyclerView.Adapter<ContributorAdapter.ViewHolder> {

    private final List<SpecInfoBean.DataBean.ContributeBean> mContributeList;
    private OnItemClickListener onItemClickListener;

    interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ContributorAdapter(List<SpecInfoBean.DataBean.ContributeBean> mContributeList) {
        this.mContributeList = mContributeList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot set to false so that the RecyclerView itself adds the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contributor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // If the logo fails to load, the default logo resource is shown instead.
        SpecInfoBean.DataBean.ContributeBean bean = mContributeList.get(position);
        // 填充一个图片的东西
        Glide.with(UIUtils.getContext())
                .load(bean.getLogo())
                .error(R.mipmap.icon_logo_default)
                .into(holder.ivUserOne);
        holder.tvUser.setText(mContributeList.get(position).getShop_name());
        // A new click listener is set on every bind, so a recycled row reports the index it was
        // last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mContributeList.size();
    }


    /**
     * The holder's fields are filled by ButterKnife.bind from the item view when the holder is
     * created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_one)
        ImageView ivUserOne;
        @BindView(R.id.tv_user)
        TextView tvUser;
        @BindView(R.id.ll_user)
        LinearLayout llUser;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
