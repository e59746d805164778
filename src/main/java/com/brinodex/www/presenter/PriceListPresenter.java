/*
 * Connects one view to the price-list model. The public methods pass requests straight to the
 * model, which replies through four callback objects given to it at construction. Each callback
 * reads the stored view fields at the moment a response arrives. A response code of "1" means
 * success; any other code is reported to the view as an error with the response message.
 */
package com.brinodex.www.presenter;

import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.main.PriceListBean;
import com.brinodex.www.bean.main.PriceListCategoryBean;
import com.brinodex.www.model.main.PriceListModel;
import com.brinodex.www.view.main.BaseView;
import com.brinodex.www.view.main.PriceListCategoryView;
import com.brinodex.www.view.main.PriceListView;

public class PriceListPresenter {
    PriceListModel mPriceListModel;
    BaseView mBaseView;
    PriceListCategoryView mPriceListCategoryView;
    PriceListView mPriceListView;

    /**
     * The two instanceof checks are independent, so a view that implements both narrower types
     * gets both fields set.
     */
    public PriceListPresenter(BaseView baseView) {
        mBaseView = baseView;
        if (baseView instanceof PriceListCategoryView) {
            mPriceListCategoryView = (PriceListCategoryView) baseView;
        }
        if (baseView instanceof PriceListView) {
            mPriceListView = (PriceListView) baseView;
        }
        // Field initializers run before the constructor body, so the four callbacks declared below
        // already exist when they are passed here.
        mPriceListModel = new PriceListModel(searchCategoryInterface, priceListInterface, homeSeriesLogInterface, homeModelLogInterface);
    }

    public void priceListCategory() {
        mPriceListModel.priceListCategory();
    }

    public void priceList(int categoryId) {
        mPriceListModel.priceList(categoryId);
    }

    public void homeSeriesLog(int seriesId, int type) {
        mPriceListModel.homeSeriesLog(seriesId, type);
    }

    public void homeModelLog(int modelId, int type) {
        mPriceListModel.homeModelLog(modelId, type);
    }

    /**
     * Delivers results only to the category view; if the caller's view did not implement that
     * type, the field is null and every callback is dropped.
     */
    PriceListCategoryInterface searchCategoryInterface = new PriceListCategoryInterface() {

        @Override
        public void onError(String msg) {
            if (null != mPriceListCategoryView)
                mPriceListCategoryView.onError(msg);
        }

        @Override
        public void onNext(PriceListCategoryBean priceListCategoryDto) {
            if (null != mPriceListCategoryView) {
                // Putting the literal first means a null code counts as a failure instead of
                // throwing.
                if ("1".equals(priceListCategoryDto.getCode()))
                    mPriceListCategoryView.onPriceListCategorySuccess(priceListCategoryDto);
                else
                    mPriceListCategoryView.onError(priceListCategoryDto.getMsg());
            }
        }

        // Completion needs no handling, because each outcome is already delivered in onNext or
        // onError.
        @Override
        public void onCompleted() {

        }
    };

    /**
     * Same pattern as the category callback, but it reports only to the list view.
     */
    PriceListInterface priceListInterface = new PriceListInterface() {

        @Override
        public void onError(String msg) {
            if (null != mPriceListView)
                mPriceListView.onError(msg);
        }

        @Override
        public void onNext(PriceListBean priceListDto) {
            if (null != mPriceListView) {
                if ("1".equals(priceListDto.getCode()))
                    mPriceListView.onPriceListSuccess(priceListDto);
                else
                    mPriceListView.onError(priceListDto.getMsg());
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    public interface PriceListCategoryInterface extends CommonInterface<PriceListCategoryBean> {
    }

    public interface PriceListInterface extends CommonInterface<PriceListBean> {
    }

    /**
     * Logging calls show nothing on success; only a non-"1" code or a transport error reaches the
     * base view as an error.
     */
    HomeSeriesLogInterface homeSeriesLogInterface = new HomeSeriesLogInterface() {
        @Override
        public void onNext(BaseBean priceListDto) {
            if (null != mBaseView  && !"1".equals(priceListDto.getCode())) {
                mBaseView.onError(priceListDto.getMsg());
            }
        }

        @Override
        public void onError(String msg) {
            if (null != mBaseView)
                mBaseView.onError(msg);
        }

        @Override
        public void onCompleted() {

        }
    };
    public interface HomeSeriesLogInterface extends CommonInterface<BaseBean> {
    }

    /**
     * Identical to the series-log callback, but used for model-log requests.
     */
    HomeModelLogInterface homeModelLogInterface = new HomeModelLogInterface() {
        @Override
        public void onNext(BaseBean priceListDto) {
            if (null != mBaseView  && !"1".equals(priceListDto.getCode())) {
                mBaseView.onError(priceListDto.getMsg());
            }
        }

        @Override
        public void onError(String msg) {
            if (null != mBaseView)
                mBaseView.onError(msg);
        }

        @Override
        public void onCompleted() {

        }
    };
    public interface HomeModelLogInterface extends CommonInterface<BaseBean> {
    }
}
