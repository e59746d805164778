/*
 * Draws size indicator items, one per position, giving the item at the current position the
 * selected background and every other item the unselected one. The count is fixed at construction,
 * and setCurrentPosition moves the highlight and rebinds every item. Each item except the first
 * also shows its tvLeft view.
 */
package com.brinodex.www.new_version.fragment.home.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinodex.www.R;
import com.ym.ymbasic.util.UIUtils;

public class IndicateAdapter extends RecyclerView.Adapter<IndicateAdapter.ViewHolder>  {

    private final int size;
    private int mCurrentposition;

    public IndicateAdapter(int size, int currentposition) {
        this.size=size;
        this.mCurrentposition=currentposition;

    }


    @Override
    public IndicateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.item_indicate, parent, false);
        IndicateAdapter.ViewHolder vh = new IndicateAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(IndicateAdapter.ViewHolder holder, int position) {
       // For example, with size 3 and current position 1, item 1 gets indicate_select_bg and items
       // 0 and 2 get indicate_unselect_bg; a current position outside 0 to size-1 selects none.
       if(position==mCurrentposition){
           holder.tvPoint.setBackgroundResource(R.drawable.indicate_select_bg);
       }else{
           holder.tvPoint.setBackgroundResource(R.drawable.indicate_unselect_bg);
       }
       // Visibility is set in both branches because recycled holders keep whatever the last bind
       // left.
       if(position==0){
           holder.tvLeft.setVisibility(View.GONE);
       }else{
           holder.tvLeft.setVisibility(View.VISIBLE);
       }
    }

    @Override
    public int getItemCount() {
        return size;
    }

    public void setCurrentPosition(int currentPosition) {
        this.mCurrentposition=currentPosition;
        notifyDataSetChanged();
    }

  class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_left)
        TextView tvLeft;

        @BindView(R.id.tv_point)
        TextView tvPoint;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
