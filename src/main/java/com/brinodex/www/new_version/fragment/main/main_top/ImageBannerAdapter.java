/*
 * Supplies the pages of a youth Banner: each page is an ImageView created in code, and each bind
 * loads the advert's src into it with Glide.
 */
package com.brinodex.www.new_version.fragment.main.main_top;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner pages of a class's adverts: one full-size image per advert, loaded from its src. Clicks
 * are handled by the banner's OnBannerListener.
 */
public class ImageBannerAdapter extends BannerAdapter<HomeAdBean.DataBean, ImageBannerAdapter.BannerViewHolder> {

    public ImageBannerAdapter(List<HomeAdBean.DataBean> data) {
        super(data);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Both sides are MATCH_PARENT so each page fills the banner; CENTER_CROP then scales the
        // image to cover it and cuts off what overflows.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeAdBean.DataBean data, int position, int size) {
        // Glide ties the request to the view's context, and loading into a recycled view replaces
        // the request it held before.
        Glide.with(holder.imageView.getContext()).load(data.getSrc()).into(holder.imageView);
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
