package com.syteno.stencil.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the app under Robolectric: runs the main looper, waits for answers from the stand-ins
 * (which arrive on other threads), follows the activities the app starts.
 */
public final class Ui {

    private Ui() {
    }

    /**
     * Robolectric empties the main looper between tests: a message the SDK event bus had queued
     * there for its main-thread subscribers may be gone, and the bus would then wait for it
     * forever. If so, it gets a new one.
     */
    public static void restartEventBusDelivery() {
        try {
            // The default bus's private main-thread poster and its handlerActive flag are reached
            // by reflection; a missing field ends in IllegalStateException.
            java.lang.reflect.Field posterField = de.greenrobot.event.EventBus.class.getDeclaredField("mainThreadPoster");
            posterField.setAccessible(true);
            android.os.Handler poster = (android.os.Handler) posterField.get(de.greenrobot.event.EventBus.getDefault());
            java.lang.reflect.Field active = poster.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            synchronized (poster) {
                // An active poster with no queued message is waiting for a delivery that was
                // cleared away. obtainMessage() carries what 0, the code that hasMessages checks,
                // so sending it wakes the poster. The check and the send both happen under the
                // poster's lock.
                if (active.getBoolean(poster) && !poster.hasMessages(0)) {
                    poster.sendMessage(poster.obtainMessage());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs everything due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is measured in wall-clock time, because the looper's clock is advanced by
        // hand below.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // The condition is checked right after due work has run, so a condition that already
            // holds returns without moving the clock.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Advancing looper time by 50 ms fires delayed messages. The 20 ms of real sleep that
            // follows lets other threads post their answers before the next round.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Creates, starts and resumes the activity the intent names, as the system would: one of
     * launch mode singleTask that this run of the app has open gets the intent instead.
     */
    public static <T extends Activity> T launch(Intent intent) {
        return launch(intent, null);
    }

    /** As {@link #launch(Intent)}, for a screen {@code caller} started for a result. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent, Activity caller) {
        try {
            // The intent is resolved against the manifest to read its launch mode; an explicit
            // component names the class directly.
            android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0);
            String name = intent.getComponent() != null ? intent.getComponent().getClassName() : info.activityInfo.name;
            Class<T> type = (Class<T>) Class.forName(name);
            for (ActivityController<?> open : LAUNCHED) {
                // An activity is reused only when the target is singleTask and the activity is
                // alive, of the same class, and belongs to this test's Application. Activities
                // from earlier tests belong to older Applications.
                if (info != null && info.activityInfo.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK
                        && open.get().getClass() == type && open.get().getApplication() == RuntimeEnvironment.getApplication()
                        && !open.get().isFinishing() && !open.get().isDestroyed()) {
                    // The existing activity receives the intent through onNewIntent, as the system
                    // delivers it to a singleTask activity that is already open.
                    open.newIntent(intent);
                    idle();
                    return (T) open.get();
                }
            }
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            if (caller != null) {
                // The caller is set before setup(), so the activity already sees its calling
                // activity during onCreate.
                shadowOf(controller.get()).setCallingActivity(caller.getComponentName());
            }
            // setup() creates, starts and resumes the activity and makes it visible.
            controller.setup();
            LAUNCHED.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Holds the activities that launch opened since the last closeLaunched, in opening order.
     */
    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    /**
     * Closes the screens {@link #launch} opened, as the user leaving them would, so that nothing
     * they registered hears the next test's events.
     */
    public static void closeLaunched() {
        for (ActivityController<?> controller : LAUNCHED) {
            if (!controller.get().isDestroyed()) {
                try {
                    // Pause, stop and destroy run in the order the system uses when the user
                    // leaves a screen.
                    controller.pause().stop().destroy();
                } catch (RuntimeException e) {
                    // A screen whose own teardown can't run here (a React Native panel's
                    // developer support) stays as it is.
                }
            }
        }
        // The list is cleared even when a teardown failed, so no later test reuses or closes those
        // activities.
        LAUNCHED.clear();
    }

    /** Every text shown in the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Every text shown under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // GONE and INVISIBLE views are skipped together with their whole subtree, so the text of
        // hidden children never appears.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out. Children are visited depth-first in child order, which
            // gives the layout order.
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
