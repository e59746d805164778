/*
 * Runs the settings screen, routing each tappable row by view id in onViewClicked. Destructive
 * actions first pass through a two-button confirm dialog. Server calls go through post, which runs
 * the request on an IO thread and hands the reply back on the main thread. The cache size label is
 * computed from the internal and external cache directories when the screen opens and again after
 * clearing. Logging out clears the stored user and replaces this screen with the login screen.
 */
package com.brinodex.www.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinodex.www.R;
import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.base.TitleBaseActivity;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.ym.ymbasic.util.DiaLogUtils;

import java.io.File;
import java.util.Locale;

import butterknife.ButterKnife;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 设置：恢复默认设置、缓存大小与清除、关于我们 / 用户协议 / 隐私政策、注销账号、退出登录。
 */
public class SettingActivity extends TitleBaseActivity {

    TextView tv_CacheSize;
    LinearLayout llDefault;
    LinearLayout llZx;

    @Override
    public View getChildLayout() {
        return View.inflate(mContext, R.layout.activity_setting, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        showCacheSize();
    }

    @Override
    public void onViewClicked(View view) {
        // Ids not listed here fall through to the base class handler.
        switch (view.getId()) {
            case R.id.ll_default://恢复默认设置
                confirm("恢复默认设置", "您修改过的价格、用量、税率和利润将恢复为默认值", new Runnable() {
                    @Override
                    public void run() {
                        post(ApiManager.getInstance().defaultSet(SpUtils.getUserID()), new Action1<BaseBean>() {
                            @Override
                            public void call(BaseBean bean) {
                                // Code "1" is treated as success; any other code shows the
                                // server's own message.
                                ToastUtils.showToast("1".equals(bean.getCode()) ? "已恢复默认设置" : bean.getMsg());
                            }
                        });
                    }
                });
                break;
            case R.id.ll_Cache://清除缓存
                // Only the contents of each cache directory are removed, not the directories
                // themselves. The size label is recomputed afterwards, so it shows what remains.
                deleteChildren(getCacheDir());
                deleteChildren(getExternalCacheDir());
                // Glide requires clearMemory to run on the main thread, which is where this click
                // handler runs.
                Glide.get(mContext).clearMemory();
                showCacheSize();
                ToastUtils.showToast("缓存已清除");
                break;
            case R.id.ll_about://关于我们
                openAbout(AboutActivity.ABOUT_US);
                break;
            case R.id.ll_agreement://用户协议
                openAbout(AboutActivity.ABOUT_AGREEMENT);
                break;
            case R.id.ll_policy://隐私政策
                openAbout(AboutActivity.ABOUT_PRIVACYPOLICY);
                break;
            case R.id.ll_zx://注销账号
                confirm("注销账号", "注销后账号信息将被删除且无法恢复，确定注销吗？", new Runnable() {
                    @Override
                    public void run() {
                        post(ApiManager.getInstance().cancelAccount(SpUtils.getUserID()), new Action1<BaseBean>() {
                            @Override
                            public void call(BaseBean bean) {
                                // The message is shown whatever the result, and only code "1" also
                                // logs the user out.
                                ToastUtils.showToast(bean.getMsg());
                                if ("1".equals(bean.getCode())) {
                                    logout();
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.ll_loginout://退出登录
                confirm("退出登录", "确定退出当前账号吗？", new Runnable() {
                    @Override
                    public void run() {
                        logout();
                    }
                });
                break;
            default:
                super.onViewClicked(view);
                break;
        }
    }

    /**
     * Forgets the stored user and opens the login screen.
     */
    private void logout() {
        // Only this activity is finished here, and screens below it in the back stack are left as
        // they are.
        SpUtils.clearUserInfo();
        startActivity(new Intent(mContext, MainLoginActivity.class));
        finish();
    }

    private void openAbout(String about) {
        Intent intent = new Intent(mContext, AboutActivity.class);
        intent.putExtra(AboutActivity.ABOUT, about);
        startActivity(intent);
    }

    /**
     * Runs onSure only when the confirm button is tapped; cancel does nothing.
     */
    private void confirm(String title, String content, final Runnable onSure) {
        DiaLogUtils.getInstance().showDiaLogTwoBtn(mContext, title, content, new DiaLogUtils.OnDiaLogBtnClick() {
            @Override
            public void onSureClick(View v) {
                onSure.run();
            }

            @Override
            public void onCancleClick(View v) {
            }
        });
    }

    /**
     * Any network or parsing failure shows a generic toast and does not call onReply. A reply is
     * passed on, on the main thread, whatever its code.
     */
    private void post(Observable<BaseBean> call, final Action1<BaseBean> onReply) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        onReply.call(bean);
                    }
                });
    }

    private void showCacheSize() {
        long bytes = size(getCacheDir()) + size(getExternalCacheDir());
        // Below 1 MiB the size is shown in KB, otherwise in MB, with two decimals. For example,
        // 524288 bytes gives 512.00KB, 3145728 gives 3.00MB, and 0 gives 0.00KB.
        tv_CacheSize.setText(bytes < 1024 * 1024
                ? String.format(Locale.CHINA, "%.2fKB", bytes / 1024.0)
                : String.format(Locale.CHINA, "%.2fMB", bytes / 1024.0 / 1024.0));
    }

    /**
     * Sums file lengths recursively. A null or missing path adds 0, and so does a directory whose
     * listFiles returns null.
     */
    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    private static void deleteChildren(File dir) {
        // A null directory stops the recursion here, and so does a plain file, whose listFiles
        // returns null.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children go first because File.delete cannot remove a non-empty directory. A failed
            // delete is ignored, so such files simply stay.
            deleteChildren(child);
            child.delete();
        }
    }
}
