/*
 * Shows a list of shop entries in a RecyclerView, with one inflated item row per entry.
 * onBindViewHolder fills each row with the logo, shop name, contact name, profile and area. It
 * shows the first phone number only when SpUtils returns a non-empty user id, and otherwise masks
 * the field with an image background. Taps on the row, the phone field and the more-phone field
 * are passed by position to an optional listener set through setOnItemClickListener.
 */
package com.brinodex.www.new_version.fragment.main.main_factory;

import android.graphics.Color;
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
import com.brinodex.www.utils.SpUtils;
import com.ym.ymbasic.util.UIUtils;

import java.util.List;

/**
 * The list is kept by reference, not copied, so getItemCount reads its current size. Changes made
 * elsewhere only appear once the adapter is notified.
 */
public class MainFactoryAdapter extends RecyclerView.Adapter<MainFactoryAdapter.ViewHolder> {private final List<HomeFactoryBean.DataBean> mHomeFactoryList;
    /**
     * Null until setOnItemClickListener is called; every click handler checks for null, so taps
     * before then do nothing.
     */
    private OnItemClickListener onItemClickListener;
    public MainFactoryAdapter(List<HomeFactoryBean.DataBean> mHomeFactoryList) {
        this.mHomeFactoryList = mHomeFactoryList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is still passed
        // so the item root's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_factory_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeFactoryBean.DataBean dataBeans = mHomeFactoryList.get(position);
        // Glide loads the logo asynchronously, so the image can appear after binding returns.
        Glide.with(UIUtils.getContext()).load(dataBeans.getLogo()).into(holder.ivLogo);
        List<String> phone = dataBeans.getPhone();
        holder.tvShopName.setText(dataBeans.getShop_name());
        holder.tvShopUserName.setText(dataBeans.getHead());
        holder.tvShopDesc.setText(dataBeans.getProfile());
        holder.tvShopArea.setText(dataBeans.getArea());
        // With phones ["a","b"] the field shows "a". With a null or empty list it shows "----".
        // With an empty user id it is masked whatever the list holds.
        if (!SpUtils.getUserID().isEmpty()) {
            // The white background is set explicitly because a recycled row may still carry the
            // mask image from the other branch.
            holder.tvShopUserPhone.setBackgroundColor(Color.parseColor("#ffffff"));
            if (phone!=null&&phone.size()>0){
                holder.tvShopUserPhone.setText(phone.get(0));
            }else {
                holder.tvShopUserPhone.setText("----");
            }
        } else {
            // Not logged in: hide the phone number behind a placeholder background
            holder.tvShopUserPhone.setBackgroundResource(R.mipmap.mb);
            // A run of tab characters gives the masked field some width without showing any
            // digits.
            holder.tvShopUserPhone.setText("\t\t\t\t\t\t\t\t\t\t\t\t");
        }
        // Each listener receives the position captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        // This fires whether the number is shown or masked, so the listener sees both cases.
        holder.tvShopUserPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemPhoneClick(position);

                }
            }
        });
        holder.tvShopMorePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemPhoneMoreClick(position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return mHomeFactoryList.size();
    }

    /**
     * Positions are indices into the list passed to the constructor.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemPhoneClick(int position);
        void onItemPhoneMoreClick(int position);


    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Fields are package-private so the binding class in this package can assign them directly;
     * ButterKnife.bind fills them in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        QMUIRadiusImageView ivLogo;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_shop_user_name)
        TextView tvShopUserName;
        @BindView(R.id.tv_shop_user_phone)
        TextView tvShopUserPhone;
        @BindView(R.id.tv_shop_more_phone)
        TextView tvShopMorePhone;
        @BindView(R.id.tv_shop_desc)
        TextView tvShopDesc;
        @BindView(R.id.tv_shop_area)
        TextView tvShopArea;
        @BindView(R.id.tv_phone_name)
        TextView tvPhoneName;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
