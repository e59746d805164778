/*
 * Lists logistics areas as a selectable column in which one row, index mPos, is drawn highlighted
 * and all others plain. The base adapter asks createView for an inflated row, createViewHolder to
 * wrap it, and showDatas to fill it at each position; setPos moves the highlight and redraws every
 * row.
 */
package com.brinodex.www.adapter.main;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brinodex.www.R;
import com.brinodex.www.base.BaseRecyclerAdapter;
import com.brinodex.www.base.BaseRecyclerViewHolder;
import com.brinodex.www.bean.main.HomeLogisticsAreaBean;

import java.util.List;

public class LogisticsParkLeftAdapter extends BaseRecyclerAdapter<HomeLogisticsAreaBean.DataBean> {
    public LogisticsParkLeftAdapter(Context context) {
        super(context);
    }
    /**
     * Index of the highlighted row; it starts at 0, so the first area is highlighted until setPos
     * is called.
     */
    int mPos;
    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new ViewHold(view);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.activity_logistics_park_left, parent, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, final int position, List<HomeLogisticsAreaBean.DataBean> mDatas) {
        ViewHold hodler = (ViewHold) holder;
        // Both branches set background and marker line, since a recycled row may still carry the
        // other state.
        if (position == mPos) {
            hodler.rl_bg.setBackgroundColor(Color.parseColor("#ffffff"));
            hodler.tv_line.setVisibility(View.VISIBLE);

        }else {
            hodler.tv_line.setVisibility(View.GONE);
            hodler.rl_bg.setBackgroundColor(Color.parseColor("#F4F4F4"));
        }
        hodler.tv_name.setText(mDatas.get(position).getName());

    }

    /**
     * Its annotated fields are assigned by LogisticsParkLeftAdapter$ViewHold_ViewBinding.
     */
    class ViewHold extends BaseRecyclerViewHolder {

        @BindView(R.id.rl_bg)
        RelativeLayout rl_bg;
        @BindView(R.id.tv_line)
        TextView tv_line;
        @BindView(R.id.tv_name)
        TextView tv_name;

        public ViewHold(View view) {
            super(view);
        }
    }

    private OnItemDeleteListener onItemDeleteListener;

    public void setOnRightListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public interface OnItemDeleteListener {
        void delete(String content);
    }

    public void setPos(int mPos) {
        this.mPos = mPos;
        // A full refresh is needed because both the previously highlighted row and the new one
        // change.
        this.notifyDataSetChanged();
    }

}
