/*
 * Keeps a user-editable list of product standards for one series model and spec, and shows each
 * standard as a tab with its own ProductDetailFragment page in a ViewPager. initSeriesID must run
 * before initData, because the SharedPreferences key is built from those two IDs. initData loads
 * the list as JSON from that key, seeding one default entry when nothing is stored. It then builds
 * one tab and one page per entry, keeps the tabs and pages following each other, and attaches
 * long-click handlers to the tab views. Adding, renaming and deleting go through dialog fragments,
 * and each change rewrites the whole list to storage.
 */
package com.brinodex.www.new_version.fragment.product_standard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinodex.www.R;
import com.brinodex.www.new_version.base.BaseFragment;
import com.brinodex.www.new_version.dialog_frag.standard.AddStandardDialogFragment;
import com.brinodex.www.new_version.dialog_frag.standard.DeleteStandardDialogFragment;
import com.brinodex.www.new_version.fragment.product_detail.ProductDetailFragment;
import com.brinodex.www.new_version.view.MuiltsViewPager;
import com.ym.ymbasic.util.LogUtils;
import com.ym.ymbasic.util.SharePreferHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ProductStandardFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    MuiltsViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mMyTablayou;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    private Gson gson;
    private String mProductStandardSp;
    /**
     * Index i in this list, in fragmentList and in the tab strip all describe the same standard.
     * Every add and delete updates all three at the same index.
     */
    private List<ProductStandardBean> mProductStandardList = new ArrayList<>();
    /**
     * Together with mSeriesSpecID, this forms the preference key and is passed to every page.
     */
    private String mSeriesModelID;
    private int mSeriesSpecID;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private StandaryPagerAdapter viewPageAdapter;
    /**
     * Index of the page to show. It stays 0 at load and moves to the newest page after an add.
     */
    private int mCurrentTab = 0;

    public void initSeriesID(String mSeriesModelID, int mSeriesSpecID) {
        this.mSeriesModelID = mSeriesModelID;
        this.mSeriesSpecID = mSeriesSpecID;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        rlAdd.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddStandard();
            }
        });
    }

    private void showAddStandard() {
        //显示添加标准dialog
        AddStandardDialogFragment mAddStandardFragment = new AddStandardDialogFragment();
        mAddStandardFragment.show(getSupportFragmentManager(), "AddStandard");
        //添加标准回调
        mAddStandardFragment.setOnStandardAddListener(new AddStandardDialogFragment.OnStandardAddListener() {
            @Override
            public void onStandardAdd(String standard) {
                LogUtils.e("添加标准：" + standard);
                // The stored value "0" is what a later initData passes to this standard's page.
                // The page created right now gets "-1" instead.
                ProductStandardBean bean = new ProductStandardBean();
                bean.setStandardName(standard);
                bean.setStandardValue("0");
                mProductStandardList.add(bean);
                String json = gson.toJson(mProductStandardList);
                // The whole list is serialized and stored again, not just the new entry.
                SharePreferHelper.setStringValues(mProductStandardSp, json);

                ProductDetailFragment standardFragment = new ProductDetailFragment();
                standardFragment.initSeriesID(mSeriesModelID, mSeriesSpecID, "-1");
                fragmentList.add(standardFragment);
                // The adapter is notified only after the fragment is added, so it sees the new
                // count.
                viewPageAdapter.notifyDataSetChanged();

                TabLayout.Tab newTab = mMyTablayou.newTab().setText(standard);
                mMyTablayou.addTab(newTab);
                // The loop in initData only covered the tabs that existed then, so each added tab
                // needs its long-click handler attached here.
                attachTabLongClick(newTab);

                // The new page is the last one. With two existing standards, the new one lands at
                // index 2.
                mCurrentTab = fragmentList.size() - 1;
                mViewPager.setCurrentItem(mCurrentTab);
            }
        });
    }

    @Override
    public void initData() {
        // For model "M1" and spec 5, the key is "M1-ProductStandard-5".
        mProductStandardSp = mSeriesModelID + "-" + "ProductStandard" + "-" + mSeriesSpecID;
        //首先初始化标准
        String sp = SharePreferHelper.getStrValues(mProductStandardSp, "");
        gson = new Gson();
        // When nothing is stored, the list is seeded with one default entry of value "0" and saved
        // at once, so later loads find it.
        if (sp == null || TextUtils.isEmpty(sp)) {
            ProductStandardBean bean = new ProductStandardBean();
            bean.setStandardName("国标");
            bean.setStandardValue("0");
            mProductStandardList.add(bean);
            String json = gson.toJson(mProductStandardList);
            SharePreferHelper.setStringValues(mProductStandardSp, json);
        } else {
            //有sp数据 解析gson
            mProductStandardList = gson.fromJson(sp, new TypeToken<List<ProductStandardBean>>() {
            }.getType());
        }
        //初始化标准Fragment
        for (int i = 0; i < mProductStandardList.size(); i++) {
            LogUtils.e("标准位置：" + i + " 标准名：" + mProductStandardList.get(i).getStandardName());
            ProductDetailFragment standardFragment = new ProductDetailFragment();
            // Each page receives the stored standard value of its entry.
            standardFragment.initSeriesID(mSeriesModelID, mSeriesSpecID, mProductStandardList.get(i).getStandardValue());
            fragmentList.add(standardFragment);
            mMyTablayou.addTab(mMyTablayou.newTab().setText(mProductStandardList.get(i).getStandardName()));
        }

        // The adapter is created only after fragmentList holds a page for every entry.
        viewPageAdapter = new StandaryPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(viewPageAdapter);
        mViewPager.setCurrentItem(mCurrentTab);

        // MyTablayou与ViewPager同步
        mMyTablayou.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the page at the same index.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // viewPager加载监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt returns null for a position outside the tab range, so the tab is
                // selected only when it exists.
                if (mMyTablayou.getTabAt(position) != null) {
                    mMyTablayou.getTabAt(position).select();
                }
            }
        });
        //监听TabLayout的长按事件
        int tabCount = mMyTablayou.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            //获得tab
            final TabLayout.Tab tab = mMyTablayou.getTabAt(i);
            if (tab == null) {
                // This returns from initData rather than skipping one tab, so tabs after a missing
                // one get no long-click handler.
                return;
            }

            Class<? extends TabLayout.Tab> tabClass = tab.getClass();
            try {
                // The tab's view is read from its field named "view" by reflection. If that field
                // is missing or cannot be read, the exception is printed and this tab gets no
                // handler.
                Field tabView = tabClass.getDeclaredField("view");
                tabView.setAccessible(true);
                final View view = (View) tabView.get(tab);

                if (view == null) {
                    return;
                }

                // The handler does not use this tag. It reads tab.getPosition() at click time, so
                // the index stays right after earlier tabs are removed.
                view.setTag(i);
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        LogUtils.e("--------onLongClick--------");
                        int position = tab.getPosition();
                        LogUtils.e("长安点击 ； " + position);
                        // 长按 逻辑处理
                        if (mMyTablayou.getTabCount() > 1) {
                            onTabLongClick(position);
                        }
                        // Returning false leaves the long click unconsumed.
                        return false;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives a single tab the same long-click handling that initData's loop gives the starting
     * tabs, so every tab added later behaves the same way.
     */
    private void attachTabLongClick(final TabLayout.Tab tab) {
        try {
            Field tabView = tab.getClass().getDeclaredField("view");
            tabView.setAccessible(true);
            View view = (View) tabView.get(tab);
            if (view == null) {
                return;
            }
            view.setTag(tab.getPosition());
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = tab.getPosition();
                    if (mMyTablayou.getTabCount() > 1) {
                        onTabLongClick(position);
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the rename/delete dialog for the standard at position. The dialog receives the name
     * and index in a Bundle, and its callbacks hand back the index to act on.
     */
    private void onTabLongClick(int position) {
        DeleteStandardDialogFragment mDeleteStandardDialogFragment = new DeleteStandardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("StandardName", mProductStandardList.get(position).getStandardName());
        bundle.putInt("StandardPosition", position);
        mDeleteStandardDialogFragment.setArguments(bundle);
        mDeleteStandardDialogFragment.show(getSupportFragmentManager(), "DeleteStandard");
        mDeleteStandardDialogFragment.setOnStandardAddListener(new DeleteStandardDialogFragment.OnStandardAddListener() {
            @Override
            public void onStandardChange(String standard, int position) {
                // A rename changes the tab text and the list entry and then saves the list. The
                // tab's page is left as it was.
                mMyTablayou.getTabAt(position).setText(standard);
                mProductStandardList.get(position).setStandardName(standard);
                String json = gson.toJson(mProductStandardList);
                SharePreferHelper.setStringValues(mProductStandardSp, json);
            }

            @Override
            public void onStandardDelete(int position) {
                // A delete removes the same index from the tabs, the pages and the stored list.
                // Later entries shift down by one, so deleting index 1 of A, B, C leaves A, C with
                // C at index 1.
                mMyTablayou.removeTab(mMyTablayou.getTabAt(position));
                fragmentList.remove(position);
                viewPageAdapter.notifyDataSetChanged();
                mProductStandardList.remove(position);
                String json = gson.toJson(mProductStandardList);
                SharePreferHelper.setStringValues(mProductStandardSp, json);
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_product_standard;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public View getTitleView() {
        return null;
    }

}
