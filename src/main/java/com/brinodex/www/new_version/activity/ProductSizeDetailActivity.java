/*
 * Shows one spec of a product series per page, with left and right arrows and a title that follow
 * the current page. initData reads the series name, starting index and spec list from the intent
 * extras, sets the arrows and title for the starting index, and then builds the pager. The shared
 * index mCurrentPosition changes both when the user swipes (through the page listener) and when an
 * arrow is clicked. Each change goes through setPagerChange, so the arrows and the spec name stay
 * in step with the index. The spec list must be set before setPagerChange runs or the pager is
 * built, because both read its size.
 */
package com.brinodex.www.new_version.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.material_all.SeriesAllSpecBean;
import com.brinodex.www.new_version.adapter.ViewPageAdapter;
import com.brinodex.www.new_version.base.BaseActivity;
import com.ym.ymbasic.netstatus.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductSizeDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.tv_size_name)
    TextView tvSizeName;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    private ArrayList<Fragment> fragmentList;
    private ViewPageAdapter viewPageAdapter;
    private String mSeriesModelName;
    /**
     * Specs passed in by the caller under "SeriesSpec"; its size bounds every valid index, which
     * runs from 0 to size minus one.
     */
    private List<SeriesAllSpecBean.DataBean> mSeriesSpecList;
    private int mCurrentPosition; // 当前显示的是哪一页

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_product_size_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public void initView() {
        rlBack.setOnClickListener(this);
        rlLeft.setOnClickListener(this);
        rlRight.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // getExtras() is read without a null check, so this screen expects to be started with
        // extras; if a key is absent, the name falls back to an empty string and the page to 0.
        mSeriesModelName = getIntent().getExtras().getString("SeriesModelName", "");
        mCurrentPosition = getIntent().getExtras().getInt("SeriesModelPosition", 0);
        mSeriesSpecList = (List<SeriesAllSpecBean.DataBean>) getIntent().getExtras().getSerializable("SeriesSpec");

        // 获取显示的名字
        tvSizeName.setText(mSeriesModelName);
        // Runs before initViewPager, so the arrows and title already match the starting index
        // before any page is selected.
        setPagerChange(mCurrentPosition);

        initViewPager();
    }

    private void initViewPager() {
        //创建fragment的集合
        fragmentList = new ArrayList<>();
        for (int i = 0; i < mSeriesSpecList.size(); i++) {
        }
        viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(viewPageAdapter);

        //控制初始化的页面
        mViewPager.setCurrentItem(mCurrentPosition);
        // The listener is added after setCurrentItem, so the initial jump does not reach it; the
        // starting state comes from the earlier setPagerChange call.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mCurrentPosition = i;
                setPagerChange(mCurrentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Shows only the arrows that lead to an existing page and puts that spec's name in the title.
     * For a list of 5, position 0 hides left, position 4 hides right, and positions 1 to 3 show
     * both. position must be a valid index into mSeriesSpecList, or get() throws.
     */
    private void setPagerChange(int position) {
        if (position == 0) {
            //表示是第一页
            rlLeft.setVisibility(View.INVISIBLE);
            rlRight.setVisibility(View.VISIBLE);
        } else if (position == (mSeriesSpecList.size() - 1)) {
            //是最后的一页
            rlLeft.setVisibility(View.VISIBLE);
            rlRight.setVisibility(View.INVISIBLE);
        } else {
            rlLeft.setVisibility(View.VISIBLE);
            rlRight.setVisibility(View.VISIBLE);
        }
        tvTypeName.setText(mSeriesSpecList.get(position).getSpec_name());
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_left:
                // The guard keeps the index at 0 or above. The index is changed before the pager
                // is told to move, so when onPageSelected fires it sees the same value.
                if (mCurrentPosition > 0) {
                    setPagerChange(--mCurrentPosition);
                    mViewPager.setCurrentItem(mCurrentPosition);
                }
                break;
            case R.id.rl_right:
                // Mirrors the left case and stops at the last index, which is size minus one.
                if (mCurrentPosition < mSeriesSpecList.size() - 1) {
                    setPagerChange(++mCurrentPosition);
                    mViewPager.setCurrentItem(mCurrentPosition);
                }
                break;
            default:
                break;
        }
    }
}
