/*
 * Shows a searchable, paged list of standards in ExecutiveStandardActivity. HomeStandardPresenter
 * fetches the pages and reports back through onCommonStandardSuccess or onError. Search,
 * pull-to-refresh, reload, reconnect and scrolling to the end all reuse the shared page counter
 * and mDataBeanList. mDataBeanList is the same list the adapter displays. isLoading and hasMore
 * gate the scroll-driven requests. HomeSetPresenter supplies the image and keyword that the
 * delayed share handler uses. The network observer is registered only between onResume and
 * onPause.
 */
package com.brinodex.www.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.shmm.com.LoadingLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brinodex.www.R;
import com.brinodex.www.adapter.main.ExecutiveStandardAdapter;
import com.brinodex.www.base.IBaseActivity;
import com.brinodex.www.bean.main.HomeSetBean;
import com.brinodex.www.bean.main.HomeStandardBean;
import com.brinodex.www.presenter.main.HomeSetPresenter;
import com.brinodex.www.presenter.main.HomeStandardPresenter;
import com.brinodex.www.rec.NetStateChangeReceiver;
import com.brinodex.www.utils.GetBitmapResControl;
import com.brinodex.www.utils.ShareUntils;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.net.NetStateChangeObserver;
import com.brinodex.www.utils.net.NetworkType;
import com.brinodex.www.view.ClearEditText;
import com.brinodex.www.view.main.HomeSetView;
import com.brinodex.www.view.main.HomeStandardView;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenters call back through HomeStandardView and HomeSetView. NetStateChangeReceiver calls
 * back through NetStateChangeObserver.
 */
public class ExecutiveStandardActivity extends IBaseActivity implements HomeStandardView, HomeSetView, NetStateChangeObserver {
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_layout)
    RelativeLayout mRlLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mRvRight;
    @BindView(R.id.search_et)
    ClearEditText mEtSearch;
    @BindView(R.id.recycler_rv)
    RecyclerView recyclerRv;
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;
    private ExecutiveStandardAdapter mExecutiveStandardAdapter;
    /**
     * This list instance is passed to the adapter in setList, so each clear or addAll here changes
     * what the adapter shows. Reassigning the field would split the two.
     */
    private List<HomeStandardBean.DataBean> mDataBeanList = new ArrayList<>();
    private HomeStandardPresenter mHomeStandardPresenter;
    private HomeSetPresenter mHomeSetPresenter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * This is the message code for mHandler. It is a case label in the handler's switch, so it
     * must stay a compile-time constant.
     */
    private final int shareWxFriend = 0;
    /**
     * This is the share text. onHomeSetSuccess replaces it with the server keyword, and it reverts
     * to this literal when that keyword is null.
     */
    private String mSearch  = "真实货源\t即搜即得";
    /**
     * This is the share thumbnail URL, set by onHomeSetSuccess. If share is tapped before that
     * callback arrives, it is still empty.
     */
    private String shareHaoPicUrl = "";
    /**
     * This is the page index sent with every request. It is reset to 1 wherever the list is
     * cleared and incremented before each next-page request.
     */
    private int page =1;
    private int limit =10;
    /**
     * onNetDisconnected clears it and onNetConnected sets it. onError shows the error view only
     * while it is false.
     */
    private boolean isNet = true;
    /**
     * Set while a next-page request from the scroll listener is in flight.
     */
    private boolean isLoading = false;
    /**
     * False once a response returns fewer than limit items.
     */
    private boolean hasMore = true;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_executive_standard;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvTitle.setText("执行标准");
        mTvTitle.setTextColor(getResources().getColor(R.color.white));
        mRvRight.setVisibility(View.VISIBLE);
        mIvBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_white));
        mRvRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_three_dot_white));
        mRlLayout.setBackgroundColor(getResources().getColor(R.color.color1777FF));
        mTopView.setBackgroundColor(getResources().getColor(R.color.color1777FF));
        mHomeSetPresenter = new HomeSetPresenter(this);
        mHomeStandardPresenter = new HomeStandardPresenter(this);
        setList();
        initListener();
    }

    private void setList() {
        recyclerRv.setLayoutManager(new LinearLayoutManager(mContext));
        mExecutiveStandardAdapter = new ExecutiveStandardAdapter(R.layout.item_executive_standard, mDataBeanList);
        recyclerRv.setAdapter(mExecutiveStandardAdapter);
    }

    @Override
    public void initData() {
        onShowLoading();
        mHomeStandardPresenter.homeStandard(mEtSearch.getText().toString().trim(), page, limit);
        mHomeSetPresenter.homeSet(2);
    }

    private void initListener() {
        recyclerRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    // The cast relies on the LinearLayoutManager installed in setList.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerRv.getLayoutManager();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // Reached the end of the list: load the next page
                    if (!isLoading && hasMore && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        isLoading = true;
                        page++;
                        mHomeStandardPresenter.homeStandard(mEtSearch.getText().toString().trim(), page, limit);

                    }
                }
            }

        });
        // With the load-more gesture switched off, pages after the first come from the scroll
        // listener above.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = page + 1;
                        mHomeStandardPresenter.homeStandard(mEtSearch.getText().toString().trim(), page, limit);
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);

            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The refresh waits 2000 ms. The null check covers the delayed run after onDestroy
                // has nulled the presenter.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mHomeStandardPresenter == null) {
                            return;
                        }
                        page = 1;
                        // The list is cleared before the page 1 request so that the addAll in
                        // onCommonStandardSuccess starts from empty and takes the setNewData
                        // branch.
                        mDataBeanList.clear();
                        mHomeStandardPresenter.homeStandard(mEtSearch.getText().toString().trim(), page, limit);
                        refreshLayout.finishRefresh();
                    }
                }, 2000);

            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a new search. Returning true consumes
                // it, and returning false leaves other actions to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    mDataBeanList.clear();
                    mHomeStandardPresenter.homeStandard(mEtSearch.getText().toString().trim(), page, limit);
                    hideKeyboard(mEtSearch);
                    return true;
                }
                return false;
            }
        });
        mExecutiveStandardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, PdfActivity.class);
                // position indexes mDataBeanList directly, which is the adapter's own list.
                intent.putExtra("pdf_name", mDataBeanList.get(position).getNumber());
                intent.putExtra("pdf_url", mDataBeanList.get(position).getFiles());
                startActivity(intent);
                // The view log is sent only when a user ID is stored. Integer.parseInt throws
                // NumberFormatException if that ID is not numeric.
                if (!(SpUtils.getUserID().isEmpty())) {
                    mHomeStandardPresenter.homeStandardLog(mDataBeanList.get(position).getId(),Integer.parseInt(SpUtils.getUserID()));
                }
            }
        });
        // mLoadingLayout comes from the base activity. A reload shows the loading state and
        // restarts the list from page 1.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
               onShowLoading();
                page = 1;
                mDataBeanList.clear();
                mHomeStandardPresenter.homeStandard(mEtSearch.getText().toString().trim(), page, limit);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.ll_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // The share runs after 500 ms. onDestroy removes any pending message with this
                // code.
                mHandler.sendEmptyMessageDelayed(shareWxFriend,500);
                break;
            case R.id.ll_empty:
                break;
        }
    }

    @Override
    public void onCommonStandardSuccess(HomeStandardBean homeStandardBean) {
        // New results are appended, so every page 1 request must be preceded by clearing the list.
        mDataBeanList.addAll(homeStandardBean.getData());
        isLoading = false;
        // Example: with limit 10, a response of 7 items sets hasMore to false and scrolling stops
        // requesting. Exactly 10 items keeps it true.
        hasMore = homeStandardBean.getData().size() >= limit;
        if (page == 1) {
            mExecutiveStandardAdapter.setNewData(mDataBeanList);
        } else {
            // The adapter shares mDataBeanList, so the new page is already in it
            mExecutiveStandardAdapter.notifyDataSetChanged();
        }
        onShowSuccess();
    }

    @Override
    public void onError(String msg) {
        // isLoading is cleared so a later scroll can request again. The error view replaces the
        // content only while the network is flagged as down.
        isLoading = false;
        onShowSuccess();
        if(!isNet){
            onShowError();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending share message keeps the handler from running after the activity is
        // destroyed.
        mHandler.removeMessages(shareWxFriend);
        // With the presenters nulled, a still-pending refresh runnable returns early.
        mHomeStandardPresenter = null;
        mHomeSetPresenter = null;
    }

    @Override
    public void onHomeSetSuccess(HomeSetBean homeSetBean) {
        // The image URL and keyword are kept for the share handler. A null keyword falls back to
        // the default text.
        shareHaoPicUrl = homeSetBean.getData().getImg();
        mSearch = homeSetBean.getData().getKeyword();
        if (mSearch  == null) {
            mSearch  = "真实货源\t即搜即得";
        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * messages run on that thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case shareWxFriend:
                    // The handler loads shareHaoPicUrl as a bitmap and shares it. If loading
                    // fails, it shares a capture of mLlBg instead. Both paths pass the same page
                    // path, mSearch twice, and the fixed text.
                    new GetBitmapResControl(ExecutiveStandardActivity.this).doGetBitmap(shareHaoPicUrl, new GetBitmapResControl.CallbackBitmap<ImageView>() {
                        @Override
                        public void onSuccess(Bitmap result) {
                            ShareUntils.shareApplets(result, "/pages/my/implement", mSearch, mSearch, "真实货源\t即搜即得");
                        }

                        @Override
                        public void onError(String msg) {
                            ShareUntils.shareApplets(ShareUntils.capture(ExecutiveStandardActivity.this, mLlBg, true), "/pages/my/implement", mSearch, mSearch,  "真实货源\t即搜即得");

                        }
                    });
                    break;
            }
        }
    };

    @Override
    public void onNetDisconnected() {
        isNet = false;
        onShowNoNetwork();
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        isNet = true;
        onShowLoading();
        page = 1;
        mDataBeanList.clear();
        mHomeStandardPresenter.homeStandard(mEtSearch.getText().toString().trim(), page, limit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits network callbacks to the time the
        // activity is in the foreground.
        NetStateChangeReceiver.registerObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NetStateChangeReceiver.unRegisterObserver(this);
    }
}
