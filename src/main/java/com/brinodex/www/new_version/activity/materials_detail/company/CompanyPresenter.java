/*
 * Loads the suppliers for one spec and area and drives the fragment through ICompany. Both
 * requests post to SpecCompanyUrl and differ only in sort: 0 fetches the full list and 1 the
 * common list. After the full list arrives the common list is fetched; if the full list is empty,
 * the common suppliers are appended straight away, otherwise the fragment shows a load-more button
 * whose click appends them. One adapter wraps mComPanyList, so position lookups match adapter
 * rows, and failed requests or non-200 codes change nothing.
 */
package com.brinodex.www.new_version.activity.materials_detail.company;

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

public class CompanyPresenter {

    private final ICompany iCompany;
    private String area;
    private String mMaterialsSpecID;
    /**
     * Created once on the first successful load with mComPanyList; later loads change that list in
     * place and call notifyDataSetChanged.
     */
    private CompanyAdapter mCompanyAdapter;
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    private List<CompanyBean.DataBean> mComPanyList = new ArrayList<>();//供应商全部列表
    private List<CompanyBean.DataBean> mCommonCompanyList = new ArrayList<>();//常用供应商列表

    public CompanyPresenter(ICompany iCompany) {
        this.iCompany = iCompany;
    }

    /**
     * Must run before getCommonCompany, which reads the area and spec id set here.
     */
    public void init(String area, String mMaterialsSpecID) {
        this.area = area;
        this.mMaterialsSpecID = mMaterialsSpecID;
        getCompany();


    }

    /**
     * 获取资料规格下的所有供应商
     */
    private void getCompany() {
        SpUtils.getUserID();
        String url = MyHttp.SpecCompanyUrl;
        Map<String, String> map = new HashMap<>();
        map.put("spec_id", mMaterialsSpecID);
        map.put("sort", "0");
        // Page 0 with limit 10000 asks for everything in one page; sort 0 selects the full list.
        map.put("page", "0");
        map.put("limit", "10000");
        map.put("area_name", area);
        okHttpHelper.post(url, map, new BaseCallback<CompanyBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, CompanyBean companyBean) {
                if (companyBean.getCode() == 200) {
                    if (companyBean.getData() != null) {

                        // Refilled in place, not reassigned, so the adapter keeps showing this
                        // same list.
                        mComPanyList.clear();
                        mComPanyList.addAll(companyBean.getData());
                        if (mCompanyAdapter == null) {
                            mCompanyAdapter = new CompanyAdapter(mComPanyList);
                            iCompany.onShowCompany(mCompanyAdapter);
                        } else {
                            mCompanyAdapter.notifyDataSetChanged();
                        }

                        // If the full list is empty, the common suppliers are shown directly
                        // (true); otherwise they wait behind the load-more button (false).
                        if (mComPanyList.size()>0){
                            getCommonCompany(false);//获取常用供应商列表
                        }else {
                            getCommonCompany(true);//获取常用供应商列表
                        }


                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 获取常用供应商
     * @param isShowCompany 是否直接展示常用供应商到全部供应商列表
     */
    public void getCommonCompany(final boolean isShowCompany) {
        SpUtils.getUserID();
        String url = MyHttp.SpecCompanyUrl;
        Map<String, String> map = new HashMap<>();
        map.put("spec_id", mMaterialsSpecID);
        // sort 1 selects the common suppliers; the other parameters match getCompany.
        map.put("sort", "1");
        map.put("page", "0");
        map.put("limit", "10000");
        map.put("area_name", area);
        okHttpHelper.post(url, map, new BaseCallback<CompanyBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, CompanyBean companyBean) {
                if (companyBean.getCode() == 200) {
                    if (companyBean.getData() != null) {
                        mCommonCompanyList.clear();
                        mCommonCompanyList.addAll(companyBean.getData());
                        if (isShowCompany) {
                            // Appended after the full list: for example, 5 full plus 2 common
                            // gives 7 rows, after which the button container is hidden.
                            mComPanyList.addAll(mCommonCompanyList);
                            if (mCompanyAdapter == null){
                                mCompanyAdapter = new CompanyAdapter(mComPanyList);
                                iCompany.onShowCompany(mCompanyAdapter);
                            }else {
                                mCompanyAdapter.notifyDataSetChanged();
                            }

                            iCompany.onShowGetMoreBtn(false);

                        } else {
                            // Offers the button only when there are common suppliers to load.
                            if (mCommonCompanyList.size() > 0) {
                                iCompany.onShowGetMoreBtn(true);
                            } else {
                                iCompany.onShowGetMoreBtn(false);
                            }
                        }

                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 获取对应位置的供应商
     *
     * @param position
     * @return
     */
    public CompanyBean.DataBean getFactoryBean(int position) {
        // Indexes the same list the adapter shows; a position outside it throws
        // IndexOutOfBoundsException.
        return mComPanyList.get(position);
    }

}
