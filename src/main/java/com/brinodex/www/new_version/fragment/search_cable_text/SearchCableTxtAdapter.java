/*
 * Shows the names of the entries as tappable rows in a RecyclerView. Each row is inflated from a
 * layout, and ViewHolder binds its text view through ButterKnife. A tap on the name reports that
 * row's position to the listener set through setOnItemClickListener.
 */
package com.brinodex.www.new_version.fragment.search_cable_text;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinodex.www.R;
import com.brinodex.www.new_version.fragment.search_cable.SearchTabBean;

import java.util.List;

public class SearchCableTxtAdapter extends RecyclerView.Adapter<SearchCableTxtAdapter.ViewHolder> {

    /**
     * Kept by reference, not copied, so the owner's list and this adapter see the same entries,
     * and getItemCount follows its size.
     */
    private final List<SearchTabBean.DataBean.ListBean> searchList;
    private OnItemClickListener onItemClickListener;

    public SearchCableTxtAdapter(List<SearchTabBean.DataBean.ListBean> searchList) {

        this.searchList = searchList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_cable_txt, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SearchTabBean.DataBean.ListBean classBean = searchList.get(position);
        holder.tvTypeName.setText(classBean.getName());
        holder.tvTypeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (onItemClickListener != null) {
                    // Reports the position captured when this row was last bound.
                    onItemClickListener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return searchList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type_name)
        TextView tvTypeName;

        public ViewHolder(View view) {
            super(view);
            // Fills tvTypeName through the generated binding, which throws if the layout lacks
            // that view.
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
