/*
 * Lists sub-series by name and reports which row was tapped. The adapter keeps the caller's list
 * itself, so the count and the rows follow its current contents. Each bind sets the name and a
 * whole-row click listener, which calls OnItemClick with the bound position when a listener is
 * set.
 */
package com.brinodex.www.new_version.activity.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinodex.www.R;

import java.util.List;

public class SeriesItemAdapter extends RecyclerView.Adapter<SeriesItemAdapter.ViewHolder> {

    interface OnItemClickListener{
        void OnItemClick(int pos);
    }

    /**
     * Stored as given, not copied. It must be non-null, since getItemCount calls size on it.
     */
    private final List<SeriesItemBean.DataBean> mSeriesItemList;

    private OnItemClickListener onItemClickListener;

    public SeriesItemAdapter(List<SeriesItemBean.DataBean> mSeriesItemList) {
        this.mSeriesItemList = mSeriesItemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_son,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvSeriesName.setText(mSeriesItemList.get(position).getSeries_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return mSeriesItemList.size();
    }

    /**
     * An inner class, so each holder is tied to its adapter. ButterKnife.bind fills tvSeriesName
     * from the row view during construction.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_series_name)
        TextView tvSeriesName;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
