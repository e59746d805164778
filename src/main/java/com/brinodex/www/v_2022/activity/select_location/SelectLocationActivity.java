/*
 * initData hands the ClassID extra to SelectLocationPresenter. The presenter answers through
 * showLocation with the class's areas for the letter-indexed IndexableLayout, and through
 * onShowHotArea with the hot areas for a grid above it. Both lists end in onCityChoose, which
 * returns the chosen name as the "city" extra with RESULT_OK and closes the screen. The back
 * button only calls finish, so the caller gets RESULT_CANCELED.
 */
package com.brinodex.www.v_2022.activity.select_location;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brinodex.www.R;
import com.brinodex.www.adapter.store.ContactAdapter;
import com.brinodex.www.bean.search.AreaBean;
import com.brinodex.www.new_version.base.BaseActivity;
import com.brinodex.www.new_version.fragment.main.main_top.HomeLocationBean;
import com.ym.ymbasic.netstatus.NetUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * Area picker of a class (extras ClassID, CurrentArea): the hot areas on top and every area of the
 * class indexed by letter. Choosing one returns its abbreviation as "city".
 */
public class SelectLocationActivity extends BaseActivity implements ISelectLocation, View.OnClickListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;

    /**
     * Loads both lists and calls back into this activity through ISelectLocation.
     */
    private SelectLocationPresenter presenter;
    private ContactAdapter mAdapter;
    /**
     * Backing list of HotAdapter; its contents are replaced in onShowHotArea and read on each
     * bind.
     */
    private final List<AreaBean> mHotList = new ArrayList<>();
    private RecyclerView rcvHot;
    /**
     * Container of the hot grid, hidden when no hot area is returned.
     */
    private View llHot;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_location;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public View getTitleView() {
        return llTitle;
    }

    @Override
    public void initPresenter() {
        presenter = new SelectLocationPresenter(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("选择产地");
        llLeft.setOnClickListener(this);
        llHot = findViewById(R.id.ll_hot);
        rcvHot = findViewById(R.id.rcv_hot);
        rcvHot.setLayoutManager(new GridLayoutManager(this, 4));
        rcvHot.setAdapter(new HotAdapter());

        mAdapter = new ContactAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        // A row of the indexed list passes the entity's area down the same path a hot area takes.
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<AreaBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, AreaBean entity) {
                onCityChoose(entity.getArea());
            }
        });
    }

    @Override
    public void initData() {
        String currentArea = getIntent().getStringExtra("CurrentArea");
        // Shows "当前：" followed by the CurrentArea extra, or nothing when the extra is absent.
        tvRight.setText(currentArea == null ? "" : "当前：" + currentArea);
        presenter.init(getIntent().getStringExtra("ClassID"));
    }

    @Override
    public void showLocation(List<HomeLocationBean.DataBean> locationList) {
        // Each location becomes an AreaBean indexed by its abbreviation, which IndexableLayout
        // uses to place it under a letter.
        List<AreaBean> areas = new ArrayList<>();
        for (HomeLocationBean.DataBean location : locationList) {
            AreaBean area = new AreaBean();
            area.setFieldIndexBy(location.getAbbreviation());
            areas.add(area);
        }
        mAdapter.setDatas(areas);
    }

    @Override
    public void onShowHotArea(HotAreaBean hotAreaBean) {
        mHotList.clear();
        // getData() must not be null here, because addAll of null throws NullPointerException. An
        // empty list hides the grid.
        mHotList.addAll(hotAreaBean.getData());
        llHot.setVisibility(mHotList.isEmpty() ? View.GONE : View.VISIBLE);
        // The whole grid is redrawn because its list was replaced, not changed item by item.
        rcvHot.getAdapter().notifyDataSetChanged();
    }

    private void onCityChoose(String city) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        // The name travels under "city", and finish() then delivers it to the activity that
        // started this one for a result.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_left) {
            finish();
        }
    }

    /**
     * Network changes are ignored on this screen.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    /** The hot areas, four to a row. */
    private class HotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_all_city, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView tvCity = holder.itemView.findViewById(R.id.tv_city);
            String city = mHotList.get(position).getArea();
            tvCity.setText(city);
            // A new listener is set on every bind, so a recycled row returns the city of its
            // current position.
            tvCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCityChoose(city);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mHotList.size();
        }
    }
}
