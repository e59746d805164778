/*
 * Shows one of three lists for the saved shop: visitors, call records or 靠谱 marks. The list is
 * chosen once in onCreate by the TYPE extra. Each case sets the title and passes load its own
 * request, plus a function that builds the matching adapter from the typed reply. load subscribes
 * on an IO thread, checks the reply code and installs the adapter on the main thread. The single
 * subscription is kept so that onDestroy can cancel it.
 */
package com.brinodex.www.ui.store;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.adapter.compe.ReliableAdapter;
import com.brinodex.www.adapter.store.CallRecordsAdapter;
import com.brinodex.www.adapter.store.LikeAdapter;
import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.base.TitleBaseActivity;
import com.brinodex.www.bean.compe.ReliableListBean;
import com.brinodex.www.model.CallRecordsModel;
import com.brinodex.www.model.LikeModel;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The lists behind the shop owner's counters (extra TYPE): who saw the shop, its call records,
 * and who marked it 靠谱.
 */
public class StoreRecordsActivity extends TitleBaseActivity {

    public static final String TYPE = "type";
    /**
     * These are the values StoreManageActivity passes under TYPE, and TYPE_SAW is also the
     * fallback.
     */
    public static final int TYPE_SAW = 0;
    public static final int TYPE_CALL = 1;
    public static final int TYPE_RELIABLE = 2;

    private RecyclerView recyclerRv;
    /**
     * Set by the single load call in onCreate and cancelled in onDestroy, so a reply that arrives
     * after the screen closes does not reach its views.
     */
    private Subscription subscription;

    @Override
    public View getChildLayout() {
        return View.inflate(mContext, R.layout.activity_store_records, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back arrow is routed to the inherited onViewClicked.
        findViewById(R.id.toolbar_iv_back).setOnClickListener(this::onViewClicked);
        TextView tvTitle = findViewById(R.id.tv_title);
        recyclerRv = findViewById(R.id.recycler_rv);
        recyclerRv.setLayoutManager(new LinearLayoutManager(mContext));
        String shopId = SpUtils.getString("me_shop_id");
        // A missing extra reads as TYPE_SAW. Any value other than TYPE_CALL or TYPE_RELIABLE lands
        // in the default visitors case.
        switch (getIntent().getIntExtra(TYPE, TYPE_SAW)) {
            case TYPE_CALL:
                tvTitle.setText("通话记录");
                load(ApiManager.getInstance().storeCallRecords(shopId), new Func1<CallRecordsModel, BaseQuickAdapter>() {
                    @Override
                    public BaseQuickAdapter call(CallRecordsModel bean) {
                        return new CallRecordsAdapter(R.layout.item_call_records, bean.getData().getList());
                    }
                });
                break;
            case TYPE_RELIABLE:
                tvTitle.setText("靠谱");
                load(ApiManager.getInstance().storeReliable(shopId), new Func1<ReliableListBean, BaseQuickAdapter>() {
                    @Override
                    public BaseQuickAdapter call(ReliableListBean bean) {
                        return new ReliableAdapter(R.layout.item_reliable, bean.getData().getList());
                    }
                });
                break;
            default:
                tvTitle.setText("谁看过我");
                load(ApiManager.getInstance().storeVisitors(shopId), new Func1<LikeModel, BaseQuickAdapter>() {
                    @Override
                    public BaseQuickAdapter call(LikeModel bean) {
                        return new LikeAdapter(R.layout.item_store_visitor, bean.getData().getList());
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /** Shows the list the reply holds, or the reply's message. */
    private <T extends BaseBean> void load(Observable<T> call, final Func1<T, BaseQuickAdapter> adapterOf) {
        // T only has to be a BaseBean for the code check. adapterOf knows the concrete reply type
        // and pulls its list out.
        subscription = call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves the list without an adapter.
                        ToastUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(T bean) {
                        // Any code other than "1" shows the server's message and sets no adapter,
                        // so the list stays blank.
                        if (!"1".equals(bean.getCode())) {
                            ToastUtils.showToast(bean.getMsg());
                            return;
                        }
                        BaseQuickAdapter adapter = adapterOf.call(bean);
                        // A fresh empty view is inflated for each adapter. BaseQuickAdapter shows
                        // it instead of rows when the list it was given is empty.
                        View empty = View.inflate(mContext, R.layout.view_store_empty, null);
                        adapter.setEmptyView(empty);
                        recyclerRv.setAdapter(adapter);
                    }
                });
    }
}
