/*
 * Helpers the sharing tests use to reach and drive screens under Robolectric. fromTheStart walks
 * from the splash screen through home's menu to the friends screen. rows forces a recycler view to
 * lay out and turns each row into its texts, and row then looks only among those laid-out
 * children, so rows must run before row. press, choose, typeAndConfirm, confirm and dialogShows
 * act on list rows and on the latest dialog, whose views first finds by a depth-first search of
 * the window.
 */
package com.syteno.stencil.sharing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.SplashActivity;
import com.syteno.stencil.activity.personalCenter.shared.SharedActivity;
import com.syteno.stencil.support.Ui;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the sharing tests do on screen: rows of the lists (recycler views laid out as the screen
 * would), the choices and buttons of the dialogs.
 */
final class Screens {

    private Screens() {
    }

    /**
     * From the start, logged in: the splash screen (its permissions allowed), home, the "Me" tab
     * and its "Sharing" row; returns the friends screen it opens.
     */
    static SharedActivity fromTheStart() {
        // Granting these permissions before the splash screen starts keeps it from stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // The intent goes through a one-element array because the lambda cannot assign a local;
        // the wait ends at the first started screen, which is then opened as home.
        Ui.waitUntil("home", () -> (next[0] = Ui.nextStarted()) != null);
        Activity home = Ui.launch(next[0]);
        // Idling after the tap lets the Me page build before its menu list is read.
        home.findViewById(R.id.home_tab_center).performClick();
        Ui.idle();
        ListView menu = home.findViewById(R.id.list_menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            // Every row is checked, and each row whose texts include the sharing title is clicked;
            // the friends screen is then opened from the next started intent.
            if (Ui.texts(row).contains(home.getString(R.string.menu_title_share))) {
                menu.performItemClick(row, i, menu.getAdapter().getItemId(i));
            }
        }
        return Ui.launch(Ui.nextStarted());
    }

    /** The rows of a recycler view, each as its texts, once it has at least {@code count}. */
    static List<String> rows(Activity screen, int recyclerId, int count) {
        RecyclerView list = screen.findViewById(recyclerId);
        // The wait counts the adapter's items, which can exist before the recycler has any child
        // views; the forced layout below creates them.
        Ui.waitUntil(count + " rows", () -> list.getAdapter().getItemCount() >= count);
        // An exact height of 4000 pixels lays out more rows than the 1920-pixel bound used
        // elsewhere, so short lists are returned whole.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Texts within a row are joined with a spaced bar, so a row showing a name and a
            // number reads as name | number.
            rows.add(String.join(" | ", Ui.texts(list.getChildAt(i))));
        }
        return rows;
    }

    /** The row of a laid-out recycler view whose texts contain {@code text}. */
    static View row(Activity screen, int recyclerId, String text) {
        RecyclerView list = screen.findViewById(recyclerId);
        // Only current children are searched, so rows must have laid out the list already, or no
        // row is found and the test fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Long-presses (or taps) the row of a list of the friends screen. */
    static void press(ListView list, int position, boolean longPress) {
        View row = list.getAdapter().getView(position, null, list);
        if (longPress) {
            // The long-click listener is called directly with a row built by the adapter, so the
            // list must have one set; a tap goes through the shadow's item click instead.
            list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
        } else {
            shadowOf(list).performItemClick(position);
        }
    }

    /** Picks the {@code index}th choice of the latest dialog's list. */
    static void choose(int index) {
        // The first list view in the latest dialog's window holds its choices; idling lets the
        // chosen action run and show any next dialog.
        ListView choices = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        shadowOf(choices).performItemClick(index);
        Ui.idle();
    }

    /** Types into the latest dialog's text field and confirms. */
    static void typeAndConfirm(String text) {
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(text);
        confirm();
    }

    /** Taps the positive button of the latest dialog. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The latest dialog must be a support AlertDialog for the cast to hold; idling after the
        // click runs the work the positive button starts.
        Ui.idle();
    }

    /** Waits for a dialog showing the text (a progress dialog may show first). */
    static void dialogShows(String text) {
        // The latest dialog is read on every poll, so a progress dialog that shows first and is
        // then replaced by the message does not end the wait.
        Ui.waitUntil("a dialog with " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && Ui.texts(dialog.getWindow().getDecorView()).contains(text);
        });
    }

    /**
     * Depth-first from the root, checking the root itself first; returns null when the tree holds
     * no view of the type.
     */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
