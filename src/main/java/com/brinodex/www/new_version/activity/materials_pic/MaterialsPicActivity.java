/*
 * Lists the pictures of one model. initData takes the model from the "SeriesBean" extra, titles
 * the screen with its voltage level and type name, and posts the user ID and model ID to
 * TypePicUrl. The response fills mPicList, which PicAdapter reads directly, so the list is changed
 * before the adapter is notified. A failure, an error or an empty result shows an empty-state
 * message instead of the list.
 */
package com.brinodex.www.new_version.activity.materials_pic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.material_all.SeriesTypeBean;
import com.brinodex.www.new_version.base.BaseActivity;
import com.brinodex.www.new_version.http.MyHttp;
import com.brinodex.www.utils.SpUtils;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;
import com.ym.ymbasic.netstatus.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The pictures of one model (extra "SeriesBean", a SeriesTypeBean.DataBean): the model's own and
 * its specs'.
 */
public class MaterialsPicActivity extends BaseActivity {

    /*型号图片*/
    public static String TypePicUrl = MyHttp.BaseUrl + "/api/sindex/type_pic";

    /**
     * Null until initData reads the extra.
     */
    private SeriesTypeBean.DataBean mSeriesBean;
    /**
     * Shared by the request callback and PicAdapter; it is final, so the adapter always reads this
     * same list, which each response clears and refills.
     */
    private final List<MaterialsPicBean.DataBean> mPicList = new ArrayList<>();
    private RecyclerView rvPic;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_materials_pic;
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading and empty states are drawn over the picture list.
        return findViewById(R.id.rv_pic);
    }

    @Override
    public View getTitleView() {
        return findViewById(R.id.ll_title);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        rvPic = findViewById(R.id.rv_pic);
        rvPic.setLayoutManager(new LinearLayoutManager(this));
        rvPic.setAdapter(new PicAdapter());
        findViewById(R.id.ll_left).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // The extra must be a SeriesTypeBean.DataBean; the cast and the title line below depend on
        // it being present.
        mSeriesBean = (SeriesTypeBean.DataBean) getIntent().getSerializableExtra("SeriesBean");
        ((TextView) findViewById(R.id.tv_title)).setText(mSeriesBean.getVoltage_level() + " " + mSeriesBean.getType_name());
        // The loading view stays until one of the callbacks replaces it.
        showLoading("加载中");
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("t_id", String.valueOf(mSeriesBean.getId()));
        OkHttpHelper.getInstance().post(TypePicUrl, params, new BaseCallback<MaterialsPicBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
                showEmpty("网络异常，请稍候重试", R.mipmap.icon_empty_data);
            }

            @Override
            public void onSuccess(Response response, MaterialsPicBean bean) {
                // Clearing first means the list holds only this response; a code other than 1 or
                // null data leaves it empty, so the empty message is shown.
                mPicList.clear();
                if (bean.getCode() == 1 && bean.getData() != null) {
                    mPicList.addAll(bean.getData());
                }
                if (mPicList.isEmpty()) {
                    showEmpty("暂无图片", R.mipmap.icon_empty_data);
                } else {
                    hideLoading();
                    // getAdapter returns the PicAdapter set in initView.
                    rvPic.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                showEmpty("加载失败", R.mipmap.icon_empty_data);
            }
        });
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    private class PicAdapter extends RecyclerView.Adapter<PicHolder> {
        @NonNull
        @Override
        public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_materials_pic, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PicHolder holder, int position) {
            MaterialsPicBean.DataBean bean = mPicList.get(position);
            holder.tvName.setText(bean.getTitle());
            // Glide loads the picture from its URL and shows the default album picture if loading
            // fails.
            Glide.with(MaterialsPicActivity.this).load(bean.getImage()).error(R.mipmap.album_photo_default).into(holder.ivPic);
        }

        @Override
        public int getItemCount() {
            return mPicList.size();
        }
    }

    private static class PicHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final ImageView ivPic;

        PicHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_pic_name);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
