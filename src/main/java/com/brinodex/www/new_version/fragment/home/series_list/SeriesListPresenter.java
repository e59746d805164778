/*
 * Loads the series for one page, keeps them in a list shared with the adapter, and answers the
 * fragment's taps with network calls. initSeriesID picks the common-series request for the id
 * "common" and the plain series request for any other id. Both requests feed onShowSeriesList,
 * which refills the list and then either creates the adapter and hands it to the view once, or
 * tells the existing adapter to redraw. A type tap sends a click record and separately checks the
 * type name, calling goSeriesPage only on a positive reply.
 */
package com.brinodex.www.new_version.fragment.home.series_list;

import android.content.Context;
import android.net.Uri;

import com.brinodex.www.base.BaseBean;
import com.brinodex.www.new_version.bean.IsexistBean;
import com.brinodex.www.new_version.http.MyHttp;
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

public class SeriesListPresenter {

    // 页面接口
    private final ISeriesList iSeriesList;
    // 系列列表适配器
    private SeriesListAdapter adapter;
    // 系列列表集合
    private List<SeriesListBean.DataBean> mSeriesList = new ArrayList<>();
    // 当前上下文
    private Context mContext;
    // 网络请求
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    // 系列ID
    private String seriesId;

    public SeriesListPresenter(ISeriesList iSeriesList) {
        this.iSeriesList = iSeriesList;
    }

    /**
     * 初始化当前上下文
     */
    public void initContext(Context context) {
        // Must be set before the first successful load, since the adapter is built with this
        // context.
        this.mContext = context;
    }

    /**
     * 初始化系列ID
     * @param seriesId      系列ID
     */
    public void initSeriesID(String seriesId) {
        // The id is stored so that getCommonSeries can send it as pid.
        this.seriesId = seriesId;

        if (seriesId.equals("common")) {
            // 获取常用系列
            getCommonSeries();
        } else {
            // 获取系列列表
            getSeriesList(seriesId);
        }
    }

    /**
     * 获取常用系列
     */
    private void getCommonSeries() {
        String url = MyHttp.HomeCommonSeriesUrl;
        Map<String, String> map = new HashMap<>();
        map.put("uid", SpUtils.getUserID());
        // Unlike the plain series request, this one also sends the user id.
        map.put("pid", seriesId);
        okHttpHelper.post(url, map, new BaseCallback<SeriesListBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, SeriesListBean seriesListBean) {
                // Only code 1 with a non-empty data list changes the page; any other reply leaves
                // the current list as it is.
                if (seriesListBean.getCode() == 1) {
                    if (seriesListBean.getData() != null && seriesListBean.getData().size() > 0) {
                        // 显示系列列表
                        onShowSeriesList(seriesListBean.getData());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 显示系列列表
     * @param dataBeans     系列列表
     */
    private void onShowSeriesList(List<SeriesListBean.DataBean> dataBeans) {
        // Clearing before adding replaces the old series rather than appending to them, so row
        // positions match the new reply.
        mSeriesList.clear();
        mSeriesList.addAll(dataBeans);

        // 刷新列表
        if (adapter == null) {
            adapter = new SeriesListAdapter(mContext, mSeriesList);
            iSeriesList.showSeriesList(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取系列列表
     * @param seriesId      系列ID
     */
    public void getSeriesList(String seriesId) {
        String url = MyHttp.HomeSeriesListUrl;
        Map<String, String> map = new HashMap<>();
        map.put("pid", seriesId);
        okHttpHelper.post(url, map, new BaseCallback<SeriesListBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, SeriesListBean seriesListBean) {
                if (seriesListBean.getCode() == 1) {
                    if (seriesListBean.getData() != null && seriesListBean.getData().size() > 0) {
                        // 显示系列列表
                        onShowSeriesList(seriesListBean.getData());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 获取系列bean
     * @param position      系列位置
     * @return              系列bean
     */
    public SeriesListBean.DataBean getSeriesBean(int position) {
        // Positions come from the adapter, which shows this same list.
        return mSeriesList.get(position);
    }

    /**
     * 添加系列点击事件
     * @param seriesId      系列ID
     */
    public void addSeriesClick(int seriesId) {
        String url = MyHttp.AddSeriesClickUrl;
        Map<String, String> map = new HashMap<>();
        // The int is turned into text by concatenation, e.g. 42 becomes "42".
        map.put("series_id", seriesId+"");
        map.put("uid", SpUtils.getUserID());
        // The reply is not read, so this call never changes the page.
        okHttpHelper.post(url, map, new BaseCallback<BaseBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, BaseBean bean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 获取系列分类是否存在
     * @param seriesTypeBean    系列分类对象
     */
    public void getSeriesExist(SeriesListBean.DataBean.SeriesTypeBean seriesTypeBean) {
        // Uri.encode escapes the type name for the query (a space becomes %20), so a name with
        // spaces or non-ASCII letters stays one parameter.
        String url = MyHttp.IsexistUrl + "?name=" + Uri.encode(seriesTypeBean.getType_name());
        okHttpHelper.get(url, new BaseCallback<IsexistBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, IsexistBean isexistBean) {
                // Navigation needs both code 1 and non-null data; otherwise the tap has no visible
                // result.
                if (isexistBean.getCode() == 1) {
                    if (isexistBean.getData() != null) {
                        // 跳转系列分类页面
                        iSeriesList.goSeriesPage(isexistBean.getData());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }
}
