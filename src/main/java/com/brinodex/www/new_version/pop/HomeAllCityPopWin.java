/*
 * Builds a full-width pop of a given height around a four-column RecyclerView of areas, each
 * labelled with its abbreviation. currentPage marks one cell as selected and stays fixed for the
 * pop's life. Every way of closing it, whether a cell tap, an outside tap, a tap on the space
 * around the grid or the back key, runs the dismiss listener and so reaches onPopDismiss.
 */
package com.brinodex.www.new_version.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.new_version.fragment.main.main_top.HomeLocationBean;

import java.util.List;

/**
 * Drop-down grid of all areas of the tabs, the current one marked. Choosing one reports its index
 * (the tab index) and closes the pop.
 */
public class HomeAllCityPopWin extends PopupWindow {

    public interface OnPopClickListener {
        void onItemCityClick(int position);

        void onPopDismiss();
    }

    public HomeAllCityPopWin(Context context, List<HomeLocationBean.DataBean> cityList, int currentPage, int height,
                             OnPopClickListener listener) {
        // Inflated with no parent, so the root's own layout size is dropped; setWidth and
        // setHeight below decide the pop's size.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_home_all_city, null);
        RecyclerView rcvCity = view.findViewById(R.id.rcv_city);
        rcvCity.setLayoutManager(new GridLayoutManager(context, 4));
        rcvCity.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_all_city, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView tvCity = holder.itemView.findViewById(R.id.tv_city);
                tvCity.setText(cityList.get(position).getAbbreviation());
                // The selected state lets the item layout style the current area differently.
                tvCity.setSelected(position == currentPage);
                tvCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // listener must not be null; it is called before dismiss, so for a cell
                        // tap onItemCityClick always comes before onPopDismiss.
                        listener.onItemCityClick(holder.getAdapterPosition());
                        dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return cityList.size();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        // Older Android versions need a background for outside touches to dismiss a PopupWindow; a
        // transparent one keeps it invisible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onPopDismiss();
            }
        });
        // Taps on the root that miss a cell close the pop too.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
