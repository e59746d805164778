/*
 * Posts a search keyword to the series-lookup endpoint and hands the outcome to an ISearchCableTxt
 * listener. A reply with code 1 and non-null data goes to onGoSeriesPricePage. Every other
 * outcome, whether a failure, an error or any other reply, calls onNoHavePricePage with the
 * original keyword.
 */
package com.brinodex.www.new_version.fragment.search_cable_text;

import com.brinodex.www.new_version.fragment.search_cable.SeriesSearchResultBean;
import com.brinodex.www.new_version.http.MyHttp;
import com.ym.ymbasic.util.LogUtils;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class SearchCableTxtPresenter {
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    private final ISearchCableTxt iSearchCableTxt;

    public SearchCableTxtPresenter(ISearchCableTxt iSearchCableTxt){

        this.iSearchCableTxt = iSearchCableTxt;
    }
    public void onGetIsShowPrice(final String  mSearch){
        String url = MyHttp.OnIsHaveSeriesUrl;
        Map<String,String> params = new HashMap<>();
        // The search text is sent unchanged as the form parameter keyword.
        params.put("keyword",mSearch);
        okHttpHelper.post(url, params, new BaseCallback<SeriesSearchResultBean>() {
                    @Override
                    public void onRequestBefore(Request request) {

                    }

                    @Override
                    public void onFailure(Request request, IOException e) {
                        LogUtils.e("搜索结果：onFailure");
                        // A network failure is handled like an empty result, so the listener still
                        // gets the keyword back.
                        iSearchCableTxt.onNoHavePricePage(mSearch);
                    }

                    @Override
                    public void onSuccess(Response response, SeriesSearchResultBean seriesSearchResultBean) {
                        LogUtils.e("搜索结果：onSuccess");
                        // Both checks are needed, because a code of 1 with null data would
                        // otherwise pass null to the listener.
                        if (seriesSearchResultBean.getCode()==1&&seriesSearchResultBean.getData()!=null){
                            iSearchCableTxt.onGoSeriesPricePage(seriesSearchResultBean.getData());
                        }else {
                            iSearchCableTxt.onNoHavePricePage(mSearch);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                     // A non-success HTTP response logs its status code, then falls back to the
                     // no-price path like the other failures.
                     LogUtils.e("搜索结果：onError："+code);
                     iSearchCableTxt.onNoHavePricePage(mSearch);
                    }
                }
        );
    }
}
