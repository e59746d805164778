/*
 * Reads its model id, name, start position and spec list from the arguments, builds one page per
 * spec in a child pager, and keeps mCurrentPosition on the shown page through both swipes and
 * arrow taps. setPagerChange is the one place that updates the title and arrows: it is called once
 * directly for the start page and then from onPageSelected. onDismiss reads that same field.
 */
package com.brinodex.www.new_version.dialog_frag;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.material_all.SeriesAllSpecBean;
import com.brinodex.www.new_version.fragment.product_standard.ProductStandardFragment;
import com.brinodex.www.new_version.fragment.product_standard.StandaryPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen detail of a model's specs, one page (ProductStandardFragment) per spec, opened at the
 * tapped spec; the arrows and swipes move between specs. Closing it reports the spec shown last.
 */
public class MaterialsDetailDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView tvTypeName;
    private RelativeLayout rlLeft;
    private RelativeLayout rlRight;
    private ViewPager mViewPager;
    private List<SeriesAllSpecBean.DataBean> mSeriesSpecList;
    private int mCurrentPosition;
    private OnDialogDismissListener onDialogDismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar and the app theme; onStart then stretches the window over the whole screen.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_product_size_detail, container, false);
        tvTypeName = view.findViewById(R.id.tv_type_name);
        TextView tvSizeName = view.findViewById(R.id.tv_size_name);
        rlLeft = view.findViewById(R.id.rl_left);
        rlRight = view.findViewById(R.id.rl_right);
        mViewPager = view.findViewById(R.id.viewpager);
        view.findViewById(R.id.rl_back).setOnClickListener(this);
        rlLeft.setOnClickListener(this);
        rlRight.setOnClickListener(this);

        // Arguments must be set before showing: with none, bundle is null and the first getString
        // throws.
        Bundle bundle = getArguments();
        String seriesModelID = bundle.getString("SeriesModelID", "");
        tvSizeName.setText(bundle.getString("SeriesModelName", ""));
        // Must be a valid index into the spec list, because setPagerChange reads the list at it;
        // with three specs that means 0 to 2.
        mCurrentPosition = bundle.getInt("SeriesModelPosition", 0);
        // The list must hold at least one spec, since setPagerChange reads entry 0 even when the
        // list is empty.
        mSeriesSpecList = (List<SeriesAllSpecBean.DataBean>) bundle.getSerializable("SeriesSpec");

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        for (SeriesAllSpecBean.DataBean spec : mSeriesSpecList) {
            ProductStandardFragment fragment = new ProductStandardFragment();
            fragment.initSeriesID(seriesModelID, spec.getId());
            fragmentList.add(fragment);
        }
        // Every spec page stays alive: a page rebuilt after leaving the pager would add its
        // standards twice.
        mViewPager.setOffscreenPageLimit(Math.max(1, fragmentList.size()));
        // The child fragment manager makes the page fragments belong to this dialog, so they go
        // away with it.
        mViewPager.setAdapter(new StandaryPagerAdapter(getChildFragmentManager(), fragmentList));
        mViewPager.setCurrentItem(mCurrentPosition);
        // Called directly because the page listener is added afterwards and would not see this
        // first selection.
        setPagerChange(mCurrentPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeping the field here means arrow taps, which only call setCurrentItem, are
                // tracked through this same path.
                mCurrentPosition = position;
                setPagerChange(position);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window exists by then; it makes the dialog fill the
        // screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Shows the spec's name and the arrows that lead somewhere. */
    private void setPagerChange(int position) {
        // INVISIBLE keeps the arrows' space in the layout; with four specs, position 0 hides only
        // the left arrow and position 3 only the right.
        rlLeft.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        rlRight.setVisibility(position < mSeriesSpecList.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        tvTypeName.setText(mSeriesSpecList.get(position).getSpec_name());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                dismiss();
                break;
            case R.id.rl_left:
                if (mCurrentPosition > 0) {
                    // setCurrentItem fires onPageSelected, which updates mCurrentPosition and the
                    // arrows.
                    mViewPager.setCurrentItem(mCurrentPosition - 1);
                }
                break;
            case R.id.rl_right:
                if (mCurrentPosition < mSeriesSpecList.size() - 1) {
                    mViewPager.setCurrentItem(mCurrentPosition + 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDialogDismissListener != null) {
            // Reports the last shown index; starting at 1 and tapping right twice reports 3.
            onDialogDismissListener.onDialogDismiss(mCurrentPosition);
        }
    }

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        // The listener is a plain field, not saved state, so a fragment the system recreates has
        // none until it is set again.
        this.onDialogDismissListener = onDialogDismissListener;
    }

    public interface OnDialogDismissListener {
        void onDialogDismiss(int position);
    }
}
