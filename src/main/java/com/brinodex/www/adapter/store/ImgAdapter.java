/*
 * Plain RecyclerView adapter that decodes each certification image with Glide, sizes its view to
 * the screen width using the item's width-to-height ratio, and sets the bitmap itself. A caller
 * may register an OnItemClickListener to be told which position was tapped.
 */
package com.brinodex.www.adapter.store;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brinodex.www.R;
import com.brinodex.www.model.CertificationMapModel;
import com.ym.ymbasic.util.LogUtils;
import com.brinodex.www.utils.ScreenUtils;
import com.ym.ymbasic.util.UIUtils;

import java.util.List;

public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ViewHolder> {
    /**
     * The caller's list is held as given, and the item count is always read from its current size.
     */
    private final List<CertificationMapModel> imgList;
    /**
     * Stays null until setOnItemClickListener is called, and clicks are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public ImgAdapter(List<CertificationMapModel> imgList) {
        this.imgList = imgList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        // Each holder is marked not recyclable, so a late Glide callback cannot land on a view
        // reused for another position.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final CertificationMapModel bean = imgList.get(position);
        // The request is tied to the context returned by UIUtils.getContext(), not to a view or
        // activity.
        Glide.with(UIUtils.getContext())
                .asBitmap()
                .load(bean.getUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                //原始的宽高
                int bitmapWidth = resource.getWidth();
                int bitmapHeight = resource.getHeight();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.iv.getLayoutParams();
                //可显示的宽度
                int screenWidth = ScreenUtils.getScreenWidth(UIUtils.getContext());
                lp.width = screenWidth;
                float bg = bean.getWidth_height();
                LogUtils.e("位置：" + position + "  宽高比：" + bg);
                //设置ImageView的显示比例
                if (bg != 0) {
                    lp.height = (int) (screenWidth / bg);
                } else {
                    lp.height = screenWidth;
                }

                viewHolder.iv.setLayoutParams(lp);
                // CENTER_CROP fills the sized view and trims any part of the bitmap that does not
                // match the stored ratio.
                viewHolder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.iv.setImageBitmap(resource);
            }
        });
        viewHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position was captured when the row was bound and is reported as it was
                    // then.
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    /**
     * Holds the single ImageView from item_image.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
        }
    }

    /**
     * Passing null turns click reporting off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 点击条目回调接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the adapter position of the tapped image.
         */
        void OnItemClick(int pos);
    }
}
