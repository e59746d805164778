package com.brinodex.www.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * The open activities, in the order they started.
 */
public class AppManager {

    /** The home screens, which finishAllExpectMainActivity keeps (named, so this class needs none of them). */
    private static final List<String> HOMES = Arrays.asList(
            "com.brinodex.www.new_version.activity.main3.Main3Activity",
            "com.brinodex.www.new_version.activity.main.MainActivity",
            "com.brinodex.www.new_version.activity.main_new.Main2Activity",
            "com.brinodex.www.ui.main.HomeActivity");

    private static final AppManager instance = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** Removes the activity and finishes it if it is not finishing yet. */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every activity except the home screens, so the user lands back on home. */
    public void finishAllExpectMainActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!HOMES.contains(activity.getClass().getName())) {
                finishActivity(activity);
            }
        }
    }
}
