/*
 * Hosts one page of the home series list. The series id comes in through the fragment arguments,
 * and initPresenter hands it to a new SeriesListPresenter that starts the request. The presenter
 * then calls back showSeriesList with a ready adapter. Tapping a type records the click and asks
 * the presenter whether the type exists, and only a positive answer reaches goSeriesPage, which
 * opens MaterialActivity.
 */
package com.brinodex.www.new_version.fragment.home.series_list;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.material_all.MaterialActivity;
import com.brinodex.www.new_version.activity.price_list.PriceListActivity;
import com.brinodex.www.new_version.base.BaseFragment;
import com.brinodex.www.new_version.bean.IsexistBean;

public class SeriesListFragment extends BaseFragment implements ISeriesList {

    private String seriesId;
    private SeriesListPresenter presenter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    public SeriesListFragment() {
        this("");
    }

    /**
     * The id goes into the arguments bundle instead of a field, and initPresenter reads it back
     * from there.
     */
    public SeriesListFragment(String seriesId) {
        Bundle bundle = new Bundle();
        bundle.putString("seriesId", seriesId);
        setArguments(bundle);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_series_list;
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
    public void initPresenter() {
        seriesId = getArguments().getString("seriesId");
        presenter = new SeriesListPresenter(this);
        // Context and id are set on the presenter in this order because initSeriesID starts the
        // request whose success builds the adapter with the stored context.
        presenter.initContext(getActivity());
        presenter.initSeriesID(seriesId);
    }

    @Override
    public void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        // recyclerview触摸监听
        recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 价格表输入框失去焦点 (Main2Activity hosts these pages too; it has no such box)
                if (getActivity() instanceof PriceListActivity) ((PriceListActivity) getActivity()).clearEtFouse();
                // Returning false leaves the touch to the list, so scrolling and taps keep
                // working.
                return false;
            }
        });
    }

    @Override
    public void showSeriesList(SeriesListAdapter adapter) {
        recyclerview.setAdapter(adapter);
        // 系列列表点击监听
        adapter.setOnItemClickListener(new SeriesListAdapter.OnItemClickListener() {
            @Override
            public void onItemSeriesClick(int position) {
            }

            @Override
            public void onItemTypeClick(int position, int p) {
                // The presenter's list is the same one the adapter shows, so the row position
                // indexes it directly.
                SeriesListBean.DataBean seriesBean = presenter.getSeriesBean(position);

                // 添加点击事件
                presenter.addSeriesClick(seriesBean.getSeries_type().get(p).getT_id());

                // 判断此分类是否存在
                presenter.getSeriesExist(seriesBean.getSeries_type().get(p));
            }
        });
    }

    @Override
    public void goSeriesPage(IsexistBean.DataBean seriesTypeBean) {
        // 跳转系列分类下的材料列表
        Intent intent = new Intent(getActivity(), MaterialActivity.class);
        intent.putExtra("SeriesID", "");
        // The names are taken from the server's existence reply, not from the tapped type.
        intent.putExtra("SeriesName", seriesTypeBean.getSeries_name());
        intent.putExtra("TypeName", seriesTypeBean.getType_name());
        startActivity(intent);
    }
}
