/*
 * Shows a shop's red-envelope offer taken from the arguments and lets the user claim it with one
 * network request. onCreateView only inflates the layout. onStart looks up the views, fills them
 * from the "RedBean" row and sizes the window. Pressing the open button posts the user id and
 * envelope id. Only a reply with code 1 closes the dialog and notifies the listener; any other
 * code, failure or error leaves it open with no message.
 */
package com.brinodex.www.new_version.dialog_frag.get_red;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.main3.IndexRedBean;
import com.brinodex.www.new_version.http.MyHttp;
import com.brinodex.www.utils.PrfUtils;
import com.brinodex.www.utils.SpUtils;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;
import com.ym.ymbasic.util.UIUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GetRedDialogFragment extends DialogFragment implements View.OnClickListener {

    private Window window;
    private View frView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        frView = inflater.inflate(R.layout.dialog_get_red, null);
        // This binds the view to itself, not to the fragment, so no fragment fields are filled
        // here. The views are looked up by id in onStart instead.
        ButterKnife.bind(frView);
        return frView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs each time the dialog becomes visible, so these lookups, the click listener
        // and initData repeat every time. initData must follow the lookups because it writes into
        // these views.
        qivShopLogo = frView.findViewById(R.id.qiv_shop_logo);
        tvShopName = frView.findViewById(R.id.tv_shop_name);
        tvShopDesc = frView.findViewById(R.id.tv_shop_desc);
        tvOpenRed = frView.findViewById(R.id.tv_open_red);

        tvOpenRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOpenRed();
            }
        });

        initData();


        window = getDialog().getWindow();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // setLayout below replaces this height with WRAP_CONTENT and sets the width to 75% of
        // PrfUtils.getWidthPixel(). The cast truncates, so 1080 gives 810 and 1079 * 0.75 = 809.25
        // gives 809.
        params.height = dm.heightPixels;
        window.setAttributes(params);

        if (getDialog() != null) {
            window.setLayout((int) (PrfUtils.getWidthPixel() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        //设置外部是否可点击
        getDialog().setCancelable(true);
        // Back presses and outside taps dismiss the dialog without calling the listener.
        getDialog().setCanceledOnTouchOutside(true);

    }

    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    private QMUIRadiusImageView qivShopLogo;
    private TextView tvShopName;
    private TextView tvShopDesc;
    private TextView tvOpenRed;
    private IndexRedBean.DataBean mRedBean;

    @Override
    public void onClick(View v) {

    }

    private void onOpenRed() {
        // mRedBean is set by initData in onStart, before the button can be pressed. red_id is
        // turned into a string by concatenation.
        String url = MyHttp.ReceiveRedEnvelopeUrl;
        Map<String, String> map = new HashMap<>();
        map.put("uid", SpUtils.getUserID());
        map.put("red_id", "" + mRedBean.getRed_id());
        okHttpHelper.post(url, map, new BaseCallback<GetRedResultBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, GetRedResultBean getRedResultBean) {
                // The dialog is dismissed before the listener runs, and only for code 1.
                if (getRedResultBean.getCode() == 1) {
                    dismiss();
                    if (mOnGetRedListener != null) {
                        mOnGetRedListener.onGetRedResult();
                    }

                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void initData() {
        Bundle arguments = getArguments();
        // Needs an arguments bundle with a serializable row under "RedBean"; without it this line
        // or the next throws.
        mRedBean = (IndexRedBean.DataBean) arguments.getSerializable("RedBean");
        Glide.with(UIUtils.getContext()).load(mRedBean.getLogo()).into(qivShopLogo);
        tvShopDesc.setText(mRedBean.getIntroduction());
        tvShopName.setText(mRedBean.getShop_name());

    }

    /**
     * Fires only after a code-1 reply, once the dialog has been dismissed.
     */
    public interface OnGetRedListener {
        void onGetRedResult();
    }

    private OnGetRedListener mOnGetRedListener;

    public void setOnGetRedListener(OnGetRedListener onGetRedListener) {
        mOnGetRedListener = onGetRedListener;
    }
}
