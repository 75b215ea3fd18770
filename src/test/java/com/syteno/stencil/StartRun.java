package com.syteno.stencil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.syteno.stencil.activity.SplashActivity;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command of the README (not one of the tests): brings up the stand-ins of stubs/ on
 * 127.0.0.1, launches SplashActivity under Robolectric as the launcher does, answers the system's
 * permission request as a user who allows it, and prints each screen the app reaches (activity
 * and visible texts) until it stops on one.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Test
    public void start() {
        StandIns.startAll();
        System.out.println("stand-ins: cloud " + System.getProperty("stencil.api.url"));
        // setup() runs the activity through create, start and resume, so its first screen has been
        // laid out before it is printed.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        Dialog shown = null;
        for (int step = 0; step < 20; step++) {
            Intent next = waitForNext(3000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Comparing with the dialog printed last keeps one dialog from being printed again on
            // every later step while it stays the latest.
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                System.out.println("  dialog: " + Ui.texts(dialog.getWindow().getDecorView()));
            }
            if (next == null) {
                break;
            }
            // The system's permission request is not a screen of the app. Granting on the
            // application shadow and then calling the result on the current screen plays a user
            // who allows every asked permission. The loop then goes on waiting without launching
            // anything.
            if (next.getAction() != null && next.getAction().endsWith("REQUEST_PERMISSIONS")) {
                String[] asked = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
                int[] granted = new int[asked.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                System.out.println("  permissions allowed: " + java.util.Arrays.toString(asked));
                screen.onRequestPermissionsResult(124, asked, granted);
                continue;
            }
            screen = Ui.launch(next);
            print(screen);
        }
    }

    private static Intent waitForNext(long millis) {
        long end = System.currentTimeMillis() + millis;
        Intent next;
        while ((next = Ui.nextStarted()) == null && System.currentTimeMillis() < end) {
            Ui.idle();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return next;
    }

    private static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName() + " "
                + Ui.texts(activity.getWindow().getDecorView()));
    }
}
