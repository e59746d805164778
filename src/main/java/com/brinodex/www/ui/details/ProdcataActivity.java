/*
 * Shows a shop's product catalogue as swipeable tabs, one page per category. initData fetches the
 * catalogue for SHOPEID. Both a "1" code and any other code end in showCatalogue, which toggles
 * the image area and the empty view. It then builds a ViewPager2 adapter over the list and links
 * the TabLayout so tab titles come from category names. A request failure only shows a toast and
 * leaves the views untouched.
 */
package com.brinodex.www.ui.details;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brinodex.www.R;
import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.IBaseActivity;
import com.brinodex.www.model.DetailsModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 产品目录: the shop's (SHOPEID, int) catalogue, a tab per category.
 */
public class ProdcataActivity extends IBaseActivity {

    /**
     * Visible only when the catalogue has at least one category.
     */
    LinearLayout ll_image;
    View view_empty;
    TabLayout tabLayout;
    ViewPager2 vp2;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_prodcata;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("产品目录");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        ApiManager.getInstance().shopCatalogue(getIntent().getIntExtra("SHOPEID", 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DetailsModel>() {
                    @Override
                    public void onNext(DetailsModel model) {
                        if ("1".equals(model.getCode())) {
                            showCatalogue(model.getData().getCatalogue());
                        } else {
                            onShowToast(model.getMsg());
                            // An empty list is passed so the empty view shows and the pager is
                            // reset to zero pages.
                            showCatalogue(new ArrayList<DetailsModel.DataBean.CatalogueBean>());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The views stay as they were and no retry is offered.
                        onShowToast("请求错误，请稍后重试！");
                    }
                });
    }

    /**
     * One final list backs both the adapter and the tab mediator, so page i and tab i always
     * describe catalogue entry i.
     */
    private void showCatalogue(final List<DetailsModel.DataBean.CatalogueBean> catalogue) {
        ll_image.setVisibility(catalogue.isEmpty() ? View.GONE : View.VISIBLE);
        view_empty.setVisibility(catalogue.isEmpty() ? View.VISIBLE : View.GONE);
        vp2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The images are copied into an ArrayList because newInstance stores them with
                // Bundle.putStringArrayList, which takes that type.
                return ProdcataFragment.newInstance(new ArrayList<>(catalogue.get(position).getImages()));
            }

            @Override
            public int getItemCount() {
                return catalogue.size();
            }
        });
        // attach runs after setAdapter because the mediator builds its tabs from the adapter's
        // item count. Each call attaches a new mediator.
        new TabLayoutMediator(tabLayout, vp2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(catalogue.get(position).getName());
            }
        }).attach();
    }
}
