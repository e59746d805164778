/*
 * Puts four models behind one presenter for the home advert screens: category types, a paged
 * advert list, and two logging calls keyed by advert id. Each public method forwards to one model,
 * and each model reports back through its own callback field. The category and list callbacks
 * route results to HomeAdvertCategoryView or HomeAdvertListView, whichever the constructor's
 * BaseView implements, and one BaseView can be both. The two logging callbacks talk to the plain
 * BaseView and only surface failures.
 */
package com.brinodex.www.presenter.main;

import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.main.HomeAdvertCategoryBean;
import com.brinodex.www.bean.main.HomeAdvertListBean;
import com.brinodex.www.model.main.HomeAdvertCategoryModel;
import com.brinodex.www.model.main.HomeAdvertLogModel;
import com.brinodex.www.model.main.HomeAdvertModel;
import com.brinodex.www.model.main.HomeAdvertTypeLogModel;
import com.brinodex.www.presenter.CommonInterface;
import com.brinodex.www.view.main.BaseView;
import com.brinodex.www.view.main.HomeAdvertCategoryView;
import com.brinodex.www.view.main.HomeAdvertListView;

public class HomeAdvertPresenter {
    BaseView mBaseView;
    HomeAdvertCategoryView mHomeAdvertCategoryView;
    HomeAdvertListView mHomeAdvertListView;
    HomeAdvertCategoryModel mHomeAdvertCategoryModel;
    HomeAdvertModel mHomeAdvertModel;
    HomeAdvertTypeLogModel mHomeAdvertTypeLogModel;
    HomeAdvertLogModel mHomeAdvertLogModel;

    public HomeAdvertPresenter(BaseView mBaseView) {
        this.mBaseView = mBaseView;
        // The two casts are tested independently, so a view implementing both interfaces gets
        // category and list results, while one implementing neither gets neither.
        if (mBaseView instanceof HomeAdvertCategoryView){
            mHomeAdvertCategoryView = (HomeAdvertCategoryView) mBaseView;
        }
        if (mBaseView instanceof HomeAdvertListView){
            mHomeAdvertListView = (HomeAdvertListView) mBaseView;
        }
        // All four callback fields are initialized before this constructor body runs, so none of
        // these models receives a null callback.
        mHomeAdvertCategoryModel = new HomeAdvertCategoryModel(homeAdvertCategoryInterface);
        mHomeAdvertModel = new HomeAdvertModel(homeAdvertListInterface);
        mHomeAdvertLogModel = new HomeAdvertLogModel(homeAdvertLogInterface);
        mHomeAdvertTypeLogModel = new HomeAdvertTypeLogModel(homeAdvertTypeLogInterface);
    }

    public void homeAdvertType(){
        mHomeAdvertCategoryModel.homeAdvertType();
    }
    /**
     * page, code and type reach the model unchanged; no range check happens here.
     */
    public void HomeAdvert(int page,int code,int type){
        mHomeAdvertModel.homeAdvert(page,code,type);
    }
    public void HomeAdvertTypeLog(int ad_id, int type_id) {
        mHomeAdvertTypeLogModel.HomeAdvertTypeLog(ad_id,type_id);
    }
    public void HomeAdvertLog(int ad_id, int ad_type){
        mHomeAdvertLogModel.HomeAdvertLog(ad_id,ad_type);
    }

    HomeAdvertCategoryInterface homeAdvertCategoryInterface = new HomeAdvertCategoryInterface() {
        @Override
        public void onError(String e) {
            if (mHomeAdvertCategoryView != null){
                mHomeAdvertCategoryView.onError(e);
            }
        }

        @Override
        public void onNext(HomeAdvertCategoryBean homeAdvertCategoryBean) {
            if (mHomeAdvertCategoryView != null){
                // Only a code of exactly "1" counts as success; any other value, null included,
                // sends the bean's message to onError instead.
                if ("1".equals(homeAdvertCategoryBean.getCode())){
                    mHomeAdvertCategoryView.onHomeAdvertCategorySuccess(homeAdvertCategoryBean);
                }else {
                    mHomeAdvertCategoryView.onError(homeAdvertCategoryBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };
    HomeAdvertListInterface homeAdvertListInterface = new HomeAdvertListInterface() {
        @Override
        public void onError(String e) {
            if (mHomeAdvertListView != null){
                mHomeAdvertListView.onError(e);
            }
        }

        @Override
        public void onNext(HomeAdvertListBean homeAdvertListBean) {
            if (mHomeAdvertListView != null){
                if ("1".equals(homeAdvertListBean.getCode())){
                    mHomeAdvertListView.onHomeAdvertListSuccess(homeAdvertListBean);
                }else {
                    mHomeAdvertListView.onError(homeAdvertListBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };
    /**
     * Success from the type log call is ignored and nothing is passed to the view; only non-"1"
     * codes and errors reach BaseView.onError.
     */
    HomeAdvertTypeLogInterface homeAdvertTypeLogInterface = new HomeAdvertTypeLogInterface() {
        @Override
        public void onError(String e) {
            if (mBaseView != null){
                mBaseView.onError(e);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (mBaseView != null){
                if ("1".equals(baseBean.getCode())){
                }else {
                    mBaseView.onError(baseBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * Handled like the type log callback: a "1" code is swallowed and anything else is shown
     * through BaseView.onError.
     */
    HomeAdvertLogInterface homeAdvertLogInterface = new HomeAdvertLogInterface() {
        @Override
        public void onError(String e) {
            if (mBaseView != null){
                mBaseView.onError(e);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (mBaseView != null){
                if ("1".equals(baseBean.getCode())){
                }else {
                    mBaseView.onError(baseBean.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };



    /**
     * Each alias fixes CommonInterface to one bean type so a model constructor can demand a
     * specific callback; the two logging aliases share BaseBean but remain distinct types.
     */
    public interface HomeAdvertCategoryInterface extends CommonInterface<HomeAdvertCategoryBean>{}
    public interface HomeAdvertListInterface extends CommonInterface<HomeAdvertListBean>{}
    public interface HomeAdvertTypeLogInterface extends CommonInterface<BaseBean>{}
    public interface HomeAdvertLogInterface extends CommonInterface<BaseBean>{}
}
