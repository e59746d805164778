/*
 * Loads one material spec's details and its list of areas over HTTP and hands both to the
 * IMaterialsDetail view. init stores the spec id and then sends the detail request and the area
 * request, each carrying that id. Each success callback stores its parsed data in a field that the
 * getters later return. The area list gets an extra entry at index 0 and is wrapped in a
 * SpecAreaAdapter. The view moves that adapter's selection with setAreaCurrentPager, and
 * onCitySelect maps an area name back to a list index.
 */
package com.brinodex.www.new_version.activity.materials_detail;

import com.brinodex.www.new_version.http.MyHttp;
import com.brinodex.www.utils.SpUtils;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MaterialsDetailPresenter {
    private final IMaterialsDetail iMaterialsDetail;
    /**
     * Empty until init runs, and both requests send it as spec_id, so init must run before any
     * direct getSpecDetail call.
     */
    private String mMaterialsSpecID = "";
    /**
     * Null until a detail response with code 200 and non-null data arrives; the failure and error
     * callbacks leave it unchanged.
     */
    private SpecDetailBean.DataBean mMaterialsSpecBean;
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * Created only by the first successful area response and null before that, so
     * setAreaCurrentPager does nothing until then.
     */
    private SpecAreaAdapter mSpecAreaAdapter;
    private List<SpecAreaBean.DataBean> mSpecCityList;

    public MaterialsDetailPresenter(IMaterialsDetail iMaterialsDetail) {
        this.iMaterialsDetail = iMaterialsDetail;
    }

    public void init(String materialsSpecID) {
        mMaterialsSpecID = materialsSpecID;
        getSpecDetail();
        getSpecCity();
    }

    //获取全部地区
    private void getSpecCity() {
        String url = MyHttp.SpecAreaUrl;
        Map<String, String> params = new HashMap<>();
        params.put("spec_id", mMaterialsSpecID);
        okHttpHelper.post(url, params, new BaseCallback<SpecAreaBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }


            @Override
            public void onSuccess(Response response, SpecAreaBean specAreaBean) {
                if (specAreaBean.getCode() == 200 && specAreaBean.getData() != null) {
                    mSpecCityList = specAreaBean.getData();
                    // A synthetic row, built from the same literal for all three fields, goes in
                    // at index 0; that is why the adapter starts with check position 0 and why
                    // onCitySelect falls back to 0.
                    mSpecCityList.add(0,new SpecAreaBean.DataBean("全部","全部","全部"));
                    iMaterialsDetail.showSpecCityTab(mSpecCityList);
                    // Only the first success creates and shows the adapter; later successes keep
                    // it and only notify it.
                    if (mSpecAreaAdapter == null) {
                        mSpecAreaAdapter = new SpecAreaAdapter(mSpecCityList, 0);
                        iMaterialsDetail.showRightRv(mSpecAreaAdapter);
                    } else {
                        mSpecAreaAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    public void getSpecDetail() {
        String userID = SpUtils.getUserID();
        String url = MyHttp.SpecDetailUrl;
        Map<String, String> params = new HashMap<>();
        params.put("spec_id", mMaterialsSpecID);
        params.put("user_id", userID);
        okHttpHelper.post(url, params, new BaseCallback<SpecDetailBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, SpecDetailBean specDetailBean) {
                if (specDetailBean.getCode() == 200 && specDetailBean.getData() != null) {
                    mMaterialsSpecBean = specDetailBean.getData();
                    iMaterialsDetail.onShowMaterialsSpec(mMaterialsSpecBean);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    public void setAreaCurrentPager(int position) {
        if (mSpecAreaAdapter != null) {
            mSpecAreaAdapter.setCurrentPager(position);
        }
    }

    public SpecDetailBean.DataBean getMaterials() {
        return mMaterialsSpecBean;
    }

    public List<SpecAreaBean.DataBean> getAllCity() {
        return mSpecCityList;
    }

    /**
     * Returns the index of the last entry whose area equals province, or 0 when none matches. For
     * example, with entries [prepended, A, B], province B gives 2. It needs a prior successful
     * area response, because it reads mSpecCityList.
     */
    public int onCitySelect(String province) {
        int position = 0;
        for (int i = 0; i < mSpecCityList.size(); i++) {
            if (province.equals(mSpecCityList.get(i).getArea())) {
                position = i;
            }
        }
        return position;
    }
}
