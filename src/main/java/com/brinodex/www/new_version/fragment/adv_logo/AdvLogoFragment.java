/*
 * Shows up to ten company logos in a fixed grid of rounded image views and turns a tap on one into
 * a visit to that company's factory list. The logo entries come in through the constructor.
 * initData walks them, loads each logo URL with Glide into the slot chosen by the entry's index
 * modulo ten, makes that slot visible and keeps the entry in a matching field. onClick reads the
 * kept entry for the tapped slot, reports the tap to the server through addTabClickNum, then
 * passes the company id and name on to FactoryListActivity.
 */
package com.brinodex.www.new_version.fragment.adv_logo;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.brinodex.www.R;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.new_version.activity.factory_list.FactoryListActivity;
import com.brinodex.www.new_version.base.BaseFragment;
import com.brinodex.www.new_version.fragment.home.factory.CompanyLogoBean;
import com.brinodex.www.new_version.http.MyHttp;
import com.brinodex.www.utils.SpUtils;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;
import com.ym.ymbasic.util.LogUtils;
import com.ym.ymbasic.util.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class AdvLogoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Ten logo slots, filled by the view binder from the ids of the same number; slot n shows the
     * entry stored in mAdLogoBean n.
     */
    @BindView(R.id.qiv_logo_1)
    QMUIRadiusImageView qivLogo1;
    @BindView(R.id.qiv_logo_2)
    QMUIRadiusImageView qivLogo2;
    @BindView(R.id.qiv_logo_3)
    QMUIRadiusImageView qivLogo3;
    @BindView(R.id.qiv_logo_4)
    QMUIRadiusImageView qivLogo4;
    @BindView(R.id.qiv_logo_5)
    QMUIRadiusImageView qivLogo5;
    @BindView(R.id.qiv_logo_6)
    QMUIRadiusImageView qivLogo6;
    @BindView(R.id.qiv_logo_7)
    QMUIRadiusImageView qivLogo7;
    @BindView(R.id.qiv_logo_8)
    QMUIRadiusImageView qivLogo8;
    @BindView(R.id.qiv_logo_9)
    QMUIRadiusImageView qivLogo9;
    @BindView(R.id.qiv_logo_10)
    QMUIRadiusImageView qivLogo10;
    /**
     * HTTP helper used only by addTabClickNum to post click counts.
     */
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * Logo entries for this page, read in order by initData; the no-argument constructor supplies
     * an empty list, which leaves every slot untouched.
     */
    private final List<CompanyLogoBean.DataBean> adLogoList;
    private final int currentPagerPosition;
    /**
     * Entry currently shown in each slot, 01 to 10; each stays null until initData reaches an
     * index that maps to it, and onClick reads it only when the matching view is VISIBLE.
     */
    private CompanyLogoBean.DataBean mAdLogoBean01;
    private CompanyLogoBean.DataBean mAdLogoBean02;
    private CompanyLogoBean.DataBean mAdLogoBean03;
    private CompanyLogoBean.DataBean mAdLogoBean04;
    private CompanyLogoBean.DataBean mAdLogoBean05;
    private CompanyLogoBean.DataBean mAdLogoBean06;
    private CompanyLogoBean.DataBean mAdLogoBean07;
    private CompanyLogoBean.DataBean mAdLogoBean08;
    private CompanyLogoBean.DataBean mAdLogoBean09;
    private CompanyLogoBean.DataBean mAdLogoBean10;

    /**
     * Layout inflated for this fragment, in which the binder looks up the ten qiv_logo ids.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_adv_logo;
    }

    /**
     * Returns null, so no view is offered to the base class as a loading target.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Builds a fragment with no entries and position 0; initData then loops zero times and no slot
     * is shown or stored.
     */
    public AdvLogoFragment() {
        this(new ArrayList<CompanyLogoBean.DataBean>(), 0);
    }

    /**
     * The list is kept by reference, so changes made to it before initData runs are what get
     * displayed.
     */
    public AdvLogoFragment(List<CompanyLogoBean.DataBean> adLogoList, int currentPagerPosition) {
        this.adLogoList = adLogoList;
        this.currentPagerPosition = currentPagerPosition;
    }

    /**
     * Registers this fragment as the click listener of all ten slots; without it onClick is never
     * reached for them.
     */
    @Override
    public void initView() {
        qivLogo1.setOnClickListener(this);
        qivLogo2.setOnClickListener(this);
        qivLogo3.setOnClickListener(this);
        qivLogo4.setOnClickListener(this);
        qivLogo5.setOnClickListener(this);
        qivLogo6.setOnClickListener(this);
        qivLogo7.setOnClickListener(this);
        qivLogo8.setOnClickListener(this);
        qivLogo9.setOnClickListener(this);
        qivLogo10.setOnClickListener(this);
    }

    /**
     * Fills slots from adLogoList: each index i from 0 to size-1 goes to slot (i % 10) + 1. With 7
     * entries, indices 0..6 fill slots 1..7 and slots 8..10 keep their prior state; indices that
     * differ by ten share a slot, and the later index is the one left stored and loaded.
     */
    @Override
    public void initData() {
        int startPosition = 0;
        int lastPagePosition = (adLogoList.size() / 10);
        int endPosition = adLogoList.size();
        LogUtils.e("广告轮播-logo startPosition:" + startPosition);
        LogUtils.e("广告轮播-logo endPosition:" + endPosition);
        for (int i = startPosition; i < endPosition; i++) {
            // The remainder picks the slot; i is never negative, so it is always 0..9 and default
            // is never taken.
            switch (i % 10) {
                case 0:
                    // Glide loads the image asynchronously; the view is made visible and the entry
                    // stored in the same step, which is what lets onClick rely on the visibility
                    // check.
                    Glide.with(UIUtils.getContext()).load(adLogoList.get(i).getLogo()).into(qivLogo1);
                    qivLogo1.setVisibility(View.VISIBLE);
                    mAdLogoBean01 = adLogoList.get(i);
                    break;
                case 1:
                    Glide.with(UIUtils.getContext()).load(adLogoList.get(i).getLogo()).into(qivLogo2);
                    qivLogo2.setVisibility(View.VISIBLE);
                    mAdLogoBean02 = adLogoList.get(i);
                    break;
                case 2:
                    Glide.with(UIUtils.getContext()).load(adLogoList.get(i).getLogo()).into(qivLogo3);
                    qivLogo3.setVisibility(View.VISIBLE);
                    mAdLogoBean03 = adLogoList.get(i);
                    break;
                case 3:
                    Glide.with(UIUtils.getContext()).load(adLogoList.get(i).getLogo()).into(qivLogo4);
                    qivLogo4.setVisibility(View.VISIBLE);
                    mAdLogoBean04 = adLogoList.get(i);
                    break;
                case 4:
                    Glide.with(UIUtils.getContext()).load(adLogoList.get(i).getLogo()).into(qivLogo5);
                    qivLogo5.setVisibility(View.VISIBLE);
                    mAdLogoBean05 = adLogoList.get(i);
                    break;
                case 5:
                    Glide.with(UIUtils.getContext()).load(adLogoList.get(i).getLogo()).into(qivLogo6);
                    qivLogo6.setVisibility(View.VISIBLE);
                    mAdLogoBean06 = adLogoList.get(i);
                    break;
                case 6:
                    Glide.with(UIUtils.getContext()).load(adLogoList.get(i).getLogo()).into(qivLogo7);
                    qivLogo7.setVisibility(View.VISIBLE);
                    mAdLogoBean07 = adLogoList.get(i);
                    break;
                case 7:
                    Glide.with(UIUtils.getContext()).load(adLogoList.get(i).getLogo()).into(qivLogo8);
                    qivLogo8.setVisibility(View.VISIBLE);
                    mAdLogoBean08 = adLogoList.get(i);
                    break;
                case 8:
                    Glide.with(UIUtils.getContext()).load(adLogoList.get(i).getLogo()).into(qivLogo9);
                    qivLogo9.setVisibility(View.VISIBLE);
                    mAdLogoBean09 = adLogoList.get(i);
                    break;
                case 9:
                    Glide.with(UIUtils.getContext()).load(adLogoList.get(i).getLogo()).into(qivLogo10);
                    qivLogo10.setVisibility(View.VISIBLE);
                    mAdLogoBean10 = adLogoList.get(i);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Left empty; the fragment has no presenter and does its work in initView, initData and
     * onClick.
     */
    @Override
    public void initPresenter() {

    }

    /**
     * Returns null, so no title view is supplied to the base class.
     */
    @Override
    public View getTitleView() {
        return null;
    }

    /**
     * Maps the tapped view's id to its slot; a slot acts only if it is VISIBLE, and then the click
     * is posted and FactoryListActivity is handed to readyGo with FactoryID (the company id as a
     * decimal string) and FactoryName. For example, an entry with c_id 42 yields FactoryID "42".
     */
    @Override
    public void onClick(View v) {
        // A fresh bundle per tap holds the extras for the next screen; it stays empty in any
        // branch that does nothing.
        Bundle intent = new Bundle();
        switch (v.getId()) {
            case R.id.qiv_logo_1:
                if (qivLogo1.getVisibility() == View.VISIBLE) {
                    // The count request is fire-and-forget; navigation goes ahead without waiting
                    // for it or knowing whether it succeeded.
                    addTabClickNum(mAdLogoBean01.getC_id());
                    intent.putString("FactoryID", String.valueOf(mAdLogoBean01.getC_id()));
                    intent.putString("FactoryName", mAdLogoBean01.getName());
                    readyGo(FactoryListActivity.class, intent);
                }
                break;
            case R.id.qiv_logo_2:
                if (qivLogo2.getVisibility() == View.VISIBLE) {
                    addTabClickNum(mAdLogoBean02.getC_id());
                    intent.putString("FactoryID", String.valueOf(mAdLogoBean02.getC_id()));
                    intent.putString("FactoryName", mAdLogoBean02.getName());
                    readyGo(FactoryListActivity.class, intent);
                }
                break;
            case R.id.qiv_logo_3:
                if (qivLogo3.getVisibility() == View.VISIBLE) {
                    addTabClickNum(mAdLogoBean03.getC_id());
                    intent.putString("FactoryID", String.valueOf(mAdLogoBean03.getC_id()));
                    intent.putString("FactoryName", mAdLogoBean03.getName());
                    readyGo(FactoryListActivity.class, intent);
                }
                break;
            case R.id.qiv_logo_4:
                if (qivLogo4.getVisibility() == View.VISIBLE) {
                    addTabClickNum(mAdLogoBean04.getC_id());
                    intent.putString("FactoryID", String.valueOf(mAdLogoBean04.getC_id()));
                    intent.putString("FactoryName", mAdLogoBean04.getName());
                    readyGo(FactoryListActivity.class, intent);
                }
                break;
            case R.id.qiv_logo_5:
                if (qivLogo5.getVisibility() == View.VISIBLE) {
                    addTabClickNum(mAdLogoBean05.getC_id());
                    intent.putString("FactoryID", String.valueOf(mAdLogoBean05.getC_id()));
                    intent.putString("FactoryName", mAdLogoBean05.getName());
                    readyGo(FactoryListActivity.class, intent);
                }
                break;
            case R.id.qiv_logo_6:
                if (qivLogo6.getVisibility() == View.VISIBLE) {
                    addTabClickNum(mAdLogoBean06.getC_id());
                    intent.putString("FactoryID", String.valueOf(mAdLogoBean06.getC_id()));
                    intent.putString("FactoryName", mAdLogoBean06.getName());
                    readyGo(FactoryListActivity.class, intent);
                }
                break;
            case R.id.qiv_logo_7:
                if (qivLogo7.getVisibility() == View.VISIBLE) {
                    addTabClickNum(mAdLogoBean07.getC_id());
                    intent.putString("FactoryID", String.valueOf(mAdLogoBean07.getC_id()));
                    intent.putString("FactoryName", mAdLogoBean07.getName());
                    readyGo(FactoryListActivity.class, intent);
                }
                break;
            case R.id.qiv_logo_8:
                if (qivLogo8.getVisibility() == View.VISIBLE) {
                    addTabClickNum(mAdLogoBean08.getC_id());
                    intent.putString("FactoryID", String.valueOf(mAdLogoBean08.getC_id()));
                    intent.putString("FactoryName", mAdLogoBean08.getName());
                    readyGo(FactoryListActivity.class, intent);
                }
                break;
            case R.id.qiv_logo_9:
                if (qivLogo9.getVisibility() == View.VISIBLE) {
                    addTabClickNum(mAdLogoBean09.getC_id());
                    intent.putString("FactoryID", String.valueOf(mAdLogoBean09.getC_id()));
                    intent.putString("FactoryName", mAdLogoBean09.getName());
                    readyGo(FactoryListActivity.class, intent);
                }
                break;
            case R.id.qiv_logo_10:
                if (qivLogo10.getVisibility() == View.VISIBLE) {
                    addTabClickNum(mAdLogoBean10.getC_id());
                    intent.putString("FactoryID", String.valueOf(mAdLogoBean10.getC_id()));
                    intent.putString("FactoryName", mAdLogoBean10.getName());
                    readyGo(FactoryListActivity.class, intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加点击企业logo计数
     */
    public void addTabClickNum(int companyId) {
        // Sends company_id as a decimal string and uid from SpUtils as request parameters to
        // companyClickUrl.
        String get_company_logo_url = MyHttp.companyClickUrl;
        Map<String, String> param = new HashMap<>();
        param.put("company_id", companyId + "");
        param.put("uid", SpUtils.getUserID());
        // Every callback is empty, so the response, HTTP errors and IO failures are all ignored
        // and nothing is shown to the user.
        okHttpHelper.post(get_company_logo_url, param, new BaseCallback<BaseBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
