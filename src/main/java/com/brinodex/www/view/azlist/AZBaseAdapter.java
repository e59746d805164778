package com.brinodex.www.view.azlist;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over letter-grouped rows. AZTitleDecoration reads the group of each row through
 * getSortLetters, and the side bar finds a group's first row through getSortLettersFirstPosition.
 */
public abstract class AZBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<AZItemEntity<T>> mDataList;

    public AZBaseAdapter(List<AZItemEntity<T>> dataList) {
        mDataList = dataList;
    }

    /** Replaces the rows and redraws the list. */
    public void setDataList(List<AZItemEntity<T>> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public String getSortLetters(int position) {
        return mDataList.get(position).getSortLetters();
    }

    /** The first row of the group, or -1 when no row has that letter. */
    public int getSortLettersFirstPosition(String letters) {
        for (int i = 0; i < mDataList.size(); i++) {
            if (letters.equals(mDataList.get(i).getSortLetters())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
