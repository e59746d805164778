/*
 * Runs three kinds of search for one view by handing each request to SearchNewModel and passing
 * the results back to that view. The constructor stores the view in every view-type field it
 * matches and leaves the others null. Each request method only forwards its arguments to the
 * model. The model reports back through the three callback fields, which check the response code
 * and then call the matching view.
 */
package com.brinodex.www.presenter;

import com.brinodex.www.bean.main.SearchCategoryBean;
import com.brinodex.www.bean.search.ProximitySearchBean;
import com.brinodex.www.bean.search.SearchCompeBean;
import com.brinodex.www.model.SearchNewModel;
import com.brinodex.www.view.main.SearchCategoryView;
import com.brinodex.www.view.search.BaseSearchView;
import com.brinodex.www.view.search.ProximitySearchView;
import com.brinodex.www.view.search.SearchCompeView;

public class SearchNewPresenter {

    /**
     * Only the fields whose type the given view implements get set. A view implementing several
     * types is stored in each. A request whose view field is null still goes to the model, but its
     * result is dropped.
     */
    ProximitySearchView mProximitySearchView;
    SearchCategoryView mSearchCategoryView;
    SearchCompeView mSearchCompeView;

    public SearchNewPresenter(BaseSearchView mView) {
        if (mView instanceof SearchCategoryView) {
            this.mSearchCategoryView = (SearchCategoryView) mView;
        }
        if (mView instanceof ProximitySearchView){
            this.mProximitySearchView = (ProximitySearchView) mView;
        }
        if (mView instanceof  SearchCompeView){
            this.mSearchCompeView = (SearchCompeView) mView;
        }
        // The callback fields declared below are initialized before this constructor body runs, so
        // the model receives non-null callbacks here.
        mSearchModel = new SearchNewModel(searchCategoryInterface, mProximitySearchInterface, mSearchCompeInterface);
    }

    /**
     * 搜索分类列表
     */
    public void searchCategory() {
        mSearchModel.searchCategory();
    }


    public void proximitySearch(String keyword) {
        mSearchModel.proximitySearch(keyword);
    }


    /**
     * All four arguments go to the model unchanged as strings; nothing is parsed or checked here.
     */
    public void searchCompe(String keyword, String isPrice, String type, String pageIndex) {
        mSearchModel.searchCompe(keyword, isPrice, type, pageIndex);
    }

    SearchNewModel mSearchModel;

    /**
     * 查询商品:
     */
    public interface SearchCompeInterface extends CommonInterface<SearchCompeBean> {
    }

    /**
     * 搜索界面:
     */
    public interface ProximitySearchInterface extends CommonInterface<ProximitySearchBean> {
    }

    /**
     * 搜索界面: 商品分类
     */
    public interface SearchCategoryInterface extends CommonInterface<SearchCategoryBean> {
    }

    /**
     * A response code of "1" counts as success. Any other code, including null, sends the
     * response's message to onError instead.
     */
    SearchCategoryInterface searchCategoryInterface = new SearchCategoryInterface() {
        @Override
        public void onError(String error) {
            if (mSearchCategoryView != null) {
                mSearchCategoryView.onError(error);
            }
        }

        @Override
        public void onNext(SearchCategoryBean model) {
            if (mSearchCategoryView != null) {
                if ("1".equals(model.getCode())) {
                    mSearchCategoryView.onSearchCategorySuccess(model);
                } else {
                    mSearchCategoryView.onError(model.getMsg());
                }
            }
        }

        // Completion needs no action; the view is only told about data or errors.
        @Override
        public void onCompleted() {

        }
    };

    /**
     * Follows the same success rule as the category callback, for proximity search results.
     */
    ProximitySearchInterface mProximitySearchInterface = new ProximitySearchInterface() {
        @Override
        public void onError(String error) {
            if (mProximitySearchView != null) {
                mProximitySearchView.onError(error);
            }
        }

        @Override
        public void onNext(ProximitySearchBean model) {
            if (mProximitySearchView != null) {
                if ("1".equals(model.getCode())) {
                    mProximitySearchView.onProximitySearchSuccess(model);
                } else {
                    mProximitySearchView.onError(model.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * Follows the same success rule as the other two callbacks, for paged goods query results.
     */
    SearchCompeInterface mSearchCompeInterface = new SearchCompeInterface() {
        @Override
        public void onError(String error) {
            if (mSearchCompeView != null) {
                mSearchCompeView.onError(error);
            }
        }

        @Override
        public void onNext(SearchCompeBean model) {
            if (mSearchCompeView != null) {
                if ("1".equals(model.getCode())) {
                    mSearchCompeView.onSearchCompeSuccess(model);
                } else {
                    mSearchCompeView.onError(model.getMsg());
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };
}
