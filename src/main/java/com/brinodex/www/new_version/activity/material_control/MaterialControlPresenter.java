/*
 * Loads the user's raw-material prices, flattens them into list rows plus a category summary, and
 * pushes both to the view through IMaterialControl. getMaterialsData posts the user id. A usable
 * response is cached in shared preferences under Getraw, and a network failure falls back to that
 * cache; both paths then run dealData. The row list is passed to the view by reference, so a
 * position means the same row on both sides. Price edits are posted one row at a time, and when
 * the network fails the request is stored as a URL under NeedUpdateUrl.
 */
package com.brinodex.www.new_version.activity.material_control;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.new_version.bean.UpdatePriceBean;
import com.brinodex.www.new_version.http.MyHttp;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.view.azlist.AZItemEntity;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;
import com.ym.ymbasic.util.LogUtils;
import com.ym.ymbasic.util.SharePreferHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MaterialControlPresenter {

    private MaterialsInfoAdapter adapter;
    private MaterialsCategoryAdapter mCategoryAdapter;
    private final IMaterialControl iMaterialControl;
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * Server groups: one per category, each holding its raw items.
     */
    private List<MaterialsBean.DataBean> mMaterialsList = new ArrayList<>();
    /**
     * One summary per group: name, id, item count, first row index and check state.
     */
    private List<MaterialsCategoryBean> mMaterialsCategoryList = new ArrayList<>();

    /**
     * Flattened rows in group order, shared by reference with the view.
     */
    List<AZItemEntity<MaterialsInfoBean>> mMaterialsInfoList = new ArrayList<>();

    public MaterialControlPresenter(IMaterialControl iMaterialControl) {
        this.iMaterialControl = iMaterialControl;
    }

    public void getMaterialsData() {
        String url = MyHttp.GetrawUrl;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        okHttpHelper.post(url, params, new BaseCallback<MaterialsBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onSuccess(Response response, MaterialsBean materialsBean) {
                // Only code 1 with a non-empty data list is accepted, so get(0) below always has
                // an element on this path.
                if (materialsBean.getCode() == 1 && materialsBean.getData() != null && !materialsBean.getData().isEmpty()) {
                    mMaterialsList.clear();
                    mMaterialsList.addAll(materialsBean.getData());
                    dealData();
                    iMaterialControl.showTopCategory(mMaterialsList.get(0).getRaw_cate());
                    // The cache is written only after dealData, and only from a response that
                    // passed the checks above.
                    SharePreferHelper.setStringValues("Getraw", new Gson().toJson(mMaterialsList));
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
                Gson gson = new Gson();
                //判断 sp 中是否存在
                String strValues = SharePreferHelper.getStrValues("Getraw", "");
                if (strValues != null && !TextUtils.isEmpty(strValues)) {
                    // The cached JSON replaces the list object itself rather than refilling it.
                    mMaterialsList = gson.fromJson(strValues, new TypeToken<List<MaterialsBean.DataBean>>() {
                    }.getType());
                    dealData();
                    iMaterialControl.showTopCategory(mMaterialsList.get(0).getRaw_cate());
                }

            }
        });
    }

    /**
     * Each group adds one category bean and one row per raw item. A category starts where the
     * previous one's start plus count ends. Example: groups of 3 and 5 items get start positions 0
     * and 3, and their rows get catePosition 0,0,0,1,1,1,1,1.
     */
    private void dealData() {
        for (int i = 0; i < mMaterialsList.size(); i++) {
            MaterialsBean.DataBean dataBean = mMaterialsList.get(i);
            List<MaterialsBean.DataBean.RawBean> raw = mMaterialsList.get(i).getRaw();
            MaterialsCategoryBean categoryBean = new MaterialsCategoryBean();
            categoryBean.setRaw_cate(dataBean.getRaw_cate());
            categoryBean.setId(dataBean.getId());
            categoryBean.setNums(dataBean.getRaw().size());

            if (mMaterialsCategoryList.size() > 0) {
                MaterialsCategoryBean categoryBean1 = mMaterialsCategoryList.get(mMaterialsCategoryList.size() - 1);
                categoryBean.setStartPosition(categoryBean1.getStartPosition() + categoryBean1.getNums());
            } else {
                categoryBean.setStartPosition(0);
            }
            mMaterialsCategoryList.add(categoryBean);

            for (int j = 0; j < raw.size(); j++) {
                MaterialsInfoBean object = new MaterialsInfoBean();
                object.setId(raw.get(j).getId());
                object.setPrice(raw.get(j).getPrice());
                // The user price is copied only when the server sends a non-empty user-specific
                // price; otherwise the row's user price is left unset.
                if (raw.get(j).getU_raw() != null) {
                    MaterialsBean.DataBean.RawBean.URawBean u_raw = raw.get(j).getU_raw();
                    if (u_raw.getPrice() != null && !TextUtils.isEmpty(u_raw.getPrice())) {
                        object.setUserPrice(u_raw.getPrice());
                    }
                }
                object.setRaw(raw.get(j).getRaw());
                object.setRaw_cate(dataBean.getRaw_cate());
                object.setCatePosition(i);
                AZItemEntity<MaterialsInfoBean> azItemEntity = new AZItemEntity<>();
                azItemEntity.setValue(object);
                // The activity looks up category taps with this same name-plus-unit-suffix string.
                azItemEntity.setSortLetters(dataBean.getRaw_cate() + "（元/吨）");
                mMaterialsInfoList.add(azItemEntity);

            }

        }

        // The first call checks the first category and hands a new adapter to the view. Later
        // calls only refresh the existing adapter.
        if (mCategoryAdapter == null) {
            if (mMaterialsCategoryList.size() > 0) {
                mMaterialsCategoryList.get(0).setCheck(true);
            }
            mCategoryAdapter = new MaterialsCategoryAdapter(mMaterialsCategoryList);
            iMaterialControl.setCategoryAdapter(mCategoryAdapter);
        } else {
            mCategoryAdapter.notifyDataSetChanged();
        }
        // The view always receives this same list instance.
        iMaterialControl.setMaterialsPrice(mMaterialsInfoList);
    }

    /**
     * When position is in range, exactly one category ends up checked. An out-of-range position
     * leaves none checked.
     */
    public void onCategoryCheck(int position) {
        for (int i = 0; i < mMaterialsCategoryList.size(); i++) {
            if (i == position) {
                mMaterialsCategoryList.get(i).setCheck(true);
            } else {
                mMaterialsCategoryList.get(i).setCheck(false);
            }
        }
        mCategoryAdapter.notifyDataSetChanged();
    }

    public String getCateName(int groupPosition) {
        return mMaterialsList.get(groupPosition).getRaw_cate();
    }

    public MaterialsInfoBean getPriceBean(int position) {
        return mMaterialsInfoList.get(position).getValue();
    }

    /**
     * No request is sent when nothing would change. With no user price, input equal to the list
     * price returns early; with a user price, input equal to it returns early. Example: list price
     * 3000 and no user price, input 3000 returns and input 3100 is stored, then posted. After
     * onRenewSuccess the user price is an empty string, not null, so the second check applies and
     * re-entering 3000 is posted.
     */
    public void onChangePrice(int position, String price) {
        LogUtils.e("onChangePrice - price : " + price);
        LogUtils.e("onChangePrice - UserPrice : " + mMaterialsInfoList.get(position).getValue().getUserPrice());
        if (mMaterialsInfoList.get(position).getValue().getUserPrice() == null
                && mMaterialsInfoList.get(position).getValue().getPrice().equals(price)) {
            return;
        }

        if (mMaterialsInfoList.get(position).getValue().getUserPrice() != null
                && mMaterialsInfoList.get(position).getValue().getUserPrice().equals(price)) {
            return;
        }

        // The local value changes before the request, so the row keeps the new price whatever the
        // server answers.
        mMaterialsInfoList.get(position).getValue().setUserPrice(price);

        MaterialsInfoBean bean = mMaterialsInfoList.get(position).getValue();
        String url = MyHttp.UpdatePriceUrl;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("raw_id", String.valueOf(bean.getId()));
        params.put("price", price);
        okHttpHelper.post(url, params, new BaseCallback<UpdatePriceBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onSuccess(Response response, UpdatePriceBean updatePriceBean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // The edit is rebuilt as a query URL and appended to the JSON list under
                // NeedUpdateUrl. The existing list is read first, so earlier entries are kept.
                String url = MyHttp.UpdatePriceUrl + "?uid=" + SpUtils.getUserID() + "&raw_id=" + String.valueOf(bean.getId()) + "&price=" + price;
                //判断 sp 中是否存在
                String strValues = SharePreferHelper.getStrValues("NeedUpdateUrl", "");
                List<String> urls = new ArrayList<>();
                if (!TextUtils.isEmpty(strValues)) {
                    urls = new Gson().fromJson(strValues, new TypeToken<List<String>>() {
                    }.getType());
                }
                urls.add(url);
                SharePreferHelper.setStringValues("NeedUpdateUrl", new Gson().toJson(urls));

            }
        });
    }

    /**
     * Writes into the grouped server data, not into the flattened rows the view shows, and
     * refreshes the adapter field.
     */
    public void changePrice(int groupPosition, int childPosition, String price) {
        mMaterialsList.get(groupPosition).getRaw().get(childPosition).setPrice(price);
        adapter.notifyDataSetChanged();
    }

    public MaterialsCategoryBean getCategoryData(int position) {
        return mMaterialsCategoryList.get(position);
    }

    /**
     * Checks every category whose name equals the name on the first visible row. Example: the
     * first visible row is index 4 with the groups above (starts 0 and 3), so its row has the
     * second category's name and only that category is checked.
     */
    public void onMaterialsScroll(int currentFirstVisibleItemPosition) {

        String raw_cate = mMaterialsInfoList.get(currentFirstVisibleItemPosition).getValue().getRaw_cate();

        for (int i = 0; i < mMaterialsCategoryList.size(); i++) {
            if (mMaterialsCategoryList.get(i).getRaw_cate().equals(raw_cate)) {
                mMaterialsCategoryList.get(i).setCheck(true);
            } else {
                mMaterialsCategoryList.get(i).setCheck(false);
            }
        }

        mCategoryAdapter.notifyDataSetChanged();


    }

    /**
     * Only a successful response calls back the view, passing the same position so it can clear
     * that row's user price.
     */
    public void onRowRenew(int position, MaterialsInfoBean bean) {
        String rawId = String.valueOf(bean.getId());
        String url = MyHttp.RawDefaultUrl;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("raw_id", rawId);
        okHttpHelper.post(url, params, new BaseCallback<BaseBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                iMaterialControl.onRenewSuccess(position);

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }
}
