/*
 * Opens home tab 2 the way a user would. It grants the permissions needed up front, runs
 * SplashActivity until it starts HomeGroupActivity, builds that activity from the started intent,
 * and taps the centre tab. open first clears the fragment cached in a static field, so each test
 * gets a new centre, while openAgain keeps it for a second visit within one test. The returned
 * object holds the home controller, which back uses to bring home to the front again, and the
 * centre fragment whose menu list the tests read and tap.
 */
package com.syteno.stencil.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.SplashActivity;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.fragment.PersonalCenterFragment;
import com.syteno.stencil.support.Ui;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Reaches home tab 2, the personal centre, of the logged-in account: the app starts from the
 * launcher and the user taps the tab.
 */
public final class PersonalHome {

    final ActivityController<HomeGroupActivity> home;
    final PersonalCenterFragment centre;

    private PersonalHome(ActivityController<HomeGroupActivity> home) {
        this.home = home;
        // Taken only after the tab tap, so the fragment the tab made is already in place; open
        // clears the static field before this point.
        this.centre = (PersonalCenterFragment) PersonalCenterFragment.newInstance();
    }

    public static PersonalHome open() {
        forgetTabsOfEarlierRuns();
        return openAgain();
    }

    /** The app goes home again in the same run: the tabs made before stay. */
    static PersonalHome openAgain() {
        // Granted before the splash screen runs, so no permission request stands between it and
        // home.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // The splash screen starts home only after its own work, so the intent is polled for.
        Ui.waitUntil("the home screen", () -> (next[0] = Ui.nextStarted()) != null);
        assertEquals(HomeGroupActivity.class.getName(), next[0].getComponent().getClassName());
        ActivityController<HomeGroupActivity> home = Robolectric.buildActivity(HomeGroupActivity.class, next[0]).setup();
        home.get().findViewById(R.id.home_tab_center).performClick();
        Ui.idle();
        return new PersonalHome(home);
    }

    /**
     * The tab fragments live as long as the process; each test is a new run of the app, so the
     * one an earlier test made goes.
     */
    private static void forgetTabsOfEarlierRuns() {
        try {
            Field cached = PersonalCenterFragment.class.getDeclaredField("mPersonalCenterFragment");
            cached.setAccessible(true);
            // The field is static, so the target object is null. Setting the field to null drops
            // the fragment an earlier test made.
            cached.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    ListView menu() {
        return centre.mMenuListView;
    }

    /** The user comes back to home from another screen. */
    void back() {
        home.pause().resume();
        Ui.idle();
    }

    /** Comes back to home until the cloud's row with that title shows: the cloud answers in its own time. */
    void backUntilRow(String title) {
        Ui.waitUntil("the row " + title, () -> {
            // Each poll resumes home once, then reads the menu titles anew.
            back();
            return Rows.titles(menu()).contains(title);
        });
    }

    /** Taps the menu row with that title and returns what it starts. */
    public Intent tap(String title) {
        Rows.tap(menu(), title);
        // Lets the row's click handler run before the started intent is read. The result is null
        // when the row starts nothing.
        Ui.idle();
        return Ui.nextStarted();
    }
}
