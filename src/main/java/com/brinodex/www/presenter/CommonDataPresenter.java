/*
 * Links a view to four data models and routes their results back to it. The constructor keeps the
 * view as a BaseView and, when it implements the category or list view interface, in typed fields
 * too. Public methods only forward their arguments to a model. Results come back through callback
 * objects that treat code "1" as success and pass any other code's message to onError. The two log
 * requests share one callback that reports only failures.
 */
package com.brinodex.www.presenter;

import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.main.CommonDataCategoryBean;
import com.brinodex.www.bean.main.CommonDataListBean;
import com.brinodex.www.model.main.CommonDataListLogModel;
import com.brinodex.www.model.main.CommonDataListModel;
import com.brinodex.www.model.main.CommonDataLogModel;
import com.brinodex.www.model.main.CommonDataModel;
import com.brinodex.www.view.main.BaseView;
import com.brinodex.www.view.main.CommonDataCategoryView;
import com.brinodex.www.view.main.CommonDataListView;

public class CommonDataPresenter {
    BaseView mBaseView;
    CommonDataCategoryView mCommonDataCategoryView;
    CommonDataListView mCommonDataListView;


    CommonDataModel mCommonDataModel;//获取分类
    CommonDataListModel mCommonDataListModel;//分类下列表

    CommonDataLogModel mCommonDataLogModel;//信息足迹
    CommonDataListLogModel mCommonDataListLogModel;//信息列表足迹

    public CommonDataPresenter(BaseView view) {
        this.mBaseView = view;
        // A view may implement both interfaces, one or neither. A missing one leaves its field
        // null, and the matching callback then drops results.
        if (view instanceof CommonDataCategoryView) {
            mCommonDataCategoryView = (CommonDataCategoryView) view;
        }
        if (view instanceof CommonDataListView) {
            mCommonDataListView = (CommonDataListView) view;
        }
        // The callback fields are set by field initializers, which run before this constructor
        // body, so the models receive non-null callbacks.
        mCommonDataModel = new CommonDataModel(commonDataCategoryInterface);
        mCommonDataListModel = new CommonDataListModel(commonDataListInterface);
        mCommonDataLogModel = new CommonDataLogModel(commonDataLogInterface);
        // Both log models report through commonDataLogInterface, so errors from either reach
        // mBaseView.
        mCommonDataListLogModel = new CommonDataListLogModel(commonDataLogInterface);
    }


    /**
     * The lang value is passed through unchanged; the result arrives later in
     * commonDataCategoryInterface.onNext.
     */
    public void commonDataCategory(int lang) {
        mCommonDataModel.commonDataCategory(lang);
    }

    public void commonDataList(int cat, int page, int lang) {
        mCommonDataListModel.commonDataList(cat, page, lang);
    }

    public void commonDataLog(int id, int cat) {
        mCommonDataLogModel.commonDataLog(id, cat);
    }

    public void commonDataListLog(int id, int cat) {
        mCommonDataListLogModel.commonDataListLog(id, cat);
    }


    CommonDataCategoryInterface commonDataCategoryInterface = new CommonDataCategoryInterface() {
        @Override
        public void onError(String mMessage) {
            if (mCommonDataCategoryView != null) {
                mCommonDataCategoryView.onError(mMessage);
            }
        }

        @Override
        public void onNext(CommonDataCategoryBean mCommonDataCategoryBean) {
            if (mCommonDataCategoryView != null) {
                // "1".equals means a null code counts as failure instead of throwing. For example,
                // code "0" sends getMsg() to onError.
                if ("1".equals(mCommonDataCategoryBean.getCode())) {
                    mCommonDataCategoryView.onCommonDataCategorySuccess(mCommonDataCategoryBean);
                } else {
                    mCommonDataCategoryView.onError(mCommonDataCategoryBean.getMsg());
                }
            }
        }

        // Completion is ignored; only onNext and onError reach the view.
        @Override
        public void onCompleted() {

        }
    };


    CommonDataListInterface commonDataListInterface = new CommonDataListInterface() {
        @Override
        public void onError(String mMessage) {
            if (mCommonDataListView != null) {
                mCommonDataListView.onError(mMessage);
            }
        }

        @Override
        public void onNext(CommonDataListBean mCommonDataListBean) {
            if (mCommonDataListView != null) {
                // Same rule as the category callback: code "1" delivers the list, and any other
                // code shows the bean's message.
                if ("1".equals(mCommonDataListBean.getCode())) {
                    mCommonDataListView.onCommonDataListSuccess(mCommonDataListBean);
                } else {
                    mCommonDataListView.onError(mCommonDataListBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    CommonDataLogInterface commonDataLogInterface = new CommonDataLogInterface() {
        @Override
        public void onError(String mMessage) {
            if (mBaseView != null) {
                mBaseView.onError(mMessage);
            }
        }

        @Override
        public void onNext(BaseBean mBaseBean) {
            if (mBaseView != null) {
                // A successful log gives the view no call; only a code other than "1" or a
                // transport error reaches it.
                if (!"1".equals(mBaseBean.getCode())) {
                    mBaseView.onError(mBaseBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * Marker subtypes that fix CommonInterface's bean type for each callback field above.
     */
    public interface CommonDataCategoryInterface extends CommonInterface<CommonDataCategoryBean> {

    }


    public interface CommonDataListInterface extends CommonInterface<CommonDataListBean> {

    }

    public interface CommonDataLogInterface extends CommonInterface<BaseBean> {

    }

}
