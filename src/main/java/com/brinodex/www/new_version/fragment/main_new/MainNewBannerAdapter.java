/*
 * Feeds home banner entries into the banner widget. Each page is a full-size ImageView built in
 * code, and Glide loads the entry's src value into it. The holder keeps the ImageView so that
 * binding needs no view lookup.
 */
package com.brinodex.www.new_version.fragment.main_new;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MainNewBannerAdapter extends BannerAdapter<HomeBannerBean.DataBean, MainNewBannerAdapter.BannerViewHolder> {

    public MainNewBannerAdapter(List<HomeBannerBean.DataBean> data) {
        super(data);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the picture to the page bounds whatever its aspect ratio, so pictures
        // of another ratio are distorted rather than cropped.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeBannerBean.DataBean data, int position, int size) {
        // Glide's into(ImageView) replaces any earlier request on the same view, so a recycled
        // holder does not briefly show the previous entry's picture.
        Glide.with(holder.imageView.getContext())
                .load(data.getSrc())
                .into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

}
