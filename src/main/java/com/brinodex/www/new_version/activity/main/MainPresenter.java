/*
 * Loads and arranges the series list for the main screen, and sends the screen's other requests
 * through a shared OkHttpHelper. onGetSeries starts two requests together: the full series
 * catalogue, which disposeSeriesData flattens into mSeriesSortList, and the user's common series,
 * which are mapped into mCommonSeriesSortList. Each completion sets its done flag and calls
 * combinaData, which builds mSeriesAllList once both flags are true, puts the stored recently used
 * entries in front, rebuilds the letter sidebar and the adapter, and caches the merged list.
 * Failed requests fall back to SharedPreferences values stored under fixed or id-based keys. The
 * position-taking methods index into mSeriesAllList, the same list object the adapter displays.
 */
package com.brinodex.www.new_version.activity.main;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinodex.www.R;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.personal.UserInfoBean;
import com.brinodex.www.new_version.bean.AdvBean;
import com.brinodex.www.new_version.bean.AdvSpeedBean;
import com.brinodex.www.new_version.bean.IsexistBean;
import com.brinodex.www.new_version.bean.SeriesInfoBean;
import com.brinodex.www.new_version.bean.VersionBean;
import com.brinodex.www.new_version.http.MyHttp;
import com.brinodex.www.utils.PrfUtils;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.view.azlist.AZItemEntity;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;
import com.ym.ymbasic.util.LogUtils;
import com.ym.ymbasic.util.SharePreferHelper;
import com.ym.ymbasic.util.ToastUtils;
import com.ym.ymbasic.util.UIUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * One instance keeps the merged list, the letter index and the adapter between requests, so later
 * calls such as addRecentlyUsed or the common-series actions work on whatever the last load
 * produced.
 */
public class MainPresenter {

    /**
     * View callbacks; every result, cached or fresh, reaches the screen through this interface.
     */
    private final IMain iMain;
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    //所有的列表，包含常用系列
    List<AZItemEntity<SeriesInfoBean>> mSeriesAllList = new ArrayList<>();
    //网络获取的分类列表
    private List<SeriesBean.DataBean> mSeriesList;
    /**
     * Sub-series of the series last requested by getItemSeriesData.
     */
    private List<SeriesItemBean.DataBean> mSeriesItemList = new ArrayList<>();
    /**
     * Kept as a field because the ads are shown only after the second request in getAdvRefreshTime
     * completes.
     */
    private List<AdvBean.DataBean> mAdvList = new ArrayList<>();
    /**
     * Neither flag is ever reset, so after the first full load any single completion from a later
     * onGetSeries rebuilds the list at once, pairing the fresh half with the other half from the
     * previous load.
     */
    private boolean getCommonSeriesSuccess = false;
    private boolean getSeriesSuccess = false;

    /**
     * Catalogue entries in server order, each tagged "Normal" and grouped by the server's letter.
     */
    List<AZItemEntity<SeriesInfoBean>> mSeriesSortList = new ArrayList<>();
    /**
     * Common entries, each tagged "Common" and sharing the sort letter at mLetters index 2.
     */
    List<AZItemEntity<SeriesInfoBean>> mCommonSeriesSortList = new ArrayList<>();
    /**
     * Created on the first successful build or cache load, then only notified, because it holds a
     * reference to mSeriesAllList itself.
     */
    private MaterialsSeriesAdapter adapter;
    /**
     * Read from the slide_bar_value_list resource array; index 0 is always the first sidebar
     * entry, index 1 labels recently used entries and index 2 labels common entries.
     */
    private List<String> mLetters;

    public MainPresenter(IMain iMain) {
        this.iMain = iMain;
    }

    /**
     * The two fetches run at the same time and may finish in either order; the flags in
     * combinaData wait for both. addInApp also runs on every call, including the reloads triggered
     * by the common-series actions.
     */
    public void onGetSeries() {
        getSeriesData();
        getCommonSeriesData();
        addInApp();
    }

    /**
     * 网络获取分类数据
     */
    public void getSeriesData() {

        String url = MyHttp.SeriesUrl;
        // Plain GET with no parameters; the catalogue is the same for every user.
        okHttpHelper.get(url, new BaseCallback<SeriesBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, SeriesBean seriesBean) {
                // When the code is not 1 or data is null, nothing further happens:
                // getSeriesSuccess keeps its old value, so on a first load the merge never runs
                // from this side.
                if (seriesBean.getCode() == 1) {

                    if (seriesBean.getData() != null) {

                        mSeriesList = seriesBean.getData();
                        //处理数据
                        disposeSeriesData();
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // On a network failure the whole merged list is taken from cache at once, without
                // waiting for the common-series request; onError does nothing.
                onUseCache();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //使用缓存的数据
    private void onUseCache() {
        // Written by combinaData at the end of every successful merge, so it holds the last full
        // list, recently used entries included.
        String HoneCacheData = SharePreferHelper.getStrValues("HoneCacheData", "");
        LogUtils.e("使用缓存：" + HoneCacheData);
        // An empty value means no merge has ever succeeded on this device, so only the error
        // layout can be shown.
        if (HoneCacheData != null && !TextUtils.isEmpty(HoneCacheData)) {

            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // AZItemEntity<SeriesInfoBean> objects instead of maps.
            Type type = new TypeToken<List<AZItemEntity<SeriesInfoBean>>>() {
            }.getType();
            mSeriesAllList.clear();
            mSeriesAllList.addAll(gson.fromJson(HoneCacheData, type));

            // The sidebar is rebuilt before the adapter is shown so the letters match the rows
            // being displayed.
            setLettersData(mSeriesAllList);

            if (adapter == null) {
                adapter = new MaterialsSeriesAdapter(mSeriesAllList);
                iMain.showSeries(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            iMain.onGetDataSuccess();

        } else {
            iMain.onShowErrorLayout();
        }
    }

    /**
     * 获取常用数据
     */
    public void getCommonSeriesData() {
        // mLetters is loaded here, before the request goes out, because both combinaData and
        // setLettersData index into it.
        mLetters = Arrays.asList(UIUtils.getContext().getResources().getStringArray(R.array.slide_bar_value_list));

        String url = MyHttp.CommonSeriesUrl;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        // The uid comes from the locally saved user id, so the common series are per user.
        okHttpHelper.post(url, params, new BaseCallback<CommonSeriesBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, CommonSeriesBean commonSeriesBean) {
                // Any reply counts as finished, even one with a non-1 code, so the merge can go
                // ahead with an empty common section.
                getCommonSeriesSuccess = true;
                // Cleared only on a reply; on onFailure or onError the common entries from the
                // previous load stay in place.
                mCommonSeriesSortList.clear();
                if (commonSeriesBean.getCode() == 1) {
                    if (commonSeriesBean.getData() != null) {
                        List<CommonSeriesBean.DataBean> data = commonSeriesBean.getData();
                        for (int i = 0; i < data.size(); i++) {
                            CommonSeriesBean.DataBean dataBean = data.get(i);
                            AZItemEntity<SeriesInfoBean> entity = new AZItemEntity<>();
                            SeriesInfoBean infoBean = new SeriesInfoBean();
                            infoBean.setSeries_name(dataBean.getSeries_name());
                            infoBean.setSeries_id(dataBean.getSeries_id());
                            infoBean.setNum(dataBean.getNum());
                            // The "Common" marker lets addRecentlyUsed and the adapter tell these
                            // rows from catalogue and recently used rows that may carry the same
                            // series id.
                            infoBean.setSeriesType("Common");
                            infoBean.setTop(dataBean.getTop());

                            // All common entries share one sort letter, so they form a single
                            // sidebar group.
                            entity.setSortLetters(mLetters.get(2));
                            entity.setValue(infoBean);
                            mCommonSeriesSortList.add(entity);
                        }
                    }
                }
                combinaData();

            }

            @Override
            public void onFailure(Request request, IOException e) {
                // A failed common request still counts as done, so the catalogue can be shown
                // without a common section.
                getCommonSeriesSuccess = true;
                combinaData();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                getCommonSeriesSuccess = true;
                combinaData();
            }
        });
    }

    //合并数据
    private void combinaData() {
        // Runs after each of the two completions but builds the list only when both are done; for
        // example, if the catalogue arrives first, only getSeriesSuccess is true and the build
        // waits until the common reply comes.
        com.ym.ymbasic.util.LogUtils.e("item combinaData");
        // Sent on every completion, before the both-done check, so the view hears of each partial
        // result too.
        iMain.getSeriesSuccess();

        // Reloaded so the recently used label at index 1 is available even when this runs before
        // any other load.
        mLetters = Arrays.asList(UIUtils.getContext().getResources().getStringArray(R.array.slide_bar_value_list));

        if (getSeriesSuccess && getCommonSeriesSuccess) {
            mSeriesAllList.clear();

            // Order is common entries, then catalogue; the recently used entries are put in front
            // of both below.
            mSeriesAllList.addAll(mCommonSeriesSortList);
            mSeriesAllList.addAll(mSeriesSortList);

            // Written only by addRecentlyUsed as a JSON list of SeriesInfoBean, most recent first,
            // at most three long.
            String strValues = SharePreferHelper.getStrValues("RecentlyUsedSeries", "");
            Gson gson = new Gson();
            com.ym.ymbasic.util.LogUtils.e("最近使用:" + strValues);
            Type type = new TypeToken<List<SeriesInfoBean>>() {
            }.getType();
            List<SeriesInfoBean> resultList = gson.fromJson(strValues, type);
            // Gson returns null for an empty string, which is the default when nothing has been
            // stored yet.
            if (resultList == null) {
                resultList = new ArrayList<>();
            }

            if (resultList.size() > 0) {
                // Walking backwards while inserting at index 0 keeps the stored order: stored [A,
                // B, C] is inserted as C, then B, then A, giving A, B, C at the top.
                for (int i = resultList.size() - 1; i >= 0; i--) {
                    SeriesInfoBean seriesInfoBean = resultList.get(i);
                    AZItemEntity<SeriesInfoBean> bean = new AZItemEntity<>();
                    // Recently used rows share the index 1 label; setLettersData later removes
                    // that label from the sidebar.
                    bean.setSortLetters(mLetters.get(1));
                    bean.setValue(seriesInfoBean);
                    mSeriesAllList.add(0, bean);
                }
            }
            com.ym.ymbasic.util.LogUtils.e("数据：" + gson.toJson(mSeriesAllList));
            // Done before the adapter update so the sidebar and rows agree.
            setLettersData(mSeriesAllList);

            if (adapter == null) {
                adapter = new MaterialsSeriesAdapter(mSeriesAllList);
                iMain.showSeries(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // Snapshot of the merged list for onUseCache to show when the catalogue request fails.
            SharePreferHelper.setStringValues("HoneCacheData", gson.toJson(mSeriesAllList));

            iMain.onGetDataSuccess();
        }
    }

    /**
     * Sidebar letters in the order they first appear in the list; getLetterPosition searches this
     * list.
     */
    List<String> mLettersList = new ArrayList<>();

    /**
     * Builds the sidebar from the sort letters of the given list and passes it to the view.
     * Example with labels L0, L1, L2: sort letters [L1, L1, L2, A, A, B] give [L0, L1, L2, A, B],
     * and removing L1 leaves [L0, L2, A, B].
     */
    private void setLettersData(List<AZItemEntity<SeriesInfoBean>> mSeriesAllList) {
        mLettersList.clear();
        // The index 0 entry is always first, even if no row uses it.
        mLettersList.add(mLetters.get(0));
        for (int i = 0; i < mSeriesAllList.size(); i++) {
            String sortLetters = mSeriesAllList.get(i).getSortLetters();
            // Each letter is added once, in first-appearance order, so the sidebar follows the
            // list order only if equal letters are grouped together.
            if (!mLettersList.contains(sortLetters)) {
                mLettersList.add(sortLetters);
            }
        }
        // remove(Object) drops the recently used label if present and leaves the list unchanged if
        // absent.
        mLettersList.remove(mLetters.get(1));
        iMain.showLetter(mLettersList);
    }

    /**
     * 处理数据，添加到存放列表
     */
    private void disposeSeriesData() {
        // Cleared so a reload replaces the catalogue instead of appending to it.
        mSeriesSortList.clear();


        // The reply is two levels deep: each outer item holds its own data list, and all inner
        // items are flattened in server order.
        for (int i = 0; i < mSeriesList.size(); i++) {

            List<SeriesBean.DataBean.SDataBean> firstBean = mSeriesList.get(i).getData();

            for (int j = 0; j < firstBean.size(); j++) {
                SeriesBean.DataBean.SDataBean bean = firstBean.get(j);
                AZItemEntity<SeriesInfoBean> entity = new AZItemEntity<>();
                SeriesInfoBean infoBean = new SeriesInfoBean();
                infoBean.setNum(bean.getNum());
                // String.valueOf turns a null field into the text "null" instead of null.
                infoBean.setSeries_id(String.valueOf(bean.getSeries_id()));
                infoBean.setSeries_name(String.valueOf(bean.getSeries_name()));
                infoBean.setIstype(String.valueOf(bean.getIstype()));
                infoBean.setLetter(String.valueOf(bean.getLetter()));
                infoBean.setSeriesType("Normal");
                // The sort letter comes straight from the server's letter field, so the sidebar
                // grouping depends on the server's ordering.
                entity.setSortLetters(bean.getLetter());
                entity.setValue(infoBean);
                mSeriesSortList.add(entity);
            }
        }
        // The flag is set only after the list is fully built, so combinaData never merges a
        // half-filled catalogue.
        getSeriesSuccess = true;
        combinaData();
    }

    public SeriesInfoBean getSeriesBean(int position) {
        // position counts from the top of mSeriesAllList, including the recently used and common
        // rows, matching the adapter's positions.
        SeriesInfoBean value = mSeriesAllList.get(position).getValue();
        return value;
    }

    public SeriesBean.DataBean.SDataBean getSeriesItemBean(int position) {
        return null;
    }

    /**
     * 跟随系列的例子
     *
     * @param series_id
     */
    public void getItemSeriesData(final String series_id) {
        // Fetches the sub-series of one series and caches them per series id for offline use.
        String url = MyHttp.SonSeriesUrl;
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(series_id));
        okHttpHelper.post(url, params, new BaseCallback<SeriesItemBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, SeriesItemBean seriesItemBean) {
                if (seriesItemBean.getCode() == 1) {
                    if (seriesItemBean.getData() != null) {

                        // Contents are replaced rather than the list reassigned, so showSeriesItem
                        // receives the same list object each time.
                        mSeriesItemList.clear();
                        mSeriesItemList.addAll(seriesItemBean.getData());
                        iMain.showSeriesItem(mSeriesItemList);

                        Gson gson = new Gson();
                        // The key includes the series id, so each series has its own cached
                        // sub-list.
                        SharePreferHelper.setStringValues("SonSeriesCache-" + series_id, gson.toJson(mSeriesItemList));
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                Gson gson = new Gson();

                String SonSeriesCache = SharePreferHelper.getStrValues("SonSeriesCache-" + series_id, "");
                if (SonSeriesCache != null && !TextUtils.isEmpty(SonSeriesCache)) {
                    // On failure the field is reassigned to a new list, unlike the success path;
                    // with no cache, nothing is shown.
                    mSeriesItemList = gson.fromJson(SonSeriesCache, new TypeToken<List<SeriesItemBean.DataBean>>() {
                    }.getType());
                    iMain.showSeriesItem(mSeriesItemList);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 获取广告数据
     */
    public void getAdvData() {

        // Stored coordinates are sent as strings; when none are saved, empty strings are sent.
        String latitude = SharePreferHelper.getStrValues("Latitude", "");
        String Longitude = SharePreferHelper.getStrValues("Longitude", "");
        String url = MyHttp.HomeAdvUrl;
        Map<String, String> params = new HashMap<>();
        params.put("longitude", Longitude);
        params.put("latitude", latitude);
        okHttpHelper.post(url, params, new BaseCallback<AdvBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, AdvBean advBean) {
                if (advBean.getCode() == 1) {
                    if (advBean.getData() != null) {

                        mAdvList.clear();
                        mAdvList.addAll(advBean.getData());
                        // The speed request is made only when ads exist, and showAdv is called
                        // only from getAdvRefreshTime, so an empty list never reaches the view.
                        if (mAdvList.size() > 0) {
                            //先获取滚动时间
                            getAdvRefreshTime();
                        }

                        Gson gson = new Gson();
                        // Cached even when the list is empty, so a later offline start shows no
                        // ads.
                        SharePreferHelper.setStringValues("HomeAdv", gson.toJson(mAdvList));
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                Gson gson = new Gson();
                String cachedAdv = SharePreferHelper.getStrValues("HomeAdv", "");
                if (cachedAdv != null && !TextUtils.isEmpty(cachedAdv)) {
                    // The cached list feeds the same speed-then-show path as fresh data.
                    List<AdvBean.DataBean> advCache = gson.fromJson(cachedAdv, new TypeToken<List<AdvBean.DataBean>>() {
                    }.getType());

                    mAdvList.clear();
                    mAdvList.addAll(advCache);
                    if (mAdvList.size() > 0) {
                        //先获取滚动时间
                        getAdvRefreshTime();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Second step of showing ads: fetches the slide interval and only then passes mAdvList to the
     * view.
     */
    private void getAdvRefreshTime() {

        String url = MyHttp.HomeAdvSpeedUrl;
        HashMap<String, String> params = new HashMap<>();
        okHttpHelper.post(url, params, new BaseCallback<AdvSpeedBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, AdvSpeedBean advSpeedBean) {
                if (advSpeedBean.getCode() == 1) {
                    if (advSpeedBean.getData() != null) {
                        // slide_speed is parsed as an integer; a value of zero or less is stored
                        // but the ads are not shown.
                        int SlideSpeed = Integer.valueOf(advSpeedBean.getData().getSlide_speed());
                        if (SlideSpeed > 0) {
                            iMain.showAdv(mAdvList, SlideSpeed);
                        }
                        // Stored even when not positive, so a later failed request also skips
                        // showing the ads.
                        SharePreferHelper.setIntValues("HomeAdvSpeed", SlideSpeed);
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // 5000 is used only when no speed has ever been stored.
                int HomeAdvSpeed = SharePreferHelper.getIntValues("HomeAdvSpeed", 5000);
                if (HomeAdvSpeed > 0) {
                    iMain.showAdv(mAdvList, HomeAdvSpeed);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 添加到最近使用系列
     *
     * @param position
     */
    public void addRecentlyUsed(int position) {
        // Moves the tapped series to the front of the recently used rows, both in mSeriesAllList
        // and in the stored list, keeping at most three of each.
        LogUtils.e("item 添加常用系列");

        // A fresh copy is built so the original common or catalogue row keeps its own series type
        // and sort letter.
        SeriesInfoBean infoBean = new SeriesInfoBean();
        infoBean.setTop(mSeriesAllList.get(position).getValue().getTop());
        infoBean.setNum(mSeriesAllList.get(position).getValue().getNum());
        infoBean.setSeriesType(mSeriesAllList.get(position).getValue().getSeriesType());
        infoBean.setSeries_id(mSeriesAllList.get(position).getValue().getSeries_id());
        infoBean.setSeries_name(mSeriesAllList.get(position).getValue().getSeries_name());
        infoBean.setSeriesType("Recently");
        infoBean.setLetter(mSeriesAllList.get(position).getValue().getLetter());
        infoBean.setIstype(mSeriesAllList.get(position).getValue().getIstype());

        // Only an existing recently used row with the same id is removed, and only the first
        // match, so re-tapping a series moves it to the front instead of duplicating it.
        for (int i = 0; i < mSeriesAllList.size(); i++) {
            SeriesInfoBean sBean = mSeriesAllList.get(i).getValue();
            com.ym.ymbasic.util.LogUtils.e("最近使用 - 位置：" + i + " SeriesType = " + sBean.getSeriesType());
            if (sBean.getSeriesType().equals("Recently")) {
                if (sBean.getSeries_id().equals(infoBean.getSeries_id())) {
                    com.ym.ymbasic.util.LogUtils.e("最近使用 - 删除位置：" + i);
                    mSeriesAllList.remove(i);
                    break;
                }
            }
        }

        int seriesTypeNum = 0;
        int posit = -1;
        // Counts the recently used rows and notes the position of the last, which is the oldest.
        for (int i = 0; i < mSeriesAllList.size(); i++) {
            boolean seriesType = mSeriesAllList.get(i).getValue().getSeriesType().equals("Recently");
            if (seriesType) {
                seriesTypeNum++;
                posit = i;
            }
        }
        com.ym.ymbasic.util.LogUtils.e("最近使用 - 数量：" + seriesTypeNum);
        com.ym.ymbasic.util.LogUtils.e("最近使用 - 最后一个位置：" + posit);
        // Example: rows 0 to 2 are recently used and a new series is tapped; the count is 3, row 2
        // is removed, and the insert below brings the count back to 3. If the tapped series was
        // already among them, it was removed above, the count is 2 and nothing else is dropped.
        if (seriesTypeNum >= 3) {
            mSeriesAllList.remove(posit);
        }

        AZItemEntity<SeriesInfoBean> bean = new AZItemEntity<>();
        // Given the recently used label, so the new row belongs to the top group.
        bean.setSortLetters(mLetters.get(1));
        bean.setValue(infoBean);
        mSeriesAllList.add(0, bean);

        // The sidebar is not rebuilt here; recently used rows have no sidebar entry.
        adapter.setDataList(mSeriesAllList);

        // The stored list is updated separately and follows the same rules, so the next
        // combinaData restores the same top rows.
        String strValues = SharePreferHelper.getStrValues("RecentlyUsedSeries", "");
        Gson gson = new Gson();
        Type type = new TypeToken<List<SeriesInfoBean>>() {
        }.getType();
        List<SeriesInfoBean> list = gson.fromJson(strValues, type);
        if (list == null) {
            list = new ArrayList<>();
        }

        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                SeriesInfoBean seriesInfoBean = list.get(i);
                // Comparing series ids, the first stored match is removed so the series reappears
                // only once, at the front.
                if (infoBean.getSeries_id().equals(seriesInfoBean.getSeries_id())) {
                    list.remove(i);
                    break;
                }
            }
        }

        list.add(0, infoBean);

        // This method writes the list at most three long, so after the insert it has at most four
        // and remove(3) drops the oldest.
        if (list.size() > 3) {
            list.remove(3);
        }

        SharePreferHelper.setStringValues("RecentlyUsedSeries", gson.toJson(list));

        com.ym.ymbasic.util.LogUtils.e("最近使用：方法结束");

    }

    /**
     * 添加到常用列表
     *
     * @param position
     */
    public void onAddCommon(int position) {
        // Asks the server to add the series at this position to the user's common list; on code 1
        // everything is reloaded through onGetSeries, and failures are silent.
        String url = MyHttp.AddCommonUrl;
        // The position is read now, before the request, so later list changes do not affect which
        // id is sent.
        AZItemEntity<SeriesInfoBean> entity = mSeriesAllList.get(position);
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("id", entity.getValue().getSeries_id());
        okHttpHelper.post(url, params, new BaseCallback<BaseCommonBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, BaseCommonBean baseCommonBean) {
                if (baseCommonBean.getCode() == 1) {
                    onGetSeries();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 删除常用系列
     *
     * @param position
     */
    public void onDeleteCommon(int position) {
        // Same pattern as onAddCommon, for removing a series from the common list; a successful
        // reply reloads the whole screen data.
        String url = MyHttp.DeleteCommonUrl;
        AZItemEntity<SeriesInfoBean> entity = mSeriesAllList.get(position);
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("id", entity.getValue().getSeries_id());
        okHttpHelper.post(url, params, new BaseCallback<BaseCommonBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, BaseCommonBean baseCommonBean) {
                if (baseCommonBean.getCode() == 1) {
                    onGetSeries();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 置顶
     *
     * @param position
     */
    public void onTopCommon(int position) {
        // Asks the server to pin the series at this position; the new order appears only after the
        // reload on code 1.
        String url = MyHttp.TopCommonUrl;
        AZItemEntity<SeriesInfoBean> entity = mSeriesAllList.get(position);
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("id", entity.getValue().getSeries_id());
        okHttpHelper.post(url, params, new BaseCallback<BaseCommonBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, BaseCommonBean baseCommonBean) {
                if (baseCommonBean.getCode() == 1) {
                    onGetSeries();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 取消置顶
     *
     * @param position
     */
    public void onTopCancleCommon(int position) {
        // Reverses onTopCommon for the series at this position, again followed by a full reload on
        // success.
        String url = MyHttp.TopCancleCommonUrl;
        AZItemEntity<SeriesInfoBean> entity = mSeriesAllList.get(position);
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("id", entity.getValue().getSeries_id());
        okHttpHelper.post(url, params, new BaseCallback<BaseCommonBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, BaseCommonBean baseCommonBean) {
                if (baseCommonBean.getCode() == 1) {
                    onGetSeries();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 获取是否存在系列
     *
     * @param mSeriesName
     * @param SeriesID
     */
    public void getIsHaveSeries(final String mSeriesName, final String SeriesID) {
        // The name goes in the URL query, encoded with Uri.encode, since the GET request is sent
        // with the URL alone.
        String url = MyHttp.IsexistUrl + "?name=" + Uri.encode(mSeriesName);
        Map<String, String> params = new HashMap<>();
        params.put("name", mSeriesName);

        okHttpHelper.get(url, new BaseCallback<IsexistBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, IsexistBean isexistBean) {
                // The answer is cached per name and id pair: "1" means the series exists, "-1"
                // means it does not.
                String key = "IsHaveSeries-" + mSeriesName + "-" + SeriesID;
                // Only code 1 with data present opens the series page; code 1 with null data, or
                // any other code, opens search for the name.
                if (isexistBean.getCode() == 1) {
                    if (isexistBean.getData() != null) {
                        SharePreferHelper.setStringValues(key, "1");
                        iMain.goSeriesPage(mSeriesName, SeriesID);
                    } else {
                        SharePreferHelper.setStringValues(key, "-1");
                        iMain.goSearchPage(mSeriesName);
                    }
                } else {
                    SharePreferHelper.setStringValues(key, "-1");
                    iMain.goSearchPage(mSeriesName);

                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Offline, the last answer for this pair decides the page; with none stored, a
                // toast is shown. onError does nothing.
                String IsHaveSeries = SharePreferHelper.getStrValues("IsHaveSeries-" + mSeriesName + "-" + SeriesID, "");
                if (IsHaveSeries.equals("1")) {
                    iMain.goSeriesPage(mSeriesName, SeriesID);
                } else if (IsHaveSeries.equals("-1")) {
                    iMain.goSearchPage(mSeriesName);
                } else {
                    ToastUtils.showToast("获取失败，请稍候重试");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * 添加系列访问量
     *
     * @param mSeriesID
     */
    public void addSeriesClickNum(final String mSeriesID) {
        // Reports a click on a series; when the request fails, it is queued as a GET URL for
        // onDealCache to resend.
        String url = MyHttp.SeriesClickUrl;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("id", mSeriesID);

        okHttpHelper.post(url, params, new BaseCallback<BaseBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                // The request is rebuilt as a GET URL with query parameters, the form
                // onDealCacheToUpdate sends.
                String httpUrl = MyHttp.SeriesClickUrl + "?uid=" + SpUtils.getUserID() + "&id=" + mSeriesID;
                String UpdateUrl = SharePreferHelper.getStrValues("NeedUpdateUrl", "");
                List<String> urlList = new ArrayList<>();
                if (!TextUtils.isEmpty(UpdateUrl)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    urlList = gson.fromJson(UpdateUrl, type);
                }
                //向列表添加url
                urlList.add(httpUrl);
                SharePreferHelper.setStringValues("NeedUpdateUrl", new Gson().toJson(urlList));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 添加分类访问量
     *
     * @param typeId
     */
    public void addTypeClickNum(String typeId) {
        // Reports a click on a category; unlike addSeriesClickNum, a failed request is not queued.
        String url = MyHttp.TypeClickUrl;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        params.put("id", typeId);

        okHttpHelper.post(url, params, new BaseCallback<BaseBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //处理缓存内的地址
    public void onDealCache() {
        // Sends one request for each queued URL; entries are not cleared here but leave the queue
        // only when their own request succeeds.
        String UpdateUrl = SharePreferHelper.getStrValues("NeedUpdateUrl", "");
        List<String> urlList = new ArrayList<>();
        if (!TextUtils.isEmpty(UpdateUrl)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            urlList = gson.fromJson(UpdateUrl, type);

            for (int i = 0; i < urlList.size(); i++) {
                String url = urlList.get(i);


                onDealCacheToUpdate(url);


            }
        }
    }

    //执行请求停止的
    public void onDealCacheToUpdate(String url) {
        // The URL is used exactly as queued, with its parameters already in the query string.
        okHttpHelper.get(url, new BaseCallback<BaseBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                //获取当前的缓存中的地址
                String UpdateUrl = SharePreferHelper.getStrValues("NeedUpdateUrl", "");
                List<String> urlList = new ArrayList<>();
                if (!TextUtils.isEmpty(UpdateUrl)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    urlList = gson.fromJson(UpdateUrl, type);
                }
                // remove(Object) drops the first equal string, so a URL queued twice needs two
                // successes to leave the queue.
                urlList.remove(url);
                SharePreferHelper.setStringValues("NeedUpdateUrl", new Gson().toJson(urlList));
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 程序使用数据上报
     */
    private void addInApp() {
        // Reports one use of the app for the saved user id; the reply is ignored.
        String url = MyHttp.UseNumUrl;
        Map<String, String> parames = new HashMap<>();
        parames.put("user_id", SpUtils.getUserID());
        okHttpHelper.post(url, parames, new BaseCallback<BaseBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * 获取用户头像和昵称
     */
    public void getUserInfo() {

        // Refreshes the saved avatar, nickname and shop flag for the current user id.
        String url = MyHttp.UserInfoUrl;
        Map<String, String> parames = new HashMap<>();
        parames.put("user_id", SpUtils.getUserID());

        okHttpHelper.post(url, parames, new BaseCallback<UserInfoBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, UserInfoBean userInfoBean) {
                // The code here is compared as the string "1", unlike the integer codes of the
                // series replies.
                if (userInfoBean.getCode().equals("1")) {

                    if (userInfoBean.getData() != null) {
                        PrfUtils.setHeadimgurl(userInfoBean.getData().getAvatar());
                        PrfUtils.setNickname(userInfoBean.getData().getNickname());
                        // is_shop arrives as text and is parsed to an integer before saving.
                        SpUtils.saveUserInfo("is_shop", Integer.valueOf(userInfoBean.getData().getIs_shop()));
                    }
                }
                // showUserInfo is called on every outcome, so the view always redraws from
                // whatever values are saved.
                iMain.showUserInfo();
            }

            @Override
            public void onFailure(Request request, IOException e) {
                iMain.showUserInfo();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                iMain.showUserInfo();
            }
        });

    }

    /**
     * Maps the topmost visible row to its index in the sidebar, keeping the last match; if none
     * matches, 0 is returned. For example, a recently used row at the top gives 0, because its
     * label was removed from the sidebar.
     */
    public int getLetterPosition(int topItemPosition) {
        com.ym.ymbasic.util.LogUtils.e("字母导航 - 最顶部位置：" + topItemPosition);
        String letter = mSeriesAllList.get(topItemPosition).getSortLetters();
        com.ym.ymbasic.util.LogUtils.e("字母导航 - 最顶部Letter ：" + letter);


        int position = 0;
        for (int i = 0; i < mLettersList.size(); i++) {
            if (letter.equals(mLettersList.get(i))) {
                position = i;
            }
        }

        return position;
    }

    public void getVersion(String versionName) {

        // Sends the current version name; only a reply with code "1" and is_up equal to 2 shows
        // the update dialog.
        String url = MyHttp.VersionUrl;
        Map<String, String> parames = new HashMap<>();
        parames.put("version", versionName);
        okHttpHelper.post(url, parames, new BaseCallback<VersionBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, VersionBean versionBean) {
                if (versionBean.getCode().equals("1")) {
                    if (versionBean.getData() != null) {

                        if (versionBean.getData().getIs_up() == 2) {
                            // Any exception from showNewVersion is caught and ignored, so the
                            // update check cannot end the callback with an error.
                            try {
                                iMain.showNewVersion(versionBean.getData());
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
