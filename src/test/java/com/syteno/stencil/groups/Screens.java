/*
 * Test helpers that drive the app's screens under Robolectric the way a user would. Each step
 * finds its view, dialog or list row by id or by the exact texts it shows. Screen changes are
 * caught by polling Ui.nextStarted for the next started intent and launching it with Ui.launch, so
 * callers chain them: home, then openPanel, then next for each later screen. Row lookups build
 * each row from the adapter or force a layout first, so they see the data as it is now.
 */
package com.syteno.stencil.groups;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;

/**
 * What the group and timer tests do on screen: start the app (logged in) and reach home, open a
 * device's or group's panel from its row, pick panel menu items, tap rows and toolbar items.
 */
public final class Screens {

    /**
     * Only static helpers, so no instances are made.
     */
    private Screens() {
    }

    /** Starts the app from the launcher as a user who allows its permissions; returns home. */
    public static HomeGroupActivity home() {
        // Granting before the splash is built means its permission checks find all three already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // setup() runs create, start and resume, so the splash goes on by itself to start its next
        // screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A one-element array lets the lambda keep the intent it polled, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // Each poll takes the next started intent; the wait ends at the first non-null one.
        Ui.waitUntil("the home screen", () -> (next[0] = Ui.nextStarted()) != null);
        // Fails here if the splash went anywhere but home, for example to a login screen.
        assertEquals(HomeGroupActivity.class.getName(), next[0].getComponent().getClassName());
        return Ui.launch(next[0]);
    }

    /** Taps the home list's row named so (a device or a group) and returns the panel it opens. */
    public static Activity openPanel(HomeGroupActivity home, String name) {
        // The rows may arrive after the activity is up, so the wait comes before any lookup.
        ListView list = home.findViewById(R.id.lv_device_list);
        Ui.waitUntil("the row " + name, () -> position(list, name) >= 0);
        // The position is found again because the lambda keeps no result.
        int i = position(list, name);
        // The row view is built fresh from the adapter (no convert view) and passed with its id,
        // so the list's item click listener runs as on a real tap.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        // Any Activity is accepted because a device row and a group row open different panel
        // screens.
        return next(Activity.class);
    }

    /** The activity the app started last, launched as the system would. */
    static <T extends Activity> T next(Class<T> type) {
        // Same polling as home(), for any screen that was started.
        Intent[] next = new Intent[1];
        Ui.waitUntil("a new screen", () -> (next[0] = Ui.nextStarted()) != null);
        T activity = Ui.launch(next[0]);
        // Ui.launch returns an unchecked T; the cast makes a wrong screen fail at once with
        // ClassCastException.
        return type.cast(activity);
    }

    /** Opens the panel's menu and picks the item with this text. */
    public static void panelMenu(PanelJs js, String item) {
        // Asks the panel's JS bridge to show the device menu, which shows an action-sheet dialog.
        js.call("TYRCTPanelManager", "showDeviceMenu");
        ListView items = null;
        // the sheet just shown (another screen may show a dialog of its own meanwhile)
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.dialog_action_sheet) != null) {
                items = dialog.findViewById(R.id.dialog_action_sheet);
            }
        }
        // The failure message lists the texts the sheet shows.
        int i = position(items, item);
        if (i < 0) {
            throw new AssertionError("no menu item " + item + " in " + Ui.texts(items));
        }
        items.performItemClick(items.getAdapter().getView(i, null, items), i, items.getAdapter().getItemId(i));
    }

    /** Types the text into the latest input dialog and confirms. */
    static void answer(String text) {
        // The latest dialog must be an AlertDialog, or the cast fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The input is the first EditText found depth-first in the dialog's view tree.
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Presses OK on the latest dialog, which must be an AlertDialog.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Runs the toolbar menu item's action as a tap would; flags 0 means no special handling.
     */
    static void toolbarItem(Activity activity, int itemId) {
        ((Toolbar) activity.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(itemId, 0);
    }

    /** Taps the list row whose texts contain the text. */
    static void tap(ListView list, String text) {
        int i = position(list, text);
        if (i < 0) {
            throw new AssertionError("no row " + text + " in " + Ui.texts(list));
        }
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
    }

    /**
     * Returns the first row holding a text equal to the given one, since contains on the list
     * compares whole strings: "07:30" matches a row reading "07:30" but not one reading "07:30
     * AM". Gives -1 when nothing matches, and also when the list has no adapter yet, which
     * waitUntil callers use to keep polling.
     */
    static int position(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (Ui.texts(adapter.getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The texts of each row of the recycler view, as laid out now. */
    static List<List<String>> rows(RecyclerView view) {
        // A RecyclerView only makes child views when laid out, so it is measured and laid out in a
        // fixed 1080 by 4000 pixel box; only rows that fit in that height become children.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            rows.add(Ui.texts(view.getChildAt(i)));
        }
        return rows;
    }

    /** The row of the recycler view whose texts contain the text. */
    static View row(RecyclerView view, String text) {
        // Laid out first so that the children read below exist and are current; the returned texts
        // are not needed here.
        rows(view);
        for (int i = 0; i < view.getChildCount(); i++) {
            if (Ui.texts(view.getChildAt(i)).contains(text)) {
                return view.getChildAt(i);
            }
        }
        // The message lays out again and lists every row's texts.
        throw new AssertionError("no row " + text + " in " + rows(view));
    }

    /**
     * Depth-first search returning the first EditText in child order, or null when the tree has
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
