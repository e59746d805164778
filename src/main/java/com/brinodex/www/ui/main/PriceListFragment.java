/*
 * Shows the prices of one series, whose id newInstance passes in the arguments bundle. initData
 * asks the presenter for that series, and the reply fills the left list with its entries and the
 * right list with the model prices of the first entry. Tapping a left row switches the right list
 * to that row's prices and logs the view for a logged-in user. The adjust picker offers -30 to 30
 * percent and rewrites the displayed spec price of each item in the current left row from its app
 * price.
 */
package com.brinodex.www.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brinodex.www.R;
import com.brinodex.www.adapter.main.PriceListLeftAdapter;
import com.brinodex.www.adapter.main.PriceListRightAdapter;
import com.brinodex.www.base.BaseRecyclerViewAdater;
import com.brinodex.www.base.IBaseFragment;
import com.brinodex.www.bean.main.PriceListBean;
import com.brinodex.www.presenter.PriceListPresenter;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.view.main.PriceListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PriceListFragment extends IBaseFragment implements PriceListView {

    @BindView(R.id.rv_left)
    RecyclerView mRvLeft;
    @BindView(R.id.rv_right)
    RecyclerView mRvRight;
    @BindView(R.id.tv_adjust)
    TextView mTvAdjust;

    private PriceListPresenter mPriceListPresenter;
    private PriceListLeftAdapter mPriceListLeftAdapter;
    private PriceListRightAdapter mPriceListRightAdapter;
    private int seriesId;
    private List<String> adjustData = new ArrayList<>();
    /**
     * A picker index, not a percentage: index 30 is the "0" entry of adjustData, so the picker
     * first opens at no adjustment.
     */
    private int mCurrentSelect = 30;
    /**
     * Index of the left row whose prices are shown on the right; the adjust picker changes only
     * this row.
     */
    private int mCurrentLeft = 0;
    private List<PriceListBean.DataBean> priceDatas = new ArrayList<>();
    /**
     * priceRightDatas.get(i) is the model price list of priceDatas.get(i), so both lists share
     * indices.
     */
    private List<List<PriceListBean.DataBean.ModelPriceBean>> priceRightDatas = new ArrayList<>();

    public static PriceListFragment newInstance(int seriesId) {
        Bundle args = new Bundle();
        args.putInt("seriesId", seriesId);
        PriceListFragment fragment = new PriceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_price_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without arguments, seriesId keeps its default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            seriesId = bundle.getInt("seriesId");
        }
        mPriceListPresenter = new PriceListPresenter(this);
        setList();
        initListener();
    }

    private void setList() {
        mRvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        mPriceListLeftAdapter = new PriceListLeftAdapter(mContext, R.layout.item_price_list_left, priceDatas);
        mRvLeft.setAdapter(mPriceListLeftAdapter);
        mPriceListLeftAdapter.bindToRecyclerView(mRvLeft);

        mRvRight.setLayoutManager(new LinearLayoutManager(mContext));
        // The right list starts empty until the first reply sets it.
        List<PriceListBean.DataBean.ModelPriceBean> list = new ArrayList<>();
        mPriceListRightAdapter = new PriceListRightAdapter(mContext, R.layout.item_price_list_right, list);
        DividerItemDecoration did = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        mRvRight.addItemDecoration(did);
        mRvRight.setAdapter(mPriceListRightAdapter);
    }

    @Override
    public void initData() {
        mPriceListPresenter.priceList(seriesId);
        adjustData.clear();
        // Builds 61 entries, "-30" through "30", so index i holds the value i - 30.
        for (int i = -30; i < 31; i++) {
            adjustData.add(String.valueOf(i));
        }
    }

    private void initListener() {

        mPriceListLeftAdapter.setOnItemClickListener(new BaseRecyclerViewAdater.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mCurrentLeft = position;
                mPriceListLeftAdapter.setChecked(position);
                mPriceListRightAdapter.setData(priceRightDatas.get(position));
                if (!SpUtils.getUserID().isEmpty()) {
                    mPriceListPresenter.homeModelLog(priceDatas.get(position).getId(),Integer.parseInt(SpUtils.getUserID()));
                }
                // Scrolls the new price list back to its top before refreshing it.
                mRvRight.scrollToPosition(0);
                mPriceListRightAdapter.notifyDataSetChanged();

            }
        });
    }

    @OnClick(R.id.rl_adjust)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_adjust:
                OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mTvAdjust.setText((adjustData.get(options1) + " % "));
                        // Remembered so the next opening of the picker starts at this choice.
                        mCurrentSelect = options1;
                        // For example, index 40 shows "10 %" and gives adjust = 10 / 100 + 1 =
                        // 1.1, so an app price of "200" becomes 220 and is stored as "220.00"; the
                        // ".00" pattern drops a leading zero, so 0.5 becomes ".50".
                        Float adjust = ((Float.parseFloat(adjustData.get(options1)) / 100) + 1.0f);
                        for (int i = 0; i < priceRightDatas.get(mCurrentLeft).size(); i++) {
                            // Each price is computed from the app price, not the current spec
                            // price, so choosing a new percentage replaces the last one instead of
                            // compounding it.
                            float app_price = Float.parseFloat(priceDatas.get(mCurrentLeft).getModel_price().get(i).getApp_price());
                            float price = adjust * app_price;
                            DecimalFormat df = new DecimalFormat(".00");
                            priceRightDatas.get(mCurrentLeft).get(i).setSpec_price(df.format(price));
                        }
                        mPriceListRightAdapter.notifyDataSetChanged();
                    }
                }).build();
                pvOptions.setPicker(adjustData, null, null);
                pvOptions.setTitleText("请选择");
                pvOptions.setSelectOptions(mCurrentSelect);
                pvOptions.show();
                break;
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onPriceListSuccess(PriceListBean bean) {
        priceDatas.clear();
        priceRightDatas.clear();
        priceDatas = bean.getData();
        for (int i = 0; i < bean.getData().size(); i++) {
            priceRightDatas.add(priceDatas.get(i).getModel_price());
        }
        // The right list then shows the first entry's prices after each load.
        mPriceListLeftAdapter.setData(priceDatas);
        mPriceListRightAdapter.setData(priceRightDatas.get(0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPriceListPresenter = null;
    }
}
