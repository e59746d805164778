package com.brinodex.www.account;

import static com.brinodex.www.Server.post;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brinodex.www.utils.SpUtils;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.device.Idle;
import standin.server.StandInServer;

/** Test helpers: the server by HTTP (setup and checks), a fresh user, login, screens and taps. */
final class Account {

    private Account() {
    }

    /** Signs a new phone in (SMS code and all): the new user's id. */
    static String newUser(String phone) {
        post("api/login/send_code", "phone", phone);
        JsonObject user = post("api/login/signin", "phone", phone, "code", StandInServer.lastSmsCode(phone));
        return user.getAsJsonObject("data").get("id").getAsString();
    }

    /** What the login stores for the user. */
    static void login(String id, String isShop, String shopId) {
        Map<String, String> user = new HashMap<>();
        user.put("id", id);
        user.put("nickname", "user" + id);
        SpUtils.saveUserInfo(user);
        SpUtils.saveUserInfo("is_shop", isShop);
        SpUtils.saveUserInfo("me_shop_id", shopId);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** Settles until done, at most 10 s. */
    static void settleUntil(BooleanSupplier done) {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            settle();
        }
    }

    /** Idle.settle, twice: a request queued on a worker that has not started yet is not seen at once. */
    static void settle() {
        Idle.settle();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Idle.settle();
    }

    static void tap(View view) {
        view.performClick();
        settle();
    }

    /** Taps the view of the dialog shown last (e.g. tv_sure of a confirm dialog). */
    static void tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(id));
    }

    static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
