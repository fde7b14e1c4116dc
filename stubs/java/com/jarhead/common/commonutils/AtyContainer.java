// Stand-in for com.jarhead.common AtyContainer: the live activities, all finished at once on exit.
package com.jarhead.common.commonutils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AtyContainer {
    private static final AtyContainer INSTANCE = new AtyContainer();
    private final List<Activity> activities = new ArrayList<>();

    public static AtyContainer getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) activity.finish();
        activities.clear();
    }
}
