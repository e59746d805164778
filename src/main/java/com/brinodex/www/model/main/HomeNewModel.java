/*
 * Requests home category data and reports user clicks through ApiManager, passing each stream's
 * events to the category listener or the click listener supplied by the presenter. Both methods do
 * the network work on the IO scheduler and deliver every callback on the Android main thread, so
 * listeners can update views directly.
 */
package com.brinodex.www.model.main;

import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.main.HomeCategoryBean;
import com.brinodex.www.presenter.main.HomeNewPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeNewModel {
    HomeNewPresenter.HomeCategoryInterface homeCategoryInterface;
    HomeNewPresenter.HomeUserClickInterface homeUserClickInterface;

    public HomeNewModel(HomeNewPresenter.HomeCategoryInterface homeCategoryInterface, HomeNewPresenter.HomeUserClickInterface homeUserClickInterface) {
        this.homeCategoryInterface = homeCategoryInterface;
        this.homeUserClickInterface = homeUserClickInterface;
    }

    public void homeCategory(int position) {
        ApiManager.getInstance().homeNewCategory(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeCategoryBean>() {
                    @Override
                    public void onCompleted() {
                        // Under the RxJava contract, onCompleted or onError arrives at most once
                        // and never both, so the listener can treat either one as the sign that
                        // this request is finished.
                        homeCategoryInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        homeCategoryInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(HomeCategoryBean homeCategoryBean) {
                        homeCategoryInterface.onNext(homeCategoryBean);
                    }
                });
    }

    /**
     * position, id and url go to the click endpoint unchanged. The body comes back as a plain
     * BaseBean, so onNext carries no typed payload beyond what BaseBean holds.
     */
    public void homeUserClick(int position, int id, String url) {
        ApiManager.getInstance().homeUserClick(position, id, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        homeUserClickInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        homeUserClickInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        homeUserClickInterface.onNext(baseBean);
                    }
                });
    }

}
