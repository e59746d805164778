/*
 * Shows a list of factory entries in a RecyclerView, one inflated row per entry, and reports taps
 * to a single listener. onBindViewHolder copies the logo, name, area, contact, first phone and
 * profile of the entry at a position into a ViewHolder whose views ButterKnife bound. It also
 * attaches three click handlers that forward the row position. The list is held by reference, so
 * the owner can index its own list with the reported positions.
 */
package com.brinodex.www.new_version.fragment.home.factory_info_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.factory_list.FactoryListBean;
import com.ym.ymbasic.util.UIUtils;

import java.util.List;

public class FactoryInfoAdapter extends RecyclerView.Adapter<FactoryInfoAdapter.ViewHolder> {

    /**
     * This is the caller's list itself, not a copy. getItemCount and onBindViewHolder read it
     * directly, so it must not be null.
     */
    private final List<FactoryListBean.DataBean.DataBeanX> mFactoryList;
    /**
     * Optional. Each click handler checks it for null at click time, so it may be set before or
     * after the adapter is attached.
     */
    private OnItemClickListener onItemClickListener;

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        QMUIRadiusImageView ivLogo;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_shop_area)
        TextView tvShopArea;
        @BindView(R.id.tv_shop_user_name)
        TextView tvShopUserName;
        @BindView(R.id.tv_shop_user_phone)
        TextView tvShopUserPhone;
        @BindView(R.id.tv_shop_more_phone)
        TextView tvShopMorePhone;
        @BindView(R.id.tv_shop_desc)
        TextView tvShopDesc;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the inflated row; the binding fails if any listed id
            // is missing from the layout.
            ButterKnife.bind(this, view);
        }
    }

    public FactoryInfoAdapter(List<FactoryListBean.DataBean.DataBeanX> factoryList) {
        mFactoryList = factoryList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_factory_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        FactoryListBean.DataBean.DataBeanX factory = mFactoryList.get(position);
        Glide.with(UIUtils.getContext())
                .load(factory.getLogo())
                .into(holder.ivLogo);
        holder.tvShopName.setText(factory.getShop_name());
        holder.tvShopArea.setText(factory.getArea());
        holder.tvShopUserName.setText(factory.getHead());
        // Only the first phone number is shown. With a null or empty list, the placeholder "暂无" is
        // shown instead.
        List<String> phoneList = factory.getPhone();
        if (phoneList != null && phoneList.size() > 0) {
            holder.tvShopUserPhone.setText(phoneList.get(0));
        } else {
            holder.tvShopUserPhone.setText("暂无");
        }
        holder.tvShopDesc.setText(factory.getProfile());
        // The listeners are recreated on every bind and capture the position passed to this bind,
        // which is the index reported to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        holder.tvShopUserPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemPhoneClick(position);
                }
            }
        });
        holder.tvShopMorePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemPhoneMoreClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFactoryList.size();
    }

    /**
     * Three callbacks, one per tappable area: the whole row, the first-phone text and the
     * more-phones text. Each receives the position the row was bound with.
     */
    public interface OnItemClickListener {
        void onItemClick(int positon);

        void onItemPhoneClick(int positon);

        void onItemPhoneMoreClick(int positon);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
