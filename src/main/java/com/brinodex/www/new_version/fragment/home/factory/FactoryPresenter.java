/*
 * Loads the factory directory, ad logos and search results over HTTP and hands ready adapters back
 * to the view through IFactory. Building the directory takes two chained requests: getAllFactory
 * flattens the grouped factories into mFactoryList, and only after that does getBestFactory fetch
 * the recommended ones. onSetBestFactory then prepends the recommended entries, wraps every entry
 * with a sort letter and computes the distinct letter list. The sorted list, letter list and
 * search list are held here, so position lookups from the view index the same lists the adapters
 * display. Error and failure callbacks are empty, so a failed request leaves the view unchanged.
 */
package com.brinodex.www.new_version.fragment.home.factory;

import com.google.gson.Gson;
import com.brinodex.www.R;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.new_version.http.MyHttp;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.view.azlist.AZItemEntity;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;
import com.ym.ymbasic.util.LogUtils;
import com.ym.ymbasic.util.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class FactoryPresenter {
    private final IFactory iFactory;
    private List<List<CompanyLogoBean.DataBean>> adLogoList;
    /**
     * Created and passed to the view only on the first directory build; later builds refill
     * mFactorySortList in place and call notifyDataSetChanged on this same adapter.
     */
    private FactoryAdapter adapter;
    /**
     * Entries from the slide_bar_value_list string array; index 0 is the fallback letter for
     * factories without a first letter, and index 1 is given to recommended factories.
     */
    private List<String> mLetters;
    private FactorySearchAdapter mSearchAdapter;

    public FactoryPresenter(IFactory iFactory) {
        this.iFactory = iFactory;
    }

    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    private List<AllFactoryBean.DataBean.DataBeanX> mFactoryList = new ArrayList<>();
    /**
     * Entries wrapped with their sort letter, in the same order as mFactoryList; positions
     * reported by the factory list view index into this list.
     */
    private List<AZItemEntity<AllFactoryBean.DataBean.DataBeanX>> mFactorySortList = new ArrayList<>();
    private List<SearchShopBean.DataBean> mSearchShopList=new ArrayList<>();
    Gson gson=new Gson ();
    public void getAllFactory() {
        String url = MyHttp.CompanyUrl;
        HashMap<String, String> map = new HashMap<>();
        okHttpHelper.post(url, map, new BaseCallback<AllFactoryBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, AllFactoryBean bean) {
                // Only code 1 with a non-empty data list moves on, so getBestFactory runs only
                // after this request succeeds.
                if (bean.getCode() == 1) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        setFactoryData(bean.getData());
                    }
                }
            }

            @Override
            public void onError(Response response, int i, Exception e) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    private void setFactoryData(List<AllFactoryBean.DataBean> data) {

         // Each group carries its own inner list; concatenating them in group order gives the flat
         // list that the index is built from.
         for (int i = 0; i < data.size(); i++) {
           List<AllFactoryBean.DataBean.DataBeanX> dataBeans=       data.get(i).getData();
          mFactoryList.addAll(dataBeans);
         }
     LogUtils.e("厂家排序校验 1 ："+ gson.toJson(mFactoryList));

        // The recommended request is chained here so that the recommended entries are prepended
        // only after the full list exists.
        getBestFactory();

    }

    public void getBestFactory() {
        String url = MyHttp.BestUrl;
        HashMap<String, String> map = new HashMap<>();
        okHttpHelper.post(url, map, new BaseCallback<BestFactoryBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, BestFactoryBean bean) {
                if (bean.getCode() == 1) {

                    // Only a non-empty recommended list triggers onSetBestFactory, which is the
                    // only place the directory adapter is built or refreshed.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        onSetBestFactory(bean.getData());
                    }
                }
            }

            @Override
            public void onError(Response response, int i, Exception e) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    private void onSetBestFactory(List<BestFactoryBean.DataBean> data) {
        AllFactoryBean.DataBean bean = new AllFactoryBean.DataBean();
        mLetters = Arrays.asList(UIUtils.getContext().getResources().getStringArray(R.array.slide_bar_value_list));
        // recommended factories go to the top, under the second index letter
        for (int i = data.size() - 1; i >= 0; i--) {
            // Copies only id, name and sort, and forces the first letter to mLetters.get(1);
            // inserting each copy at index 0 while i counts down keeps the server order, e.g. [A,
            // B, C] gives C, then B C, then A B C ahead of the existing entries.
            AllFactoryBean.DataBean.DataBeanX dataBeanX = new AllFactoryBean.DataBean.DataBeanX();
            dataBeanX.setId(data.get(i).getId());
            dataBeanX.setName(data.get(i).getName());
            dataBeanX.setSort(data.get(i).getSort());
            dataBeanX.setFirstletter(mLetters.get(1));
            mFactoryList.add(0, dataBeanX);

        }

        LogUtils.e("厂家排序校验 2 ："+ gson.toJson(mFactoryList));

        // Rebuilt from scratch each time; the same backward walk with insertion at 0 leaves entry
        // k of mFactoryList at position k here.
        mFactorySortList.clear();
        for (int i = mFactoryList.size() - 1; i >= 0; i--) {
            AZItemEntity<AllFactoryBean.DataBean.DataBeanX> cityAZItemEntity = new AZItemEntity<AllFactoryBean.DataBean.DataBeanX>();
            // A factory with a null first letter is grouped under mLetters.get(0).
            cityAZItemEntity.setSortLetters(mFactoryList.get(i).getFirstletter() == null ? mLetters.get(0) : mFactoryList.get(i).getFirstletter());
            cityAZItemEntity.setValue(mFactoryList.get(i));
            mFactorySortList.add(0,cityAZItemEntity);
        }
        LogUtils.e("厂家排序校验 3 ："+ gson.toJson(mFactorySortList));

        // Letters are computed from the finished sorted list before the adapter is created or
        // notified.
        setLettersData();
        if (adapter == null) {
            adapter = new FactoryAdapter(mFactorySortList);
            iFactory.showFactory(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    List<String> mLettersList=new ArrayList<>();
    /**
     * Collects the distinct sort letters in first-appearance order and sends them to the view,
     * e.g. letters A, A, B, A give [A, B].
     */
    private void setLettersData() {
        mLettersList.clear();

        for (int i = 0; i < mFactorySortList.size(); i++) {
            String sortLetters = mFactorySortList.get(i).getSortLetters();
            if(!mLettersList.contains(sortLetters)){
                mLettersList.add(sortLetters);
            }
        }
        iFactory.showLetter(mLettersList);
    }

    /**
     * Maps a position in the sorted factory list to the index of its letter in mLettersList, e.g.
     * with letters [A, B, C] an entry under B gives 1; a letter that is not found gives 0, and
     * checkedPosition must be a valid index of mFactorySortList.
     */
    public int getLetterPosition(int checkedPosition) {
        com.ym.ymbasic.util.LogUtils.e("字母导航 - 最顶部位置："+checkedPosition);
        String letter=mFactorySortList.get(checkedPosition).getSortLetters();
        com.ym.ymbasic.util.LogUtils.e("字母导航 - 最顶部Letter ："+letter);
        int position=0;
        for (int i = 0; i < mLettersList.size(); i++) {
            if(letter.equals(mLettersList.get(i))){
                position=i;
            }
        }
        return position;
    }

    public void getAdLogo() {
        String companyLogoUrl = MyHttp.companyLogoUrl;
        HashMap<String, String> map = new HashMap<>();
        okHttpHelper.post(companyLogoUrl, map, new BaseCallback<CompanyLogoBean>() {
            @Override
            public void onRequestBefore(Request request) {
                
            }

            @Override
            public void onSuccess(Response response, CompanyLogoBean bean) {
                // Only code 1 with at least one group updates adLogoList and the view; otherwise
                // the previous logos stay.
                if(bean.getCode()==1){
                    if (bean.getData()!=null&&bean.getData().size()>0){
                         adLogoList=bean.getData();
                         iFactory.showAdLogo(adLogoList);
                    }
                }
            }

            @Override
            public void onError(Response response, int i, Exception e) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Returns the whole wrapped entry, not just an id, at the same position the directory adapter
     * shows.
     */
    public AZItemEntity<AllFactoryBean.DataBean.DataBeanX> getFactoryID(int position) {
         return       mFactorySortList.get(position);
    }


    public void getSearchShop(final String searchTxt) {
        String searchUrl = MyHttp.SearchKeyUrl;
        Map<String,String> map=new HashMap<>();
        // The search text is both the request parameter and, captured as final, the text that the
        // result adapter highlights.
        map.put("search",searchTxt);
        okHttpHelper.post(searchUrl, map, new BaseCallback<SearchShopBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, SearchShopBean bean) {
                if(bean.getCode()==1){
                    if (bean.getData()!=null&&bean.getData().size()>0){
                        // The list is refilled in place, so an empty or failed search leaves the
                        // previous results displayed; the adapter is created once and later
                        // refreshed with the new text.
                        mSearchShopList.clear();
                        mSearchShopList.addAll(bean.getData());
                        if(mSearchAdapter==null){
                            mSearchAdapter=new FactorySearchAdapter(mSearchShopList,searchTxt);
                            iFactory.showSearchShop(mSearchAdapter);
                        }else {
                            mSearchAdapter.onRefresh(mSearchShopList,searchTxt);
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int i, Exception e) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    public SearchShopBean.DataBean getSearchFactoryBean(int postion) {
        // Positions come from the search adapter, which is always handed this same list object.
        return mSearchShopList.get(postion);
    }

    public void addFactoryClick(int cid) {
        String companyClickUrl = MyHttp.companyClickUrl;
        Map map=new HashMap();
        // Reports a click on a factory: the id is sent as a string together with the stored user
        // id, and the response is ignored.
        map.put("company_id",cid+"");
        map.put("uid", SpUtils.getUserID());
        okHttpHelper.post(companyClickUrl, map, new BaseCallback<BaseBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, BaseBean bean) {

            }

            @Override
            public void onError(Response response, int i, Exception e) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }
}
