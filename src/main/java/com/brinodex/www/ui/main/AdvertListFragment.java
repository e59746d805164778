/*
 * Paged grid of adverts for one category. initView reads typeId, creates the presenter and an
 * empty adapter, and hooks up refresh and load more. Every fetch goes through load, which sends
 * typeId, page and limit. Results come back through HomeAdvertListView: page 1 replaces the data
 * and any other page appends. page and loadingMore change before each request, and a failed load
 * more rolls page back so the next attempt asks for the same page.
 */
package com.brinodex.www.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brinodex.www.R;
import com.brinodex.www.adapter.main.AdvertListAdapter;
import com.brinodex.www.base.IBaseFragment;
import com.brinodex.www.bean.main.HomeAdvertListBean;
import com.brinodex.www.presenter.main.HomeAdvertPresenter;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.ToastUtils;
import com.brinodex.www.view.main.HomeAdvertListView;

import java.util.ArrayList;

/**
 * The adverts of one category, two to a row, with refresh and load more. An advert opens its
 * picture in DetailssActivity.
 */
public class AdvertListFragment extends IBaseFragment implements HomeAdvertListView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerRv;
    private HomeAdvertPresenter mHomeAdvertPresenter;
    private AdvertListAdapter mAdvertListAdapter;
    /**
     * Category id; stays 0 if the fragment was created without arguments.
     */
    private int typeId;
    /**
     * 1-based number of the page last requested.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * True only while a load more is pending; tells onError whether page must be stepped back.
     */
    private boolean loadingMore;

    public static AdvertListFragment newInstance(int typeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", typeId);
        AdvertListFragment fragment = new AdvertListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_rv;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            typeId = getArguments().getInt("typeId");
        }
        mHomeAdvertPresenter = new HomeAdvertPresenter(this);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerRv = rootView.findViewById(R.id.recycler_rv);
        recyclerRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdvertListAdapter = new AdvertListAdapter(R.layout.item_advert_grid, new ArrayList<HomeAdvertListBean.DataBean>());
        recyclerRv.setAdapter(mAdvertListAdapter);
        mAdvertListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeAdvertListBean.DataBean item = mAdvertListAdapter.getItem(position);
                // The click is logged only when a user ID is stored, and that ID is parsed as an
                // int.
                if (!SpUtils.getUserID().isEmpty()) {
                    mHomeAdvertPresenter.HomeAdvertLog(item.getId(), Integer.parseInt(SpUtils.getUserID()));
                }
                // DetailssActivity takes a list of files, so the single advert file is wrapped in
                // a one-element list.
                ArrayList<String> files = new ArrayList<>();
                files.add(item.getAdvert_file());
                Intent intent = new Intent(mContext, DetailssActivity.class);
                intent.putStringArrayListExtra("DetailFile", files);
                startActivity(intent);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page steps before loading. From page 2, a load more asks for page 3, and if it
                // fails, onError brings page back to 2.
                page++;
                loadingMore = true;
                load();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over at page 1, so the success callback replaces the data instead
                // of appending.
                page = 1;
                loadingMore = false;
                load();
            }
        });
    }

    @Override
    public void initData() {
        load();
    }

    /** The presenter hands its three values to the model as (type, page, pageSize). */
    private void load() {
        mHomeAdvertPresenter.HomeAdvert(typeId, page, limit);
    }

    @Override
    public void onHomeAdvertListSuccess(HomeAdvertListBean bean) {
        // The choice depends on page, not on which gesture fired, so the first load from initData
        // also replaces the data.
        if (page == 1) {
            mAdvertListAdapter.setNewData(bean.getData());
        } else {
            mAdvertListAdapter.addData(bean.getData());
        }
        loadingMore = false;
        // Both finish calls are made because one callback serves refresh and load more alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String msg) {
        // Only a failed load more undoes its page step; a failed refresh is already at page 1.
        if (loadingMore) {
            loadingMore = false;
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showToast(msg);
    }
}
