/*
 * Tracks whether the app is visible by counting started activities through the application's
 * lifecycle callbacks. init registers one shared instance, and addCallback collects listeners that
 * hear onForeground when the count goes from 0 to 1 and onBackground when it falls back to 0. Only
 * the started and stopped callbacks change state; the others are empty.
 */
package cn.altelio.uboss.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 按已启动(started)的 Activity 数判断应用前后台: 0 变 1 时回调 onForeground, 1 变 0 时回调 onBackground
 */
public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    private static ForegroundMonitor instance;
    private final List<ForegroundListener> listeners = new ArrayList<>();
    private int startedCount;

    public static ForegroundMonitor init(Application application) {
        // Later calls return the first instance and ignore their application argument, so the
        // callbacks are registered just once.
        if (instance == null) {
            instance = new ForegroundMonitor();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addCallback(ForegroundListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            // Iterating over a copy means a listener that adds another listener during the
            // callback causes no ConcurrentModificationException.
            for (ForegroundListener listener : new ArrayList<>(listeners)) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative when a stop arrives without a matching
        // start, such as for an activity started before init ran.
        if (startedCount > 0) {
            startedCount--;
            if (startedCount == 0) {
                for (ForegroundListener listener : new ArrayList<>(listeners)) {
                    listener.onBackground();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }
}
