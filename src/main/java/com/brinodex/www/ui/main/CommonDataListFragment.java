/*
 * Shows the paged list of documents for one series id, which is passed in through newInstance
 * arguments. initData requests page 1. Pull-to-refresh resets the page to 1 and load-more
 * increments it, each after a 2-second delay. onCommonDataListSuccess replaces the list on page 1
 * and appends otherwise, and onError undoes the increment for a failed load-more. Tapping an item
 * logs the view for a stored user and opens PdfActivity with the item's title and file.
 */
package com.brinodex.www.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brinodex.www.R;
import com.brinodex.www.adapter.main.CommonDataListAdapter;
import com.brinodex.www.base.IBaseFragment;
import com.brinodex.www.bean.main.CommonDataListBean;
import com.brinodex.www.presenter.CommonDataPresenter;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.ToastUtils;
import com.brinodex.www.view.main.CommonDataListView;

import java.util.ArrayList;
import java.util.List;

public class CommonDataListFragment extends IBaseFragment implements CommonDataListView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_rv)
    RecyclerView recyclerRv;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    private CommonDataPresenter mCommonDataPresenter;
    private int usedSonId;
    /**
     * This is the adapter's initial list; each successful response reassigns the field to that
     * page's data.
     */
    private List<CommonDataListBean.DataBean> mDataBeanList = new ArrayList<>();
    /**
     * Pages are 1-based, and each request asks for limit items.
     */
    int page = 1;
    int limit = 10;
    /**
     * True only while a load-more request is outstanding, so onError knows whether to undo page++.
     */
    private boolean loadingMore;
    private CommonDataListAdapter mCommonDataListAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.common_rv;
    }

    /**
     * The id travels in the fragment arguments, so initView can read it back with getArguments.
     */
    public static CommonDataListFragment newInstance(int usedSonId) {
        Bundle bundle = new Bundle();
        bundle.putInt("usedSonId", usedSonId);
        CommonDataListFragment demoListFragment = new CommonDataListFragment();
        demoListFragment.setArguments(bundle);
        return demoListFragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments, usedSonId stays 0.
        if(bundle != null) {
            usedSonId = bundle.getInt("usedSonId");
        }
        mCommonDataPresenter = new CommonDataPresenter(this);
        setList();
        initListener();
    }

    private void setList() {
        recyclerRv.setLayoutManager(new LinearLayoutManager(mContext));
        mCommonDataListAdapter = new CommonDataListAdapter(R.layout.item_common_data_list, mDataBeanList);
        recyclerRv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recyclerRv.setAdapter(mCommonDataListAdapter);
    }

    @Override
    public void initData() {
        mCommonDataPresenter.commonDataList(usedSonId, page, limit);
    }

    private void initListener() {
        mCommonDataListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds every loaded page, not only the latest one
                CommonDataListBean.DataBean item = (CommonDataListBean.DataBean) adapter.getData().get(position);
                if (!SpUtils.getUserID().isEmpty()) {
                    mCommonDataPresenter.commonDataListLog(item.getId(), Integer.parseInt(SpUtils.getUserID()));
                }
                Intent intent = new Intent(mContext, PdfActivity.class);
                intent.putExtra("pdf_name", item.getTitle());
                intent.putExtra("pdf_url", item.getFile());
                startActivity(intent);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroyView nulls the presenter, so a delayed run after the view is
                        // gone does nothing.
                        if (mCommonDataPresenter == null) {
                            return;
                        }
                        // For example, page goes from 1 to 2 with loadingMore true; if that
                        // request fails, onError sets page back to 1.
                        page++;
                        loadingMore = true;
                        mCommonDataPresenter.commonDataList(usedSonId, page, limit);
                        // The load-more indicator is finished when the request is sent, not when
                        // the response arrives.
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mCommonDataPresenter == null) {
                            return;
                        }
                        // Resetting to 1 makes onCommonDataListSuccess replace the adapter data
                        // instead of appending.
                        page = 1;
                        loadingMore = false;
                        mCommonDataPresenter.commonDataList(usedSonId, page, limit);
                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Rounds dp times density to the nearest pixel; for example, 10 dp at density 2.75 gives 27.5
     * + 0.5 = 28.
     */
    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Clicks on the empty view are received but have no action.
     */
    @OnClick(R.id.ll_empty)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_empty:
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommonDataListSuccess(CommonDataListBean bean) {
        List<CommonDataListBean.DataBean> dataList = bean.getData();
        mDataBeanList = dataList;
        // With limit 10, the response for page 3 is appended after the 20 items already shown.
        if (page == 1) {
            mCommonDataListAdapter.setNewData(dataList);
        } else {
            mCommonDataListAdapter.addData(dataList);
        }
        loadingMore = false;
    }

    @Override
    public void onError(String error) {
        // Only a failed load-more rolls the page back; a failed first load or refresh just shows
        // the toast.
        if (loadingMore) {
            loadingMore = false;
            page--;
        }
        ToastUtils.showToast(error);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the presenter makes the refresh and load-more runnables that are still pending
        // return early.
        mCommonDataPresenter=null;
    }
}
