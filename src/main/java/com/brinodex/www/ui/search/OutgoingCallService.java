/*
 * Listens for outgoing-call broadcasts for as long as the service lives and writes each dialed
 * number to shared preferences under "phone_num". The receiver is registered in onCreate and
 * unregistered in onDestroy, so the two calls must stay paired.
 */
package com.brinodex.www.ui.search;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.brinodex.www.utils.SpUtils;

/**
 * While running, keeps the number of each outgoing call in SP "phone_num" (the call log clears it).
 */
public class OutgoingCallService extends Service {

    private final BroadcastReceiver mOutgoingCall = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast may carry no number; then nothing is stored.
            String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            if (number != null) {
                SpUtils.addString("phone_num", number);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(mOutgoingCall, new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mOutgoingCall);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it runs only when started.
        return null;
    }
}
