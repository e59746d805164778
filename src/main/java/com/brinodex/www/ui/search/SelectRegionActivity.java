/*
 * Builds a letter-indexed list from the comma-separated ALLDATA extra, shows the DATA extra as the
 * current area, and asks the server which of those areas are hot. Taps in the hot grid and in the
 * indexed list both go through choose, which returns the area name as "city" with RESULT_OK and
 * closes. The hot grid starts hidden and appears only once the server answers with code "1" and at
 * least one area; failures leave it hidden without any message.
 */
package com.brinodex.www.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.adapter.store.ContactAdapter;
import com.brinodex.www.adapter.store.ContactHeaderItemAdapter;
import com.brinodex.www.base.IBaseActivity;
import com.brinodex.www.bean.search.AreaBean;
import com.brinodex.www.new_version.http.MyHttp;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.v_2022.activity.select_location.HotAreaBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 选择地区: the areas of a category (ALLDATA, joined by commas) indexed by letter, the hot ones on
 * top; DATA is the area shown now. Choosing one returns it as "city".
 */
public class SelectRegionActivity extends IBaseActivity {
    public static final String DATA = "DATA";
    public static final String ALLDATA = "ALLDATA";

    /**
     * Backs the hot grid adapter; the server answer clears and refills this same list, then
     * notifies the adapter.
     */
    private final List<String> mHotList = new ArrayList<>();
    private ContactHeaderItemAdapter mHotAdapter;
    private ContactAdapter mAdapter;
    /**
     * Title above the hot grid, hidden while the hot list is empty.
     */
    private View mHotTitle;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_region;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("选择地区");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHotTitle = findViewById(R.id.tv_hot_title);
        RecyclerView rvHot = findViewById(R.id.rv_hot);
        // Four hot areas per row.
        rvHot.setLayoutManager(new GridLayoutManager(this, 4));
        mHotAdapter = new ContactHeaderItemAdapter(R.layout.item_region_hot, mHotList);
        rvHot.setAdapter(mHotAdapter);
        mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                choose(mHotList.get(position));
            }
        });
        mAdapter = new ContactAdapter(this);
        ((IndexableLayout) findViewById(R.id.indexable_layout)).setAdapter(mAdapter);
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<AreaBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, AreaBean entity) {
                choose(entity.getArea());
            }
        });
    }

    @Override
    public void initData() {
        String current = getIntent().getStringExtra(DATA);
        ((TextView) findViewById(R.id.tv_current)).setText("当前：" + (current == null ? "" : current));
        String all = getIntent().getStringExtra(ALLDATA);
        List<AreaBean> areas = new ArrayList<>();
        if (all != null && !all.isEmpty()) {
            // Each comma piece becomes one entry, e.g. "北京,上海" gives two; an empty piece between
            // commas, as in "a,,b", gives an entry with an empty name, while trailing empty pieces
            // are dropped by split.
            for (String name : all.split(",")) {
                AreaBean area = new AreaBean();
                // The name is the field the indexed list sorts and groups by letter.
                area.setFieldIndexBy(name);
                areas.add(area);
            }
        }
        mAdapter.setDatas(areas);
        // Hidden until a hot answer with at least one area arrives.
        mHotTitle.setVisibility(View.GONE);
        // No areas means nothing to rank, so no request is sent.
        if (areas.isEmpty()) {
            return;
        }
        //这些地区中的热门地区
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SpUtils.getUserID());
        // The whole comma string is sent as is, together with the stored user id.
        params.put("area", all);
        OkHttpHelper.getInstance().post(MyHttp.AreaIndexUrl, params, new BaseCallback<HotAreaBean>() {
            @Override
            public void onSuccess(Response response, HotAreaBean bean) {
                // Only code "1" with data replaces the hot list; any other answer keeps it as it
                // was.
                if ("1".equals(bean.getCode()) && bean.getData() != null) {
                    mHotList.clear();
                    for (AreaBean area : bean.getData()) {
                        mHotList.add(area.getArea());
                    }
                    mHotTitle.setVisibility(mHotList.isEmpty() ? View.GONE : View.VISIBLE);
                    mHotAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void choose(String city) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        // The caller receives the chosen name under "city"; leaving through iv_back finishes
        // without setting a result.
        setResult(RESULT_OK, intent);
        finish();
    }
}
