/*
 * Shows the entries handed in by its creator as a two-column grid. Tapping one opens
 * BusinessDisplayActivity with that entry's key_name as the search value. The list is fixed at
 * construction, and initView builds the adapter and click handler around it. The data and
 * presenter hooks are left empty.
 */
package com.brinodex.www.new_version.fragment.search_cable_text;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brinodex.www.R;
import com.brinodex.www.new_version.base.BaseFragment;
import com.brinodex.www.new_version.fragment.search_cable.SearchTabBean;
import com.brinodex.www.ui.search.BusinessDisplayActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchCableTxtFragment extends BaseFragment {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Final and never reassigned, so entries can change only by mutating this same list object.
     */
    private final List<SearchTabBean.DataBean.ListBean> searchList;
    private SearchCableTxtAdapter adapter;

    /**
     * Used by the system when it recreates the fragment; the list then starts empty.
     */
    public SearchCableTxtFragment() {
        this(new ArrayList<SearchTabBean.DataBean.ListBean>());
    }

    /**
     * The list arrives through this constructor. The adapter uses the same list object, so
     * both read the same entries.
     */
    public SearchCableTxtFragment(List<SearchTabBean.DataBean.ListBean> searchList) {

        this.searchList = searchList;
    }


    @Override
    public void initView() {
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Created here, so the adapter exists only once initView has run.
        adapter = new SearchCableTxtAdapter(searchList);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchCableTxtAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, BusinessDisplayActivity.class);
                // The index comes from the adapter's last bind and is read from the same list the
                // adapter shows, so both refer to the same entry.
                intent.putExtra(BusinessDisplayActivity.SEARCH, searchList.get(position).getKey_name());
                mContext.startActivity(intent);
            }
        });
    }




    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_search_cable_txt;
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
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }
}
