/*
 * Shows the merchant screen: an A-Z grouped merchant list with a letter side bar, a search box
 * that swaps the list for search results, and a paged logo banner with a page indicator. The
 * FactoryPresenter created in initPresenter does the loading, and results come back through the
 * IFactory methods showFactory, showLetter, showAdLogo and showSearchShop, which attach adapters
 * and listeners. Letter taps scroll the list, and scrolling the list highlights the matching
 * letter. Touching most of the screen drops focus from the search field and hides the keyboard.
 * mCurrentPager links the page listener to banner rebuilds.
 */
package com.brinodex.www.new_version.fragment.home.factory;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.factory_list.FactoryListActivity;
import com.brinodex.www.new_version.adapter.ViewPageAdapter;
import com.brinodex.www.new_version.base.BaseFragment;
import com.brinodex.www.new_version.fragment.adv_logo.AdvLogoFragment;
import com.brinodex.www.new_version.utils.KeyboardUtils;
import com.brinodex.www.new_version.view.AutoPollRecyclerView;
import com.brinodex.www.new_version.view.SwipeRecyclerView;
import com.brinodex.www.view.azlist.AZItemEntity;
import com.brinodex.www.view.azlist.AZTitleDecoration;
import com.brinodex.www.view.azlist.AZWaveSideBarView;
import com.ym.ymbasic.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家界面
 */
public class FactoryFragment extends BaseFragment implements IFactory {
    /**
     * Set by showFactory when the list arrives, and used by the side-bar handler to find the first
     * row of a letter.
     */
    private FactoryAdapter mAdapter;
    @BindView(R.id.rcv_logo)
    AutoPollRecyclerView rcvLogo;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.sideBarView)
    AZWaveSideBarView sideBarView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_factory)
    LinearLayout llFactory;
    @BindView(R.id.rcv_search)
    RecyclerView rcvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.fl_contaner)
    FrameLayout flContaner;
    @BindView(R.id.rcv_indicate)
    RecyclerView rcvIndicate;

    /**
     * The listeners in initView and the calls in initData both use this, so it has to exist before
     * they run.
     */
    private FactoryPresenter presenter;
    private FactoryLogoAdapter mAdLogoAdapter;

    private ViewPageAdapter viewPageAdapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private IndicateAdapter mIndicateAdapter;
    //当前页
    private int mCurrentPager = 0;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_factory;
    }

    @Override
    public void initPresenter() {
        presenter = new FactoryPresenter(this);
    }

    @Override
    public void initView() {
        initSelectBar();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(getActivity())));

        // The indicator and logo strips scroll horizontally, while the merchant list and search
        // results scroll vertically.
        rcvIndicate.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rcvLogo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rcvSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.setText("");
            }
        });

        //输入内容
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Input is trimmed first, so text of only spaces counts as empty and brings back
                // the full list instead of searching.
                String s = charSequence.toString().trim();
                if (TextUtils.isEmpty(s)) {
                    rlDelete.setVisibility(View.GONE);
                    llFactory.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                } else {
                    rlDelete.setVisibility(View.VISIBLE);
                    llFactory.setVisibility(View.GONE);
                    llSearch.setVisibility(View.VISIBLE);
                    // Every change that leaves non-blank text starts a new search, and the results
                    // arrive through showSearchShop.
                    presenter.getSearchShop(s);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.setText("");
            }
        });

        setTouch();


        //设置页面滑动监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Records the page so showAdLogo can restore it, and moves the indicator to the
                // same index.
                mCurrentPager = i;
                mIndicateAdapter.setCurrentPosition(mCurrentPager);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Gives four areas the same touch handler. Each returns false, so the touch is not consumed
     * and scrolling and clicks on those views still work.
     */
    private void setTouch() {
        flContaner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // requestFocus returns true when the field takes focus, and only then are focus
                // cleared and the keyboard hidden.
                if (etSearch.requestFocus()) {
                    etSearch.clearFocus();
                    KeyboardUtils.hideKeyboard(getActivity());
                }
                return false;
            }
        });
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (etSearch.requestFocus()) {
                    etSearch.clearFocus();
                    KeyboardUtils.hideKeyboard(getActivity());
                }
                return false;
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (etSearch.requestFocus()) {
                    etSearch.clearFocus();
                    KeyboardUtils.hideKeyboard(getActivity());
                }
                return false;
            }
        });
        rcvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (etSearch.requestFocus()) {
                    etSearch.clearFocus();
                    KeyboardUtils.hideKeyboard(getActivity());
                }
                return false;
            }
        });
    }

    /***
     * 设置选择器
     */
    private void initSelectBar() {
        //点击导航
        sideBarView.setOnLetterChangeListener(new AZWaveSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                if (etSearch.requestFocus()) {
                    etSearch.clearFocus();
                    KeyboardUtils.hideKeyboard(getActivity());
                }
                if (letter != null) {
                    // -1 means no row has this letter, and the code falls back to row 0. For
                    // example, tapping a letter with no merchants scrolls to the top.
                    int position = mAdapter.getSortLettersFirstPosition(letter);
                    LogUtils.e("导航点击 - letter：" + letter);
                    LogUtils.e("导航点击 - position：" + position);
                    if (position == -1) {
                        position = 0;
                    }
                    // An offset of 0 puts the letter's first row at the top edge, while the plain
                    // scrollToPosition fallback only brings it into view.
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    else
                        recyclerView.getLayoutManager().scrollToPosition(position);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager set in initView.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // The presenter maps the first visible row to a side-bar index. A result of -1
                // leaves the current highlight as it is.
                int topLetterPosition = presenter.getLetterPosition(position);
                if (topLetterPosition != -1)
                    sideBarView.setCurrentTopPosition(topLetterPosition);
            }
        });
    }


    @Override
    public void initData() {
        // Starts both loads. Their results reach the screen through the show methods below.
        presenter.getAllFactory();
        presenter.getAdLogo();
    }

    @Override
    public void showFactory(FactoryAdapter adapter) {
        this.mAdapter = adapter;
        recyclerView.setAdapter(adapter);
        // Only name taps act here. The four swipe callbacks are left empty, matching the swipe
        // buttons the adapter hides.
        adapter.setOnItemClickListener(new FactoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks the row up through the presenter and records the click under the merchant
                // id. It then opens FactoryListActivity with the id as a string under "FactoryID"
                // and the name under "FactoryName".
                AZItemEntity<AllFactoryBean.DataBean.DataBeanX> dataBeanXAZItemEntity = presenter.getFactoryID(position);
                presenter.addFactoryClick(dataBeanXAZItemEntity.getValue().getId());
                Bundle bundle = new Bundle();
                bundle.putString("FactoryID", String.valueOf(dataBeanXAZItemEntity.getValue().getId()));
                bundle.putString("FactoryName", dataBeanXAZItemEntity.getValue().getName());
                readyGo(FactoryListActivity.class, bundle);

            }

            @Override
            public void onTopCommonClick(int position) {

            }

            @Override
            public void onTopCancleCommonClick(int position) {

            }

            @Override
            public void onAddCommonClick(int position) {

            }

            @Override
            public void onDeleteCommonClick(int position) {

            }
        });
    }

    @Override
    public void showLetter(List<String> list) {
        LogUtils.e("导航 letter:" + new Gson().toJson(list));
        // The side bar shows exactly the letters received, and it becomes visible only once they
        // arrive.
        sideBarView.setLetterData(list);
        sideBarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAdLogo(List<List<CompanyLogoBean.DataBean>> banners) {
        // Clearing first stops pages from an earlier call from piling up. Each inner list becomes
        // one page, so three lists give pages 0 to 2.
        fragmentList.clear();

        //viewPager 广告条
        for (int i = 0; i < banners.size(); i++) {
            AdvLogoFragment fragment = new AdvLogoFragment(banners.get(i), i);
            fragmentList.add(fragment);
        }
        // The pages are nested fragments, so the adapter uses the child fragment manager. A new
        // adapter is built on each call.
        viewPageAdapter = new ViewPageAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(viewPageAdapter);
        mViewPager.setCurrentItem(mCurrentPager);
        // The indicator is rebuilt from the new page count and the restored current page, so its
        // index range matches the ViewPager.
        mIndicateAdapter = new IndicateAdapter(fragmentList.size(), mCurrentPager);
        rcvIndicate.setAdapter(mIndicateAdapter);
    }

    @Override
    public void showSearchShop(FactorySearchAdapter adapter) {
        rcvSearch.setAdapter(adapter);
        // Search taps follow the same path as list taps: record the click under the merchant id,
        // then open FactoryListActivity with the id and name.
        adapter.setOnItemClickListener(new FactorySearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SearchShopBean.DataBean searchFactoryBean = presenter.getSearchFactoryBean(position);
                presenter.addFactoryClick(searchFactoryBean.getId());

                Bundle bundle = new Bundle();
                bundle.putString("FactoryID", String.valueOf(searchFactoryBean.getId()));
                bundle.putString("FactoryName", searchFactoryBean.getName());
                readyGo(FactoryListActivity.class, bundle);
            }
        });
    }

    /**
     * Applies the same focus drop and keyboard hiding as the touch handlers, and can be called
     * from outside the fragment.
     */
    public void onClearEtFocus() {
        if (etSearch.requestFocus()) {
            etSearch.clearFocus();
            KeyboardUtils.hideKeyboard(getActivity());
        }
    }
}
