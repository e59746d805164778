/*
 * Shows one category's keyword list, passed in through the fragment arguments, as a three-column
 * grid and forwards taps to the hosting search activity. newInstance stores the list under "list"
 * and initView reads it back under the same key, so the two keys must stay in step. A tap either
 * asks CommonListDiaPresenter for the common documents or writes the keyword into the activity's
 * search_param and then starts its series lookup.
 */
package com.brinodex.www.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.adapter.main.SearchSeriesTextAdapter;
import com.brinodex.www.base.IBaseFragment;
import com.brinodex.www.bean.main.SearchCategoryBean;
import com.brinodex.www.presenter.main.CommonListDiaPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * One category page of SearchTabNewActivity: its keywords in a grid. A keyword is searched like a
 * typed word; 常用资料 opens the common documents list.
 */
public class SearchFragment extends IBaseFragment {

    /**
     * Keywords of this page, read back from the arguments in initView and handed to the grid
     * adapter.
     */
    private ArrayList<SearchCategoryBean.DataBean.ListBean> mList;

    public static SearchFragment newInstance(ArrayList<SearchCategoryBean.DataBean.ListBean> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mList = (ArrayList<SearchCategoryBean.DataBean.ListBean>) getArguments().getSerializable("list");
        RecyclerView recyclerRv = rootView.findViewById(R.id.recycler_rv);
        recyclerRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        final SearchSeriesTextAdapter adapter = new SearchSeriesTextAdapter(R.layout.item_search_series_text, mList);
        recyclerRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The cast requires the host to be SearchTabNewActivity; under any other host it
                // throws ClassCastException here.
                SearchTabNewActivity activity = (SearchTabNewActivity) getActivity();
                String name = adapter.getItem(position).getName();
                if ("常用资料".equals(name)) {
                    // The activity shows the list in CommonListDialog when it arrives.
                    new CommonListDiaPresenter(activity).CommonListDia();
                } else {
                    // search_param is written first, so it already holds the tapped word when
                    // getSeriesModelDate runs.
                    activity.search_param = name;
                    activity.getSeriesModelDate(name);
                }
            }
        });
    }

    @Override
    public void initData() {

    }
}
