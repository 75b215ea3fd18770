/*
 * Turns the framework's per-activity lifecycle callbacks into a registry of app-wide observers.
 * onCreate registers one CrossActivityDispatcher, which loops over the observer list for created,
 * started, stopped and destroyed events. Observers can join and leave at any time, even during a
 * dispatch. Subclasses must call super.onCreate, or no event reaches the observers.
 */
package com.syteno.stencil.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Application base that forwards the activity lifecycle to observers registered with
 * {@link #registerCrossActivityLifecycleCallback}. Those observers see every activity of the app
 * being created, started, stopped and destroyed, whatever its class.
 */
public class SmartApplication extends Application {

    /**
     * Copy-on-write so an observer may register or unregister from inside a callback: the running
     * loop iterates a snapshot, and the change applies from the next event on.
     */
    private final List<CrossActivityLifecycleCallback> crossActivityLifecycleCallbacks =
            new CopyOnWriteArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered once per application instance, so every observer added later shares this
        // single dispatcher.
        registerActivityLifecycleCallbacks(new CrossActivityDispatcher());
    }

    public void registerCrossActivityLifecycleCallback(CrossActivityLifecycleCallback callback) {
        // Null and repeated registrations are ignored, with repeats matched by equals, so an
        // observer never receives the same event twice.
        if (callback != null && !crossActivityLifecycleCallbacks.contains(callback)) {
            crossActivityLifecycleCallbacks.add(callback);
        }
    }

    public void unregisterCrossActivityLifecycleCallback(CrossActivityLifecycleCallback callback) {
        // Removing an observer that was never registered, or null, leaves the list unchanged.
        crossActivityLifecycleCallbacks.remove(callback);
    }

    /**
     * Observer of the lifecycle of every activity of the app.
     */
    public interface CrossActivityLifecycleCallback {
        /**
         * Only these four events are forwarded; resume, pause and state saving never reach these
         * observers.
         */
        void onCreated(Activity activity);

        void onStarted(Activity activity);

        void onStopped(Activity activity);

        void onDestroyed(Activity activity);
    }

    /**
     * ActivityLifecycleCallbacks whose methods all do nothing, so an observer overrides only the
     * events it cares about.
     */
    public abstract static class AbstractActivityLifecycleCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // nothing by default
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // nothing by default
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // nothing by default
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // nothing by default
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // nothing by default
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // nothing by default
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // nothing by default
        }
    }

    /**
     * Hands the framework's lifecycle events to the registered cross-activity observers.
     */
    private class CrossActivityDispatcher extends AbstractActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Observers are called in registration order. An exception thrown by one ends the
            // loop, so the observers after it miss that event.
            for (CrossActivityLifecycleCallback callback : crossActivityLifecycleCallbacks) {
                callback.onCreated(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            for (CrossActivityLifecycleCallback callback : crossActivityLifecycleCallbacks) {
                callback.onStarted(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            for (CrossActivityLifecycleCallback callback : crossActivityLifecycleCallbacks) {
                callback.onStopped(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (CrossActivityLifecycleCallback callback : crossActivityLifecycleCallbacks) {
                callback.onDestroyed(activity);
            }
        }
    }
}
