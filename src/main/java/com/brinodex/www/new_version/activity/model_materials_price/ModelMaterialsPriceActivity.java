/*
 * Screen that lists per-material prices for one series model. initView sets up a vertical
 * RecyclerView with a custom divider and the title bar controls. initData reads the model name and
 * ID from the launching intent, shows the name as the title and asks the presenter to load prices.
 * The presenter calls back through showModelprice once it has an adapter, so the list stays empty
 * until the first successful load.
 */
package com.brinodex.www.new_version.activity.model_materials_price;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brinodex.www.R;
import com.brinodex.www.new_version.base.BaseActivity;
import com.brinodex.www.new_version.bean.SeriesInfoBean;
import com.ym.ymbasic.netstatus.NetUtils;

public class ModelMaterialsPriceActivity extends BaseActivity implements IModelMaterialsPrice, View.OnClickListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Created in initPresenter with this activity as its view; initData relies on it already
     * existing.
     */
    private ModelMaterialsPricePresenter presenter;
    private String mSeriesModelName;
    private String mSeriesModelID;
    private SeriesInfoBean mSeriesInfoBean;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @Override
    public void initPresenter() {
        this.presenter = new ModelMaterialsPricePresenter(this);
    }

    @Override
    public void initView() {
        // Replaces the default divider with the app's divider drawable between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(dividerItemDecoration);

        tvRight.setText("保存");
        tvRight.setTextColor(Color.parseColor("#5697F7"));

        llLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mSeriesModelName = getIntent().getExtras().getString("SeriesModelName");
        // A missing ID extra becomes an empty string, and that value is what the presenter sends
        // as t_id.
        mSeriesModelID = getIntent().getExtras().getString("SeriesModelID", "");
        tvTitle.setText(mSeriesModelName);
        presenter.init(mSeriesModelID);
    }

    @Override
    public void showModelprice(final ModelpriceAdapter modelpriceAdapter) {
        // Called from the presenter's network callback, only on the first successful load; later
        // loads update this same adapter in place.
        recyclerView.setAdapter(modelpriceAdapter);
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_model_materials_price;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back area in the title bar closes the screen.
            case R.id.ll_left:
                finish();
                break;

        }
    }

    private void showEditPop(int position) {

    }
}
