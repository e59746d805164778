/*
 * Shows one series in three lists: a horizontal sub-series list, a vertical type list on the left
 * and a price list. Each list is filled by an adapter that SeriesDetailPresenter hands back
 * through ISeriesDetail. Sub-series and type clicks go back to the presenter, while a price click
 * opens MaterialsDetailActivity. The series ID and the names to jump to travel in the fragment
 * arguments and are read in initPresenter, and loading starts in lazyLoad. EventBus events with a
 * matching series ID bring in search results and jump requests.
 */
package com.brinodex.www.new_version.activity.search_xl.series_detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.materials_detail.MaterialsDetailActivity;
import com.brinodex.www.new_version.activity.search_xl.event.SeriesGoTypeEvent;
import com.brinodex.www.new_version.activity.search_xl.event.SeriesSearchEvent;
import com.brinodex.www.new_version.view.BaseLazyLoadFragment;
import com.ym.ymbasic.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeriesDetailFragment extends BaseLazyLoadFragment implements ISeriesDetail {

    @BindView(R.id.rcy_left)
    RecyclerView rcyLeft;
    @BindView(R.id.rcy_price)
    RecyclerView rcyPrice;
    @BindView(R.id.rcy_series)
    RecyclerView rcySeries;

    private String mSeriesID;
    private String mNeedGoSeriesSonName;
    private String mNeedGoSeriesTypeName;

    private SeriesDetailPresenter presenter;

    /**
     * The no-argument constructor stores empty strings, so such a fragment matches no event that
     * has a non-empty series ID.
     */
    public SeriesDetailFragment() {
        this("", "", "");
    }

    public SeriesDetailFragment(String seriesID, String mNeedGoSeriesSonName, String mNeedGoSeriesTypeName) {
        // The values go into the arguments Bundle under fixed keys, so they outlive the
        // constructor and survive the system recreating the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("SeriesID", seriesID);
        bundle.putString("SonSeriesName", mNeedGoSeriesSonName);
        bundle.putString("TypeName", mNeedGoSeriesTypeName);
        setArguments(bundle);
    }

    @Override
    public void initPresenter() {
        // These keys must match the ones written in the constructor. The presenter is created only
        // after the fields are set.
        mSeriesID = getArguments().getString("SeriesID");
        mNeedGoSeriesSonName = getArguments().getString("SonSeriesName");
        mNeedGoSeriesTypeName = getArguments().getString("TypeName");
        presenter = new SeriesDetailPresenter(this);
    }

    @Override
    public void initView() {
        rcySeries.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rcyLeft.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rcyPrice.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
    }

    @Override
    public void initData() {
        // The guard is needed because EventBus rejects registering the same subscriber twice,
        // which a repeated initData call would otherwise do.
        if (!EventBus.getDefault().isRegistered(SeriesDetailFragment.this)) {
            EventBus.getDefault().register(SeriesDetailFragment.this);
        }
    }

    @Override
    public void onShowSeriesSon(SeriesSonAdapter seriesSonAdapter) {
        rcySeries.setAdapter(seriesSonAdapter);
        // A click forwards only the item position; the presenter resolves what it means.
        seriesSonAdapter.setOnItemClickListener(new SeriesSonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int seriesSonPosition) {
                presenter.onSeriesSonClick(seriesSonPosition);
            }
        });
    }

    @Override
    public void onSeriesTypeGoTop() {
        rcyLeft.scrollToPosition(0);
    }

    @Override
    public void onSeriesPriceGoTop() {
        rcyPrice.scrollToPosition(0);
    }

    @Override
    public void onShowSeriesType(SeriesTypeAdapter seriesTypeAdapter) {
        rcyLeft.setAdapter(seriesTypeAdapter);
        seriesTypeAdapter.setOnItemClickListener(new SeriesTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int seriesLeftPosition) {
                presenter.onSeriesTypeClick(seriesLeftPosition);
            }
        });
    }

    @Override
    public void onShowSeriesPrice(SeriesPriceAdapter seriesPriceAdapter) {
        rcyPrice.setAdapter(seriesPriceAdapter);
        seriesPriceAdapter.setOnItemClickListener(new SeriesPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int priceRightPosition) {
                // The presenter maps the clicked position to a spec ID. The name comes from the
                // presenter without any position.
                Intent intent = new Intent(getActivity(), MaterialsDetailActivity.class);
                intent.putExtra("MaterialsSpecID", presenter.getMaterialsSpecID(priceRightPosition));
                intent.putExtra("MaterialsName", presenter.getMaterialsTypeName());
                startActivity(intent);
            }
        });
    }

    //需要把提交的内容在Son Fragment中显示出来
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SeriesSearchEvent event) {
        // The ids are compared as text: series_id becomes a string by appending "", so id 12
        // matches mSeriesID "12". Fragments for other series ignore the event.
        if (mSeriesID.equals(event.getmSearchTabBean().getSeries_id() + "")) {
            presenter.onShowSearchResult(event.getmSearchTabBean());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoTypeThread(SeriesGoTypeEvent event) {
        LogUtils.e("需要跳转 - 当前系列：" + mSeriesID);
        LogUtils.e("需要跳转 - 需跳转系列：" + event.getSeriesID());

        // Only the fragment for the requested series acts; the others only log.
        if (mSeriesID.equals(event.getSeriesID())) {
            presenter.onGoSeriesType(event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering on destroy stops events from reaching a destroyed fragment. The guard
        // covers the case where initData never registered it.
        if (EventBus.getDefault().isRegistered(SeriesDetailFragment.this)) {
            EventBus.getDefault().unregister(SeriesDetailFragment.this);
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtils.e("系列- lazyLoad");
        // init receives the jump targets before the sub-series list is requested for this series.
        presenter.init(mNeedGoSeriesSonName, mNeedGoSeriesTypeName);
        presenter.getSeriesSonList(mSeriesID);
    }

    @Override
    protected void visibleReLoad() {
        LogUtils.e("系列- visibleReLoad");

        // Passes only the series ID to onInitialize, rather than repeating init and
        // getSeriesSonList.
        presenter.onInitialize(mSeriesID);
    }

    @Override
    protected void inVisibleRelease() {
        LogUtils.e("系列- inVisibleRelease");

    }

    @Override
    protected void resume() {
        LogUtils.e("系列- resume");

    }

    @Override
    protected void pause() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_series_detail;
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
