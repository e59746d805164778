/*
 * Drives the main screen's network work: each public request method posts one call through the
 * shared OkHttpHelper and reports the parsed response to the IMain3 view. Constructing it
 * immediately sends a use-count request. It keeps three pieces of state the screen reads back
 * later: the blocked-user flag from getUserInfo, the first red entry from getHomeRed, and the
 * category adapter made by onShowGeneralClass, which setSeriesCurrentPager then updates. Tab
 * lookups go through mHomeTabList by page index.
 */
package com.brinodex.www.new_version.activity.main3;

import com.brinodex.www.base.BaseBean;
import com.brinodex.www.bean.personal.UserInfoBean;
import com.brinodex.www.new_version.bean.VersionBean;
import com.brinodex.www.new_version.fragment.main_new.GetGeneralClassBean;
import com.brinodex.www.new_version.http.MyHttp;
import com.ym.ymbasic.util.LogUtils;
import com.brinodex.www.utils.PrfUtils;
import com.brinodex.www.utils.SpUtils;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;
import com.ym.ymbasic.util.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class Main3Presenter {
    private final IMain3 iMain3;
    /**
     * Null until getHomeRed succeeds with a non-empty list; a later empty response leaves the old
     * value in place.
     */
    private IndexRedBean.DataBean mHomeRedBean;
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * Created on the first onShowGeneralClass call; null before that, which setSeriesCurrentPager
     * checks.
     */
    private AllTabAdapter homeAllTabAdapter;
    /**
     * Starts empty; getCurrentTabName and addTabClickNum index into it by page number.
     */
    private List<HomeTabBean.DataBean> mHomeTabList = new ArrayList<>();

    private boolean isUserError = false;//用户是否被拉黑 true 被拉黑

    public Main3Presenter(IMain3 iMain3) {
        this.iMain3 = iMain3;
        // Runs on every construction, so each new presenter posts one use record for the stored
        // user id.
        addInApp();
    }

    public void getHomeTab() {
        String url = MyHttp.HomeClassIndexUrl;
        HashMap<String, String> params = new HashMap<>();
        okHttpHelper.post(url, params, new BaseCallback<HomeTabBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

                LogUtils.e("onFailure");
                // onFailure and onError both end in the same error layout, posted through
                // UIUtils.runInMainThread.
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        iMain3.onShowErrorLayout();
                    }
                });
            }

            @Override
            public void onSuccess(Response response, HomeTabBean homeTabBean) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                LogUtils.e("onError");
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        iMain3.onShowErrorLayout();
                    }
                });
            }
        });
    }

    /**
     * Precondition: currentPager must be below the list size, else List.get throws
     * IndexOutOfBoundsException.
     */
    public String getCurrentTabName(int currentPager) {
        return mHomeTabList.get(currentPager).getName();
    }

    /**
     * Does nothing until the adapter exists; otherwise moves its highlight and rebinds its rows.
     */
    public void setSeriesCurrentPager(int currentPager) {
        if (homeAllTabAdapter != null) {
            homeAllTabAdapter.setCurrentPager(currentPager);
        }
    }

    public void addTabClickNum(int currentPager) {
        LogUtils.e("addTabClickNum - mCurrentPager：" + currentPager + " mHomeTabList.size():" + mHomeTabList.size());
        // Skips the request for an index past the list: with 3 tabs, index 3 returns here.
        if (mHomeTabList.size() <= currentPager) {
            return;
        }
        String url = MyHttp.AddHomeTabClickUrl;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getUserID());
        // String concatenation converts the class id for the string-valued params map.
        params.put("home_class_id", mHomeTabList.get(currentPager).getClass_id() + "");
        // All four callbacks are empty, so the outcome of this request is ignored.
        okHttpHelper.post(url, params, new BaseCallback<BaseBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }


    public void getUserInfo() {
        String url = MyHttp.UserInfoUrl;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SpUtils.getUserID());
        okHttpHelper.post(url, params, new BaseCallback<UserInfoBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Response response, UserInfoBean userBean1) {
                // Profile fields are saved only for code "1" with data present; status 2 sets the
                // blocked flag before notifying the view, so getIsUserError already reflects it
                // inside onUserError.
                if (userBean1.getCode().equals("1")
                        && userBean1.getData() != null) {
                    PrfUtils.setHeadimgurl(userBean1.getData().getAvatar());
                    PrfUtils.setNickname(userBean1.getData().getNickname());
                    SpUtils.saveUserInfo("is_shop", userBean1.getData().getIs_shop());
                    if (userBean1.getData().getStatus() == 2) {
                        isUserError = true;
                        iMain3.onUserError();
                    } else {
                        isUserError = false;
                        iMain3.hideUserError();
                    }
                }
                // Called whatever the code, so the view refreshes even when nothing was saved.
                iMain3.showUserInfo();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * False until a getUserInfo success reports status 2; a later success with another status
     * resets it.
     */
    public boolean getIsUserError() {
        return isUserError;
    }

    public void getVersion(String version) {
        String url = MyHttp.VersionUrl;
        Map<String, String> params = new HashMap<>();
        params.put("version", version);
        okHttpHelper.post(url, params, new BaseCallback<VersionBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Response response, VersionBean bean) {
                // Nothing happens unless code is "1", data is present and is_up equals 2.
                if (bean.getCode().equals("1")
                        && bean.getData() != null) {
                    if (bean.getData().getIs_up() == 2) {//==2显示更新

                        try {
                            iMain3.showNewVersion(bean.getData());
                        } catch (Exception ignored) {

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
     * 使用次数记录
     */
    private void addInApp() {
        // Posts the stored user id; all callbacks are empty, so the server's reply is not used.
        String url = MyHttp.UseNumUrl;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SpUtils.getUserID());
        okHttpHelper.post(url, params, new BaseCallback<BaseBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * The first call builds the adapter around this list with row 0 highlighted and hands it to
     * the view; later calls only rebind the existing adapter, which still holds the list from the
     * first call.
     */
    public void onShowGeneralClass(List<GetGeneralClassBean.DataBean> data) {
        if (homeAllTabAdapter == null) {
            homeAllTabAdapter = new AllTabAdapter(data, 0);
            iMain3.showRightRv(homeAllTabAdapter);
        } else {
            homeAllTabAdapter.notifyDataSetChanged();
        }
    }

    public void getHomeRed() {
        String url = MyHttp.GetIndexRedUrl;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SpUtils.getUserID());
        okHttpHelper.post(url, params, new BaseCallback<IndexRedBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, IndexRedBean bean) {
                // Code is compared as a number here, unlike the string "1" checks above; only the
                // first entry is cached and passed on.
                if (bean.getCode() == 1 && bean.getData() != null && bean.getData().size() > 0) {
                    mHomeRedBean = bean.getData().get(0);
                    iMain3.onIsHaveHomeRed(true, bean.getData().get(0));
                } else {
                    // An empty list or any other code reports false with null data.
                    iMain3.onIsHaveHomeRed(false, null);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Returns the cached first entry, or null if none has been received.
     */
    public IndexRedBean.DataBean getHomeRedBean() {
        return mHomeRedBean;
    }
}
