/*
 * Loads the material prices for one series model and owns the list the screen edits. init stores
 * the model ID and posts uid and t_id to the price endpoint. A response with code 1 and non-empty
 * data builds the adapter and passes it to the view once; later loads refresh it in place.
 * getPriceBean and onChangePrice read and write the same list, so they need a prior successful
 * load.
 */
package com.brinodex.www.new_version.activity.model_materials_price;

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

public class ModelMaterialsPricePresenter {
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    private final IModelMaterialsPrice iModelMaterialsPrice;
    /**
     * Same list instance the adapter reads; swapping in a new list after the adapter exists would
     * leave the adapter showing the old one, so later loads clear and refill it.
     */
    private List<TypeRowPriceBean.DataBean> mSeriesTypePriceList;
    private ModelpriceAdapter adapter;
    private String mSeriesModelID;

    public ModelMaterialsPricePresenter(IModelMaterialsPrice iModelMaterialsPrice) {
        this.iModelMaterialsPrice = iModelMaterialsPrice;
    }

    public void init(String mSeriesModelID) {
        this.mSeriesModelID = mSeriesModelID;
        getMaterialsPrice();
    }

    private void getMaterialsPrice() {
        String url = MyHttp.TypeRawUrl;
        Map<String, String> param = new HashMap<>();
        // uid is read through SpUtils; t_id is the model ID given to init.
        param.put("uid", SpUtils.getUserID());
        param.put("t_id", mSeriesModelID);
        okHttpHelper.post(url, param, new BaseCallback<TypeRowPriceBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, TypeRowPriceBean rowPriceBean) {
                // Only code 1 with at least one row changes anything; other codes, empty data,
                // onError and onFailure all leave the list and screen unchanged.
                if (rowPriceBean.getCode() == 1) {
                    if (rowPriceBean.getData() != null && rowPriceBean.getData().size() > 0) {
                        // The first success creates the adapter and hands it to the view. Later
                        // successes refill the list the adapter holds and call notifyDataSetChanged.
                        if (adapter == null){
                            mSeriesTypePriceList = rowPriceBean.getData();
                            adapter = new ModelpriceAdapter(mSeriesTypePriceList);
                            iModelMaterialsPrice.showModelprice(adapter);
                        }else {
                            mSeriesTypePriceList.clear();
                            mSeriesTypePriceList.addAll(rowPriceBean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    public TypeRowPriceBean.DataBean getPriceBean(int position){
      return   mSeriesTypePriceList.get(position);
    }

    public void onChangePrice(int position, String s){
        // Stores the string as given, then redraws all rows, which rebinds the edited row with the
        // price truncated to whole units.
        mSeriesTypePriceList.get(position).setPrice(s);
        adapter.notifyDataSetChanged();
    }

}
