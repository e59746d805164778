/*
 * Fetches the child entries of one home class for the stored user and feeds them to the view
 * through one adapter, created on the first successful load. Later loads refill the same list and
 * notify that adapter, so showHomeClass is called only once. The same list backs getClassBean and
 * addTabClickNum, which report taps back to the server.
 */
package com.brinodex.www.new_version.fragment.main_new.item_class;

import com.brinodex.www.base.BaseBean;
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

public class HomeItemClassPresenter {
    private final IHomeItemClass iHomeItemClass;
    /**
     * Shared by reference with the adapter; it is cleared and refilled, never replaced, so the
     * adapter sees every update.
     */
    private List<GetHomeClassBean.DataBean> mHomeClassList = new ArrayList<>();
    private HomeItemClassAdapter adapter;

    public HomeItemClassPresenter(IHomeItemClass iHomeItemClass) {
        this.iHomeItemClass = iHomeItemClass;
    }

    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    public void getHomeClass(int classId) {
        String url = MyHttp.GetHomeClassUrl;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("pid", "" + classId);

        okHttpHelper.post(url, params, new BaseCallback<GetHomeClassBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, GetHomeClassBean homeBannerBean) {
                // Cleared before the code check, so a response with a code other than 1 empties
                // the list without notifying an adapter that already exists.
                mHomeClassList.clear();
                if (homeBannerBean.getCode() == 1 && homeBannerBean.getData() != null) {
                    mHomeClassList.addAll(homeBannerBean.getData());
                    // On the first success the adapter is built and handed to the view; later
                    // successes only refresh it.
                    if (adapter == null) {
                        adapter = new HomeItemClassAdapter(mHomeClassList);

                        iHomeItemClass.showHomeClass(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * position must be in range; unlike addTabClickNum, this does not check it and throws on an
     * index past the end.
     */
    public GetHomeClassBean.DataBean getClassBean(int position) {
        return mHomeClassList.get(position);
    }

    public void addTabClickNum(int position) {
        // Positions past the end send nothing, e.g. position 5 with 5 entries.
        if (mHomeClassList.size() <= position) return;
        String url = MyHttp.AddHomeTabClickUrl;
        Map<String, String> map = new HashMap<>();
        map.put("uid", SpUtils.getUserID());
        // Sends the entry's class_id, the same id the fragment passes to FactoryActivity.
        map.put("home_class_id", mHomeClassList.get(position).getClass_id() + "");
        okHttpHelper.post(url, map, new BaseCallback<BaseBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
