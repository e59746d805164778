package com.brinodex.www.oldhome;

import static com.brinodex.www.Server.table;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.ui.main.HomeActivity;
import com.brinodex.www.utils.SpUtils;
import com.google.gson.JsonElement;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.device.Idle;

/** Starts the oldest home as a user would have it, and reads what the stand-in server kept. */
final class OldHome {

    private OldHome() {
    }

    /** The home for the user (null: logged out) on a build of the given version. */
    static HomeActivity home(String uid, String versionName) {
        Application app = RuntimeEnvironment.getApplication();
        if (uid != null) {
            SpUtils.saveUserInfo("id", uid);
        }
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Idle.settle();
        return home;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Idle.settle();
        return activity;
    }

    static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void tap(View v) {
        v.performClick();
        Idle.settle();
    }

    /** Row n of a list, scrolled into view. */
    static View row(RecyclerView rv, int n) {
        rv.scrollToPosition(n);
        Idle.settle();
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    /** The shown view whose text is exactly this, or null. */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The started activity's intent, checked to be of that class. */
    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return intent;
    }

    /** Rows of the table whose fields have these values (compared as text). */
    static int count(String table, String... fieldValues) {
        int n = 0;
        for (JsonElement e : table(table)) {
            boolean all = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                JsonElement v = e.getAsJsonObject().get(fieldValues[i]);
                all &= v != null && v.getAsString().equals(fieldValues[i + 1]);
            }
            n += all ? 1 : 0;
        }
        return n;
    }
}
