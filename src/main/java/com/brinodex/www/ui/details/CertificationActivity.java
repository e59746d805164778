/*
 * Reads the ALNUMTYPE and SHOPEID string extras and sets the title: "1" gives the real-view title,
 * any other value the certificate title. It then asks the server for that album. A code of "1"
 * with a non-empty album fills a vertical list through ImageAdapter. Any other answer, or a
 * network error, shows the empty view, with a toast on error.
 */
package com.brinodex.www.ui.details;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.adapter.store.ImageAdapter;
import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.IBaseActivity;
import com.brinodex.www.model.CertificationMapModel;
import com.brinodex.www.model.DetailsModel;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * An album at full width: ALNUMTYPE "1" the real views and "2" the certificates of shop SHOPEID,
 * "3" the pages of certificate SHOPEID (a String extra). A picture opens WebX5FileActivity.
 */
public class CertificationActivity extends IBaseActivity {

    RecyclerView recyclerRv;
    View view_empty;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_certification;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String type = getIntent().getStringExtra("ALNUMTYPE");
        ((TextView) findViewById(R.id.tv_title)).setText("1".equals(type) ? "实景展示" : "资质证书");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the layout manager is set now; the adapter is created once the answer arrives.
        recyclerRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // The request runs on the io scheduler and its answer comes back on the main thread, where
        // the views are updated.
        ApiManager.getInstance().shopAlbum(getIntent().getStringExtra("SHOPEID"), getIntent().getStringExtra("ALNUMTYPE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DetailsModel>() {
                    @Override
                    public void onNext(DetailsModel model) {
                        // The code is checked first, so getData is read only for a successful
                        // answer; a failure code is handled like an empty album.
                        List<CertificationMapModel> album = "1".equals(model.getCode()) ? model.getData().getAlbum() : null;
                        if (album == null || album.isEmpty()) {
                            view_empty.setVisibility(View.VISIBLE);
                        } else {
                            recyclerRv.setAdapter(new ImageAdapter(R.layout.item_image, album));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the toast is shown and the empty view replaces the list.
                        onShowToast("请求错误，请稍后重试！");
                        view_empty.setVisibility(View.VISIBLE);
                    }
                });
    }
}
