/*
 * Keeps a process-wide list of open activities, newest last, through weak references so the list
 * does not keep a destroyed activity alive. Activities enter with push and leave with remove,
 * while finishAll and finishTop close them from the top of the list. Entries whose activity was
 * already collected are skipped and never finished. The three Build fields are read once, when the
 * class loads.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityStack {

    /**
     * Static, so every caller shares this one list; its last element is the top of the stack.
     */
    private static ArrayList<WeakReference<Activity>> activityStack = new ArrayList<>();

    public static final String osRelease = android.os.Build.VERSION.RELEASE;
    public static final int sdkVersion = android.os.Build.VERSION.SDK_INT;
    public static final String deviceModel = android.os.Build.MODEL;

    public static void remove(Activity activity) {
        // WeakReference compares by identity, so match on the referenced activity
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            // The scan runs from the end, so removing index i does not shift the entries still to
            // be checked.
            WeakReference<Activity> act = activityStack.get(i);
            if (act != null && act.get() == activity) {
                activityStack.remove(i);
            }
        }
    }

    public static void finishAll() {
        for (WeakReference<Activity> activity : activityStack) {
            if (activity == null || activity.get() == null) {
                continue;
            }
            activity.get().finish();
        }
        activityStack.clear();
    }

    /**
     * Finishes up to finishNum live activities from the top. Example: with [A, B, C] and finishNum
     * 2, C and then B are finished and removed, and A stays. count starts at 1, so a finishNum of
     * 0 or less never matches and every live activity is finished.
     */
    public static void finishTop(int finishNum) {
        if (activityStack == null) {
            return;
        }
        int count = 1;
        ArrayList<WeakReference<Activity>> tmp = new ArrayList<>();
        for (int size = activityStack.size(), i = size - 1; i >= 0; i--) {
            WeakReference<Activity> activity = activityStack.get(i);
            if (activity != null && activity.get() != null) {
                activity.get().finish();
                tmp.add(activity);
                if (count++ == finishNum) {
                    break;
                }
            }
        }
        // Removal waits until the indexed scan is done, so the list does not change under it;
        // remove matches these same reference objects.
        for (WeakReference<Activity> activity : tmp) {
            activityStack.remove(activity);
        }
        tmp.clear();
    }

    public static void push(Activity activity) {
        // WeakReference compares by identity, so match on the referenced activity
        for (WeakReference<Activity> act : activityStack) {
            if (act != null && act.get() == activity) {
                return;
            }
        }
        activityStack.add(new WeakReference<>(activity));
    }
}
