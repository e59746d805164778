/*
 * Banner adapter whose items are image strings, such as URLs or file paths, loaded with Glide.
 * Each page inflates banner_new_layout, and onBindView loads that page's string into the holder's
 * iv ImageView.
 */
package com.brinodex.www.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brinodex.www.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerStringAdapter extends BannerAdapter<String, BannerStringAdapter.ImgViewHolder> {

    private Context mContext;
    private List<String> datas;


    public BannerStringAdapter(Context mContext, List<String> datas) {
        super(datas);
        this.datas = datas;
        this.mContext = mContext;
    }

    public List<String> getDatas() {
        return datas;
    }

    /**
     * When no list was given at construction, the new list is adopted as is. Otherwise the
     * existing list object is kept and its contents are replaced in place.
     */
    public void setData(List<String> datas) {
        if (this.datas == null) {
            this.datas = datas;
        } else {
            this.datas.clear();
            this.datas.addAll(datas);
        }

    }

    //根据实际情况重新onCreateHolder
    @Override
    public ImgViewHolder onCreateHolder(ViewGroup parent, int viewType){
        return new ImgViewHolder(LayoutInflater.from(mContext).inflate(R.layout.banner_new_layout, parent, false));
    }

    @Override
    public void onBindView(ImgViewHolder holder, String data, int position, int size) {
        // A null entry skips loading, so a recycled holder keeps whatever image it last showed.
        if (data == null) return;

        //根据实际数据修改图片
        Glide.with(holder.imageView)
                .asDrawable()
                .load(data)
                .into(holder.imageView);
    }

    //继承RecyclerView.ViewHolder，根据实际情况修改
    class ImgViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        /**
         * The ImageView is looked up once per holder and reused on every bind. The layout must
         * contain an ImageView with id iv, or this cast fails.
         */
        public ImgViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv);
        }
    }

}
