/*
 * Drives a series search screen through the ISearchXl view. getSeries loads the series tabs,
 * onSearch sends a keyword for the current tab and fills the result list, and the click handlers
 * turn a chosen result into a tab switch. Each reply comes back through an OkHttpHelper callback,
 * and only the onSuccess bodies act, only when the server code is 200. mSearchTabList and
 * mSeriesSearchList are shared by all methods, so getSeries must succeed before onSearch,
 * setSeriesCurrentPager or a result click.
 */
package com.brinodex.www.new_version.activity.search_xl;

import com.brinodex.www.new_version.http.MyHttp;
import com.ym.ymbasic.util.LogUtils;
import com.brinodex.www.utils.SpUtils;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class SearchXlPreseenter {
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    private final ISearchXl iSearchXl;
    private SearchResultAdapter mSearchResultAdapter;
    private SearchSeriesAdapter mSeriesAdapter;
    private List<SearchSeriesBean.DataBean> mSearchTabList;
    /**
     * One list instance is kept for the presenter's whole life. onSearch clears and refills it
     * instead of replacing it, so the list handed to SearchResultAdapter stays the same object.
     */
    private List<SeriesSearchBean.DataBean> mSeriesSearchList = new ArrayList<>();//搜索结果列表
    public SearchXlPreseenter(ISearchXl iSearchXl) {
        this.iSearchXl = iSearchXl;
    }


    public void getSeries() {
        String url = MyHttp.SearchSeriesUrl;
        Map<String, String> params = new HashMap<>();
        // Asks for page 1 with a limit of 1000 at level 1, so all first-level series are expected
        // in one response.
        params.put("page", "1");
        params.put("limit", "1000");
        params.put("level", "1");

        okHttpHelper.post(url, params, new BaseCallback<SearchSeriesBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, SearchSeriesBean seriesTabBean) {
                // An empty or failed response leaves the previous tabs and adapter untouched.
                if (seriesTabBean.getCode() == 200 && seriesTabBean.getData() != null && seriesTabBean.getData().size() > 0) {
                    mSearchTabList = seriesTabBean.getData();
                    LogUtils.e("获取到系列列表：" + mSearchTabList.size());
                    iSearchXl.showSearchTab(mSearchTabList);

                    // The adapter is built once, starting on position 0, and handed to the view;
                    // later loads only notify it.
                    if (mSeriesAdapter == null) {
                        mSeriesAdapter = new SearchSeriesAdapter(mSearchTabList, 0);
                        iSearchXl.showRightRv(mSeriesAdapter);
                    } else {
                        mSeriesAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Precondition: getSeries has succeeded at least once, since mSeriesAdapter is only created
     * there.
     */
    public void setSeriesCurrentPager(int position) {
        mSeriesAdapter.setCurrentPager(position);
    }

    public void onSearch(String mSearch, int currentPosition) {
        String user_id = SpUtils.getUserID();

        String url = MyHttp.SeriesSearchUrl;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        // currentPosition must index the tabs loaded by getSeries; for a tab with id 7 the request
        // carries series_id "7".
        params.put("series_id", mSearchTabList.get(currentPosition).getId() + "");
        params.put("series_name", mSearch);

        okHttpHelper.post(url, params, new BaseCallback<SeriesSearchBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, SeriesSearchBean seriesSearchBean) {
                // An empty data list still counts as success and clears the shown results; a null
                // list leaves them as they are.
                if (seriesSearchBean.getCode() == 200 && seriesSearchBean.getData() != null) {
                    mSeriesSearchList.clear();
                    mSeriesSearchList.addAll(seriesSearchBean.getData());

                    // The first search creates and shows the adapter; later searches pass the new
                    // keyword and list to that same adapter.
                    if (mSearchResultAdapter == null) {
                        mSearchResultAdapter = new SearchResultAdapter(mSearch, mSeriesSearchList);
                        iSearchXl.onShowSearchResult(mSearchResultAdapter);
                    } else {
                        mSearchResultAdapter.setOnDataChange(mSearch, mSeriesSearchList);
                    }

                    // With 3 results the view is told true; with 0 it is told false.
                    if (mSeriesSearchList.size() > 0) {
                        iSearchXl.setSearchIsHaveResult(true);
                    } else {
                        iSearchXl.setSearchIsHaveResult(false);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Sends the typed text with the user id to the record endpoint; the reply is not used.
     */
    private void onRecordSearchContent(String content) {
        String user_id = SpUtils.getUserID();

        String url = MyHttp.SearchRecordUrl;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("content", content);

        okHttpHelper.post(url, params, new BaseCallback<String>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, String s) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 点击搜索结果，跳转到对应系列，需要将点击内容参数传递到对应Fragment，并显示
     *
     * @param position
     */
    public void onSearchResultClick(int position) {
        // position indexes the current results. The result's series_id is compared with every tab
        // id, and each matching tab index is passed to the view along with the result.
        SeriesSearchBean.DataBean searchResultBean = mSeriesSearchList.get(position);
        for (int i = 0; i < mSearchTabList.size(); i++) {
            if (searchResultBean.getSeries_id() == mSearchTabList.get(i).getId()) {
                iSearchXl.onShowSearchTab(i, searchResultBean);
            }
        }
    }

    /**
     * 1.没有搜索结果时，点击搜索按钮记录搜索历史内容，但不跳转界面
     * 2.有搜索结果时，点击搜索按钮跳转到第一个搜索结果，并清空搜索
     *
     * @param mSearch
     * @param currentPosition
     */
    public void onSearchClick(String mSearch, int currentPosition) {
        // This branches on what the last onSearch returned, not on mSearch itself.
        if (mSeriesSearchList.size() == 0) {
            //记录搜索内容
            onRecordSearchContent(mSearch);
            iSearchXl.setSearchIsHaveResult(false);
        } else {
            onSearchResultClick(0);
            iSearchXl.onClearSearch();
        }
    }
}
