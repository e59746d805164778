/*
 * Requests a shop list filtered by category, position and region through HomeShopListModel, and
 * routes the response to a HomeShopListView. The constructor keeps the view as that type only when
 * it implements it, then gives the model one callback. Before calling the model, the request
 * method turns missing or catch-all position names into an empty string. Responses split three
 * ways by code: "1" for success, "102" for the blacklist path, and anything else as an error.
 */
package com.brinodex.www.presenter.main;

import com.brinodex.www.bean.search.SearchCompeBean;
import com.brinodex.www.model.main.HomeShopListModel;
import com.brinodex.www.presenter.CommonInterface;
import com.brinodex.www.view.main.BaseView;
import com.brinodex.www.view.main.HomeShopListView;

public class HomeShopListPresenter {
    HomeShopListModel mHomeShopListModel;
    BaseView mBaseView;
    HomeShopListView mHomeShopListView;
    public HomeShopListPresenter(BaseView view) {
        mBaseView = view;
        if (view instanceof HomeShopListView) {
            mHomeShopListView = (HomeShopListView) mBaseView;
        }
        mHomeShopListModel = new HomeShopListModel(homeShopListInterface);
    }


    HomeShopListInterface homeShopListInterface = new HomeShopListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String error_msg) {
            if (mHomeShopListView != null) {
                mHomeShopListView.onError(error_msg);
            }
        }

        @Override
        public void onNext(SearchCompeBean searchCompeBean) {
            if (mHomeShopListView != null) {
                // Code "102" still carries a SearchCompeBean and goes to onBlacklistSuccess, not
                // onError. Unknown codes fall through to the server message.
                if ("1".equals(searchCompeBean.getCode())) {
                    mHomeShopListView.onHomeShopListSuccess(searchCompeBean);
                } else if ("102".equals(searchCompeBean.getCode())){
                    mHomeShopListView.onBlacklistSuccess(searchCompeBean);
                }else {
                    mHomeShopListView.onError(searchCompeBean.getMsg());
                }
            }
        }
    };

    public interface HomeShopListInterface extends CommonInterface<SearchCompeBean> {

    }

    public void HomeShopList(int categoryId,String positionName, int provinceId, int cityId, int streetId) {
        // The null test comes first, so the equals calls never run on null. For example, null,
        // "全部" and "" all become "", while "North" is passed to the model unchanged.
        if (positionName == null || positionName.equals("全部") || positionName.equals("")){
            positionName = "";
        }
        mHomeShopListModel.homeShopList(categoryId,positionName, provinceId, cityId, streetId);
    }
}
