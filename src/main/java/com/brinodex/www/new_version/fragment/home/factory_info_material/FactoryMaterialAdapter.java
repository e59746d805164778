/*
 * Renders shop entries as rows of item_factory_material. Taps on a row, on its phone number and on
 * its more-phones link go to one OnItemClickListener as a list position. The list given to the
 * constructor is kept as the same object, so the caller and the adapter see the same entries. Each
 * bind sets every view it touches, because RecyclerView reuses holders for other positions.
 */
package com.brinodex.www.new_version.fragment.home.factory_info_material;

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
import com.brinodex.www.new_version.activity.factory_material.FactoryMaterialBean;
import com.ym.ymbasic.util.UIUtils;

import java.util.List;

public class FactoryMaterialAdapter extends RecyclerView.Adapter<FactoryMaterialAdapter.ViewHolder> {

    /**
     * Not copied; changes made by the owner show up once the owner notifies the adapter.
     */
    private final List<FactoryMaterialBean.DataBean.BannerBean> mFactoryList;

    public FactoryMaterialAdapter(List<FactoryMaterialBean.DataBean.BannerBean> mFactoryList) {
        this.mFactoryList = mFactoryList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_factory_material, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FactoryMaterialBean.DataBean.BannerBean shopBean = mFactoryList.get(position);


        // The logo is loaded with Glide through the application context from UIUtils.
        Glide.with(UIUtils.getContext()).load(shopBean.getLogo()).into(holder.ivLogo);

        // Both branches set both views, so a reused holder never keeps another row's layout. adc
        // true shows the llShopAdv block and hides the name-only line; adc false does the reverse.
        if (shopBean.getAdc()) {
            holder.llShopAdv.setVisibility(View.VISIBLE);
            holder.tvShopNameOnly.setVisibility(View.GONE);
        } else {
            holder.llShopAdv.setVisibility(View.GONE);
            holder.tvShopNameOnly.setVisibility(View.VISIBLE);
        }


        holder.tvShopNameOnly.setText(shopBean.getShop_name());
        holder.tvShopName.setText(shopBean.getShop_name());
        holder.tvShopArea.setText(shopBean.getArea());
        holder.tvShopUserName.setText(shopBean.getHead());

        List<String> phone = shopBean.getPhone();

        // Only the first number is shown; a null or empty list shows the text '暂无' instead.
        if (phone != null && phone.size() > 0) {
            holder.tvShopUserPhone.setText(phone.get(0));
        } else {
            holder.tvShopUserPhone.setText("暂无");
        }

        holder.tvShopDesc.setText(shopBean.getProfile());


        // Each listener keeps the position from this bind, and does nothing until
        // setOnItemClickListener has been called.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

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
                if(onItemClickListener != null) {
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
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Each method receives an index into the list this adapter holds.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemPhoneClick(int position);

        void onItemPhoneMoreClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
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
        @BindView(R.id.tv_shop_name_only)
        TextView tvShopNameOnly;
        @BindView(R.id.ll_shop_adv)
        LinearLayout llShopAdv;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through FactoryMaterialAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
