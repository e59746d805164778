// Stand-in for indexablerecyclerview (me.yokeyword.indexablerv.IndexableLayout): a list in A-Z sections with an index bar.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.icu.text.Transliterator;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Entries are sorted by the pinyin of getFieldIndexBy() and grouped under their first letter
 * ("#" for anything else, last). A title row opens each group; the bar on the right lists the
 * letters and a tap on one scrolls to its group.
 */
public class IndexableLayout extends FrameLayout {

    private static Transliterator sToPinyin;

    /**
     * Title rows scroll away with the list here, whereas the library keeps the current section's
     * title pinned at the top.
     */
    private final RecyclerView mRecycler;
    private final LinearLayout mIndexBar;
    private final List<Object> mRows = new ArrayList<>();
    private final List<Integer> mOriginal = new ArrayList<>();
    private IndexableAdapter<IndexableEntity> mAdapter;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new RecyclerView(context);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndexBar = new LinearLayout(context);
        mIndexBar.setOrientation(LinearLayout.VERTICAL);
        addView(mIndexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecycler.setLayoutManager(layoutManager);
    }

    @SuppressWarnings("unchecked")
    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = (IndexableAdapter<IndexableEntity>) adapter;
        mAdapter.setObserver(new Runnable() {
            @Override
            public void run() {
                rebuild();
            }
        });
        mRecycler.setAdapter(new Rows());
        rebuild();
    }

    private static String letterOf(String pinyin) {
        char c = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    private static String pinyinOf(String text) {
        if (text == null) {
            return "";
        }
        // Before API 29 the text is only upper-cased, so Chinese text yields no A-Z letter and
        // falls under "#", whereas the library converts Chinese to pinyin on every API level.
        if (Build.VERSION.SDK_INT >= 29) {
            if (sToPinyin == null) {
                sToPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            text = sToPinyin.transliterate(text);
        }
        return text.replace(" ", "").toUpperCase(Locale.ROOT);
    }

    private void rebuild() {
        final List<IndexableEntity> items = mAdapter.getItems();
        final List<String> pinyins = new ArrayList<>();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            String pinyin = pinyinOf(items.get(i).getFieldIndexBy());
            items.get(i).setFieldPinyinIndexBy(pinyin);
            pinyins.add(pinyin);
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                String la = letterOf(pinyins.get(a));
                String lb = letterOf(pinyins.get(b));
                if (!la.equals(lb)) {
                    return la.equals("#") ? 1 : lb.equals("#") ? -1 : la.compareTo(lb);
                }
                return pinyins.get(a).compareTo(pinyins.get(b));
            }
        });
        mRows.clear();
        mOriginal.clear();
        mIndexBar.removeAllViews();
        String current = null;
        for (int index : order) {
            String letter = letterOf(pinyins.get(index));
            if (!letter.equals(current)) {
                current = letter;
                addIndex(letter, mRows.size());
                mRows.add(letter);
                mOriginal.add(-1);
            }
            mRows.add(items.get(index));
            mOriginal.add(index);
        }
        if (mRecycler.getAdapter() != null) {
            mRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    private void addIndex(String letter, final int row) {
        TextView index = new TextView(getContext());
        index.setText(letter);
        index.setTextColor(Color.DKGRAY);
        index.setGravity(Gravity.CENTER);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        index.setPadding(pad, pad / 3, pad, pad / 3);
        // Only a tap on a letter scrolls here, whereas the library's index bar also follows a
        // finger dragged along it.
        index.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerView.LayoutManager manager = mRecycler.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(row, 0);
                } else {
                    mRecycler.scrollToPosition(row);
                }
            }
        });
        mIndexBar.addView(index);
    }

    private class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TITLE = 1;
        private static final int CONTENT = 2;

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position) instanceof String ? TITLE : CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            final RecyclerView.ViewHolder holder = mAdapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    IndexableAdapter.OnItemContentClickListener<IndexableEntity> listener = mAdapter.getContentClickListener();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(v, mOriginal.get(position), position, (IndexableEntity) mRows.get(position));
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = mRows.get(position);
            if (row instanceof String) {
                mAdapter.onBindTitleViewHolder(holder, (String) row);
            } else {
                mAdapter.onBindContentViewHolder(holder, (IndexableEntity) row);
            }
        }
    }
}
