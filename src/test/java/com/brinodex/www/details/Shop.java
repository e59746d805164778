package com.brinodex.www.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import standin.device.Idle;

/** Test helpers for the shop screens: login, screens, taps, the phone line and the server's tables. */
final class Shop {

    private Shop() {
    }

    static void login(String id) {
        SpUtils.saveUserInfo(Collections.singletonMap("id", id));
    }

    static void grantPhone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Idle.settle();
        return activity;
    }

    static void tap(View view) {
        view.performClick();
        Idle.settle();
    }

    /** The view of row n of the list. */
    static View row(RecyclerView list, int n) {
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    /** The CallPhoneDialog once it shows (the 更多号码 dialogs check the permission on an AsyncTask). */
    static Dialog callDialog() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Idle.settle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && d.findViewById(R.id.tv_call) != null) {
                return d;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no CallPhoneDialog");
    }

    /** The app dialled: the ACTION_CALL it started, with the number. */
    static void assertDialled(Activity activity, String number) {
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }

    /** The line goes off-hook and stays so for ms (real time, the app counts with a Timer), then hangs up. */
    static void offHook(long ms) throws InterruptedException {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        Idle.settle();
        Thread.sleep(ms);
        Idle.settle();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        Idle.settle();
    }

}
