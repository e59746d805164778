/*
 * Screen with a four-column category grid above a vertical price list. MaterialControlPresenter
 * fills both after initPresenter starts loading: it calls setCategoryAdapter first and then
 * setMaterialsPrice, so the list adapter and the shared row list exist only after those calls.
 * Tapping a category marks it checked through the presenter and scrolls the list to that
 * category's first row. Scrolling the list instead asks the presenter to check the category of the
 * first visible row, and the isCategoryClick flag keeps the two paths apart. Price edits and
 * dialog requests go back to the presenter by row index.
 */
package com.brinodex.www.new_version.activity.material_control;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.main.MaterialsSeriesAdapter;
import com.brinodex.www.new_version.base.BaseActivity;
import com.brinodex.www.new_version.dialog_frag.edit_price.EditPriceDialogFragment;
import com.brinodex.www.new_version.utils.IMoveAndSwipeCallback;
import com.ym.ymbasic.util.LogUtils;
import com.brinodex.www.view.azlist.AZItemEntity;
import com.brinodex.www.view.azlist.AZTitleDecoration;
import com.ym.ymbasic.netstatus.NetUtils;

import java.util.Collections;
import java.util.List;

public class MaterialControlActivity extends BaseActivity implements IMaterialControl, IMoveAndSwipeCallback {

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
    @BindView(R.id.rcv_category)
    RecyclerView rcvCategory;
    @BindView(R.id.rcv_detail)
    RecyclerView rcvDetail;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    private MaterialControlPresenter presenter;
    private MaterialsSeriesAdapter mAdapter;
    int currentVisibleItemPosition = 0;
    /**
     * Set by a category tap just before the list scrolls there, so the next onScrolled call skips
     * the presenter sync and only clears the flag; otherwise the row at the scroll target could
     * re-check a different category than the one tapped.
     */
    private boolean isCategoryClick = false;
    private boolean isPriceChangeByDialog = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_material_control;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public void initPresenter() {
        // Loading starts as soon as the presenter exists; results come back only through
        // setCategoryAdapter and setMaterialsPrice.
        presenter = new MaterialControlPresenter(this);
        presenter.getMaterialsData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("原材料管理");
        rcvCategory.setLayoutManager(new GridLayoutManager(this, 4));
        rcvDetail.setLayoutManager(new LinearLayoutManager(this));
        rcvDetail.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(this)));

    }


    private MaterialsInfoAdapter mInfoAdapter;
    private List<AZItemEntity<MaterialsInfoBean>> mMaterialsInfoList;

    @Override
    public void setMaterialsPrice(List<AZItemEntity<MaterialsInfoBean>> mMaterialsInfoList) {
        this.mMaterialsInfoList = mMaterialsInfoList;
        mInfoAdapter = new MaterialsInfoAdapter(mMaterialsInfoList);
        rcvDetail.setAdapter(mInfoAdapter);
        mInfoAdapter.setOnItemClickListener(new MaterialsInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemLongClick(MaterialsInfoAdapter.ViewHolder viewHolder, int position) {
                // A long press only switches the adapter into move mode; the actual reordering
                // arrives through onMove.
                mInfoAdapter.setInMove(true);
            }

            @Override
            public void onItemTouchUp(MaterialsInfoAdapter.ViewHolder viewHolder, int position) {

            }
        });
        mInfoAdapter.setOnItemPriceChangeListener(new MaterialsInfoAdapter.OnItemPriceChangeListener() {
            @Override
            public void onItemPriceChange(String s, int position) {
                // The position indexes the shared list, so the presenter updates exactly the row
                // the user edited.
                presenter.onChangePrice(position, s);
            }

            @Override
            public void onItemPriceClick(int position) {
                onShowEditPriceDialog(position);
            }
        });
        // setOnScrollListener keeps a single listener, so each later setMaterialsPrice call
        // replaces the earlier one instead of adding another.
        rcvDetail.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.e("rcv滑动  ----" + newState);
                // The idle branch only logs the first visible position; the category sync is done
                // in onScrolled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition =
                            ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    LogUtils.e("rcv滑动  -------SCROLL_STATE_IDLE-------");
                    LogUtils.e("rcv滑动 lastVisibleItemPosition：" + lastVisibleItemPosition);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.e("rcv滑动  -------onScrolled-------");
                int lastVisibleItemPosition =
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                LogUtils.e("rcv滑动 onScrolled：" + lastVisibleItemPosition);

                // Example: tapping a category whose rows start at index 12 sets the flag and
                // scrolls there. The onScrolled that follows sees the flag, clears it and leaves
                // the tapped category checked. Later user scrolls sync normally.
                if (!isCategoryClick) {
                    presenter.onMaterialsScroll(lastVisibleItemPosition);
                } else {
                    isCategoryClick = false;
                }
            }
        });
    }

    private void onShowEditPriceDialog(int position) {
        // The row's bean goes to EditPriceDialogFragment as a Serializable under the key
        // SeriesPriceList.
        MaterialsInfoBean seriesPriceList = presenter.getPriceBean(position);
        EditPriceDialogFragment fragment = new EditPriceDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("SeriesPriceList", seriesPriceList);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "EditPriceDialogFragment");
    }

    @Override
    public void onRenewSuccess(int position) {
        // A reset stores an empty string, not null, as the user price and redraws the whole list.
        // The position must still index the same row in the shared list.
        mMaterialsInfoList.get(position).getValue().setUserPrice("");
        mInfoAdapter.notifyDataSetChanged();
    }


    @Override
    public void setInfoAdapter(MaterialsInfoAdapter infoAdapter) {

    }

    @Override
    public void setCategoryAdapter(MaterialsCategoryAdapter categoryAdapter) {
        rcvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new MaterialsCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                currentVisibleItemPosition = position;
                presenter.onCategoryCheck(position);
                // The flag is raised before the scroll starts, so the onScrolled calls it causes
                // can see it.
                isCategoryClick = true;
                MaterialsCategoryBean data = presenter.getCategoryData(position);
                LogUtils.e("点击 - Letters" + data.getRaw_cate());
                // The key is the category name plus the unit suffix, the same string the presenter
                // sets as each row's sort letters. If one side changes without the other, the
                // lookup returns -1 and the tap only changes the check marks.
                int LettersPosition = mInfoAdapter.getSortLettersFirstPosition(data.getRaw_cate() + "（元/吨）");
                LogUtils.e("点击 - LettersPosition" + LettersPosition);
                if (LettersPosition != -1) {
                    // An offset of 0 puts the section's first row at the very top, while plain
                    // scrollToPosition only scrolls far enough to bring it into view.
                    if (rcvDetail.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) rcvDetail.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(LettersPosition, 0);
                    } else {
                        rcvDetail.getLayoutManager().scrollToPosition(LettersPosition);
                    }
                }
            }
        });
    }

    @Override
    public void showTopCategory(String raw_category) {


    }


    @Override
    public void onMove(int srcPosition, int targetPosition) {
        //交换集合中 item的位置
        Collections.swap(mMaterialsInfoList, srcPosition, targetPosition);
        if (rcvDetail.getAdapter() != null) {
            //更新rvDetail
            rcvDetail.getAdapter().notifyItemMoved(srcPosition, targetPosition);
        }
    }

    @Override
    public void onSwiped(int position) {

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
}
