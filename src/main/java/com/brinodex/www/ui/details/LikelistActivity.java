/*
 * Lists the users who liked one shop. initView sets the title, the back button, a vertical list
 * and a reload hook on the inherited loading layout. initData fetches the list for the int extra
 * SHOPEID on an IO thread. Back on the main thread, it switches the loading layout to the empty,
 * success or error state. Reloading from the error state just calls initData again.
 */
package com.brinodex.www.ui.details;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.adapter.store.LikeAdapter;
import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.IBaseActivity;
import com.brinodex.www.model.LikeModel;

import java.util.List;

import cn.shmm.com.LoadingLayout;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 点赞的人: who liked the shop SHOPEID (int), newest first.
 */
public class LikelistActivity extends IBaseActivity {

    private RecyclerView recyclerRv;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_likelist;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("点赞的人");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerRv = findViewById(R.id.recycler_rv);
        recyclerRv.setLayoutManager(new LinearLayoutManager(this));
        // Reloading re-runs the whole request, loading state included, so a failed fetch can be
        // retried any number of times.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
    }

    @Override
    public void initData() {
        onShowLoading();
        // A missing SHOPEID extra yields 0, and that 0 is still sent to the server.
        ApiManager.getInstance().likeList(getIntent().getIntExtra("SHOPEID", 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LikeModel>() {
                    @Override
                    public void onNext(LikeModel model) {
                        // Only code "1" counts as success. Any other code, like a null or empty
                        // list, ends in the empty state rather than the error state.
                        List<LikeModel.DataBean.ListBean> list = "1".equals(model.getCode()) ? model.getData().getList() : null;
                        if (list == null || list.isEmpty()) {
                            onShowEmpty();
                        } else {
                            onShowSuccess();
                            // Each success sets a new adapter, so a reload replaces the list
                            // instead of appending to it.
                            recyclerRv.setAdapter(new LikeAdapter(R.layout.item_like, list));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures arrive here; the error state's reload
                        // listener then calls initData.
                        onShowError();
                    }
                });
    }
}
