/*
 * Displays company rows from a caller-supplied list: logo, shop name, contact name, area,
 * description and a phone field. The phone field's content depends on whether a user id is stored.
 * Logos are loaded through Glide into the rounded image view. Each row has three click targets:
 * the whole row, the phone text and the more-phones text. Each reports the bound position to one
 * optional OnItemClickListener, which is checked at click time.
 */
package com.brinodex.www.new_version.activity.materials_detail.company;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.brinodex.www.R;
import com.brinodex.www.utils.SpUtils;
import com.ym.ymbasic.util.UIUtils;

import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.ViewHolder> {
    private final List<CompanyBean.DataBean> mComPanyList;
    private OnItemClickListener onItemClickListener;

    public CompanyAdapter(List<CompanyBean.DataBean> comPanyList) {
        mComPanyList = comPanyList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_company, parent,
                        false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CompanyBean.DataBean dataBean = mComPanyList.get(position);
        // Glide replaces any pending load on the same view, so a recycled holder gets this row's
        // logo and not the previous one.
        Glide.with(UIUtils.getContext())
                .load(dataBean.getLogo())
                .into(holder.ivLogo);
        List<String> phoneList = dataBean.getPhone();
        holder.tvShopName.setText(dataBean.getShop_name());
        holder.tvShopUserName.setText(dataBean.getHead());
        holder.tvShopDesc.setText(dataBean.getProfile());
        holder.tvShopArea.setText(dataBean.getArea());
        // The stored user id is read on every bind. With an empty id, the number is hidden behind
        // the mb image and replaced by tab characters. Otherwise the background goes back to
        // white, which a holder recycled from the hidden state needs.
        if (SpUtils.getUserID().isEmpty()){
            holder.tvShopUserPhone.setBackgroundResource(R.mipmap.mb);
            holder.tvShopUserPhone.setText("\t\t\t\t\t\t\t\t\t\t\t\t");
        }else{
            holder.tvShopUserPhone.setBackgroundColor(Color.parseColor("#ffffff"));
            // Only the first number is shown. For example, phones [a, b] shows a, and a null or
            // empty list shows four dashes.
            if (phoneList != null && phoneList.size() > 0) {
                holder.tvShopUserPhone.setText(phoneList.get(0));

            } else {
                holder.tvShopUserPhone.setText("----");
            }
        }
        // Listeners are replaced on each bind, so a reused holder reports the position captured at
        // its latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // This fires whether or not the number is hidden; the adapter passes only the position.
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
        return mComPanyList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Public, unlike SpecAreaAdapter's listener, so it can be implemented outside this package;
     * all three methods receive the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemPhoneClick(int position);

        void onItemPhoneMoreClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        QMUIRadiusImageView ivLogo;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_phone_name)
        TextView tvPhoneName;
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
