/*
 * One static instance holds the observer list. registerReceiver wraps that instance in a new
 * receiver for each context and stores it by that context, so unRegisterReceiver can remove the
 * same object. Each net-change broadcast reads the current network type once. It then calls
 * onNetDisconnected for NETWORK_NO, or onNetConnected with the type, on every observer.
 */
package com.brinodex.www.rec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brinodex.www.api.Constants;
import com.brinodex.www.utils.net.NetStateChangeObserver;
import com.brinodex.www.utils.net.NetworkType;
import com.brinodex.www.utils.net.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hears connectivity changes (while some activity has registered it) and tells every registered
 * observer whether the network is up.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();

    private final List<NetStateChangeObserver> mObservers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Constants.ANDROID_NET_CHANGE_ACTION.equals(intent.getAction())) {
            NetworkType type = NetworkUtil.getNetworkType(context);
            // Iterating over a copy lets an observer register or unregister itself during its
            // callback without a ConcurrentModificationException.
            for (NetStateChangeObserver observer : new ArrayList<>(mObservers)) {
                if (type == NetworkType.NETWORK_NO) {
                    observer.onNetDisconnected();
                } else {
                    observer.onNetConnected(type);
                }
            }
        }
    }

    /** One registration per context (each activity registers and unregisters its own). */
    private static final Map<Context, BroadcastReceiver> REGISTERED = new HashMap<>();

    public static void registerReceiver(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                INSTANCE.onReceive(c, intent);
            }
        };
        // The map is keyed by the context, so unRegisterReceiver must be given that same context.
        REGISTERED.put(context, receiver);
        context.registerReceiver(receiver, new IntentFilter(Constants.ANDROID_NET_CHANGE_ACTION));
    }

    public static void unRegisterReceiver(Context context) {
        // A context that was never registered, or was already removed, gives null, and nothing is
        // unregistered.
        BroadcastReceiver receiver = REGISTERED.remove(context);
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        // Null and duplicate observers are ignored, so each observer is told once per broadcast.
        if (observer != null && !INSTANCE.mObservers.contains(observer)) {
            INSTANCE.mObservers.add(observer);
        }
    }

    public static void unRegisterObserver(NetStateChangeObserver observer) {
        INSTANCE.mObservers.remove(observer);
    }
}
