package com.lib.jiabao_w.view.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the live activities, each added in onCreate and removed in onDestroy, so that groups of
 * them can be finished together.
 */
public class ActivityManger {

    private static final List<Activity> sActivities = new ArrayList<>();

    private ActivityManger() {
    }

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * Finishes every registered activity, so the next started one is alone on the back stack.
     */
    public static void finishAll() {
        // A copy is walked because finishing may remove entries through onDestroy.
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
    }

    /**
     * Finishes every registered activity whose class is one of the given ones.
     */
    public static void removeAndFinishActivity(Class<?>... classes) {
        List<Class<?>> list = Arrays.asList(classes);
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (list.contains(activity.getClass())) {
                sActivities.remove(activity);
                activity.finish();
            }
        }
    }
}
