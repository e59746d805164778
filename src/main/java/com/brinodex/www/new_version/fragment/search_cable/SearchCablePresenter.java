/*
 * Loads the category tabs of the cable search screen and runs keyword searches. Both post to
 * server endpoints through the shared OkHttp helper and hand what comes back to the ISearchCable
 * view. getSearchTab stores and shows the tab list, and it builds the right-hand adapter on its
 * first successful load. setSeriesCurrentPager uses that adapter, so a successful getSearchTab
 * must come first. onSearch passes the raw response text and the search term to the view.
 */
package com.brinodex.www.new_version.fragment.search_cable;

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

public class SearchCablePresenter {

    private ISearchCable iSearchCable;
    //网络相关
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    //首页
    private List<SearchTabBean.DataBean> mSearchTabList = new ArrayList<>();
    private AllSearchTabAdapter homeAllTabAdapter;
    private int mCurrentPager = 0;

    public SearchCablePresenter(ISearchCable iSearchCable) {
        this.iSearchCable = iSearchCable;
    }

    //查询首页的类
    public void getSearchTab() {
        // The before, failure and error callbacks are empty, so a failed tab load leaves the
        // screen as it was and reports nothing.
        BaseCallback<SearchTabBean> homeClassCallBack = new BaseCallback<SearchTabBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, SearchTabBean searchTabBean) {
                // Only a code of "1" counts as success; any other code is ignored.
                if (searchTabBean.getCode().equals("1")) {
                    // Null or empty data keeps the previous list and views untouched.
                    if (searchTabBean.getData() != null && searchTabBean.getData().size() > 0) {
                        mSearchTabList = searchTabBean.getData();
                        //显示左边的类
                        iSearchCable.showSearchTab(mSearchTabList);
                        // The adapter is built once, from the list of the first successful load;
                        // later loads only ask it to refresh.
                        if (homeAllTabAdapter == null) {
                            //显示右边的类
                            homeAllTabAdapter = new AllSearchTabAdapter(mSearchTabList, 0);
                            iSearchCable.showRightRv(homeAllTabAdapter);
                        } else {
                            homeAllTabAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        };
        okHttpHelper.post(MyHttp.SearchTabUrl, new HashMap<String, String>(), homeClassCallBack);
    }

    /**
     * Throws NullPointerException if called before a successful tab load has created the adapter.
     */
    public void setSeriesCurrentPager(int position) {
        homeAllTabAdapter.setCurrentPager(position);
    }


    public void onSearch(final String mSearch) {
        // Area is sent empty and page is always "0", so only the term and the current user id
        // differ from one call to the next.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("search", mSearch);
        params.put("user_id", SpUtils.getUserID());
        params.put("area", "");
        params.put("page", "0");
        BaseCallback<String> callback = new BaseCallback<String>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Failures and errors are only logged; the view is never told about them.
                LogUtils.e("搜索结果：onFailure");
            }

            @Override
            public void onSuccess(Response response, String result) {
                LogUtils.e("搜索结果：onSuccess");
                // The response body goes to the view unparsed, together with the term this call
                // was made for.
                iSearchCable.haveSearchResult(result, mSearch);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LogUtils.e("搜索结果：onError：" + code);
            }
        };
        okHttpHelper.post(MyHttp.SearchUrl, params, callback);

    }

}
