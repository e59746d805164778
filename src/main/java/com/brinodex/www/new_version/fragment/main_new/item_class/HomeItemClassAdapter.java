/*
 * Shows home classes as rows whose name text reports taps, by position, to at most one listener.
 * The adapter keeps the caller's list itself, so changes made to that list appear after its owner
 * calls a notify method.
 */
package com.brinodex.www.new_version.fragment.main_new.item_class;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinodex.www.R;

import java.util.List;

public class HomeItemClassAdapter extends RecyclerView.Adapter<HomeItemClassAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    private final List<GetHomeClassBean.DataBean> mHomeClassList;

    public HomeItemClassAdapter(List<GetHomeClassBean.DataBean> homeClassList) {
        mHomeClassList = homeClassList;
    }

    @NonNull
    @Override
    public HomeItemClassAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses the parent for layout params but does not attach the view, because RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_class, viewGroup, false);
        return new HomeItemClassAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        GetHomeClassBean.DataBean classBean = mHomeClassList.get(position);

        viewHolder.tvClass.setText(classBean.getName());
        // The position is the one captured at bind time; rows are rebound after
        // notifyDataSetChanged, which refreshes it.
        viewHolder.tvClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are dropped.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHomeClassList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_class)
        TextView tvClass;
        @BindView(R.id.iv_red)
        ImageView ivRed;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor fills tvClass and ivRed once per holder, before any
            // onBindViewHolder call uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
