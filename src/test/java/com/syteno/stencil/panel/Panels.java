/*
 * Screen steps shared by the panel tests, all static on a class that cannot be instantiated.
 * tapDevice is the entry point: it grants the permissions the start needs, clears the app's
 * location singletons, gives the LocationManager shadow a fix, runs SplashActivity, launches the
 * home screen it starts, waits for the device's row, the location and the caller's condition,
 * clicks the row and returns the next started Intent. The dialog helpers always act on
 * ShadowDialog.getLatestDialog, so each must come right after the step that opened its dialog, and
 * button idles the looper so the dialog's listeners have run when it returns.
 */
package com.syteno.stencil.panel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.SplashActivity;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.support.PanelJs;
import com.syteno.stencil.support.Ui;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LocationManagerImpl;

/**
 * What the panel tests do on screen: start the app (logged in), tap a device on the home list
 * and follow the screen the app opens for it; pick entries of the panel's dialogs.
 */
final class Panels {

    private Panels() {
    }

    /** From the launcher to home, then a tap on the device's row; returns the screen it opened. */
    static Intent tapDevice(String name) {
        // A condition that always holds: the row is tapped as soon as it and the phone's location
        // are there.
        return tapDevice(name, () -> true);
    }

    /** Like tapDevice; the user taps once the condition holds (e.g. the device is connected). */
    static Intent tapDevice(String name, java.util.function.BooleanSupplier ready) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA);
        // A new run of the app: its location manager and cache are kept per process.
        org.robolectric.util.ReflectionHelpers.setStaticField(LocationManagerImpl.class, "instance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(unnamed.LocationCache.class, "instance", null);
        // The phone knows where it is (a panel reads the place from the app).
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        here.setTime(System.currentTimeMillis());
        // The fix is handed to the shadow before SplashActivity runs, so it is there whenever the
        // app asks.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // A lambda can only write into an effectively final holder, so a one-element array keeps
        // the Intent the wait found for the lines after it.
        Ui.waitUntil("the home screen", () -> (next[0] = Ui.nextStarted()) != null);
        assertEquals(HomeGroupActivity.class.getName(), next[0].getComponent().getClassName());
        HomeGroupActivity home = Ui.launch(next[0]);
        ListView list = home.findViewById(R.id.lv_device_list);
        Ui.waitUntil("the row of " + name, () -> position(list, name) >= 0);
        Ui.waitUntil("the phone's place", () -> LocationManagerImpl.getInstance(app).getLocation() != null);
        Ui.waitUntil(name + " ready", ready);
        // The index is looked up again because rows may have moved while the waits ran.
        int i = position(list, name);
        // performItemClick gets the row view built from the adapter with its position and id, as a
        // real tap would pass them.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        Ui.waitUntil("the panel of " + name, () -> (next[0] = Ui.nextStarted()) != null);
        return next[0];
    }

    /**
     * Returns the first row whose texts contain the name, or -1; a list without an adapter yet
     * counts as empty, so the waits can poll before the list is filled.
     */
    private static int position(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (Ui.texts(adapter.getView(i, null, list)).contains(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The panel's JS opens the device menu and the user picks the entry. */
    static void menu(PanelJs js, String entry) {
        // showDeviceMenu opens an action sheet as the newest dialog; the first row whose texts
        // contain entry is clicked, and if no row does, the AssertionError names the entry.
        js.call("TYRCTPanelManager", "showDeviceMenu");
        ListView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action_sheet);
        for (int i = 0; i < sheet.getAdapter().getCount(); i++) {
            View row = sheet.getAdapter().getView(i, null, sheet);
            if (Ui.texts(row).contains(entry)) {
                sheet.performItemClick(row, i, sheet.getAdapter().getItemId(i));
                Ui.idle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** Types into the open input dialog and confirms it. */
    static void input(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // findEdit searches the dialog's view tree depth first and takes the first EditText it
        // meets.
        EditText edit = findEdit(dialog.getWindow().getDecorView());
        edit.setText(text);
        button(DialogInterface.BUTTON_POSITIVE);
    }

    /** Presses a button of the open alert dialog. */
    static void button(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog may be a support or a platform AlertDialog, each with its own getButton, so
        // the class is checked before the cast.
        Button button = dialog instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        Ui.idle();
    }

    /** The texts of the dialog shown last. */
    static java.util.List<String> dialogTexts() {
        return Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Returns null when the tree has no EditText.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEdit(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen the app started last, or null. */
    static Intent started() {
        return Ui.nextStarted();
    }

    static boolean finished(Activity activity) {
        return activity.isFinishing();
    }
}
