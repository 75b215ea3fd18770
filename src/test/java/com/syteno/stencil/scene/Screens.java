/*
 * Drives app screens for scene tests under Robolectric. next and open start each requested
 * activity through a controller kept in a shared list. settle destroys the listed screens that
 * called finish, and closeAll destroys the rest, so a test opens screens with next, calls settle
 * after actions that may finish one, and calls closeAll at the end. The static helpers act on
 * views directly: toolbar menu items, list rows found by their texts, recycler rows after a forced
 * layout, and the rows of the latest list dialog.
 */
package com.syteno.stencil.scene;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.support.Ui;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * What the scene tests do on screen: follow the screens the app opens (and destroy the ones it
 * finishes, as the system does), tap rows and menu items, pick from dialogs.
 */
final class Screens {

    /**
     * Controllers of every screen opened through open and not yet destroyed; settle and closeAll
     * are the only places that pause, stop and destroy them.
     */
    private final List<ActivityController<? extends Activity>> open = new ArrayList<>();

    /** Opens the screen the app (or that activity) asked for last. */
    <T extends Activity> T next(Activity from) {
        // The activity's own started intents are checked first; a null from goes straight to the
        // application's queue, which holds starts made with the application context.
        Intent intent = from == null ? null : shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Both queues being empty means the last action opened nothing, and the test fails here
        // instead of later on a null.
        if (intent == null) {
            throw new AssertionError("no screen was opened");
        }
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Intent intent) {
        try {
            // The class comes from the intent's explicit component, so an intent with no component
            // cannot be opened here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs the activity through create, start and resume, so the returned screen is
            // visible and its views are built.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            open.add(controller);
            // Idling after the screen resumes lets the work it posted on the main looper run
            // before the test looks at it.
            Ui.idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Destroys the screens that finished. */
    void settle() {
        Ui.idle();
        // Iterates over a copy because finished controllers are removed from open inside the loop.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(open)) {
            if (controller.get().isFinishing()) {
                // Pause, stop and destroy run in that order, as the system tears down a finished
                // activity, so its lifecycle callbacks run as on a device.
                controller.pause().stop().destroy();
                open.remove(controller);
            }
        }
        Ui.idle();
    }

    /** Destroys every screen still open. */
    void closeAll() {
        for (ActivityController<? extends Activity> controller : open) {
            controller.pause().stop().destroy();
        }
        // Clearing after the loop, not inside it, keeps the iteration over open valid.
        open.clear();
        Ui.idle();
    }

    static void menu(Activity activity, int itemId) {
        // The decor view holds the whole window, so the toolbar is found wherever the layout puts
        // it.
        menu(activity.getWindow().getDecorView(), itemId);
    }

    /** Taps the item of the toolbar under the view. */
    static void menu(View root, int itemId) {
        ((Toolbar) root.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(itemId, 0);
        Ui.idle();
    }

    /** Taps the list row whose texts contain the text, once the list shows it. */
    static void tapRow(ListView list, String text) {
        // The wait reads the adapter again on each poll, so rows that load later are still found;
        // the index is looked up again because the wait keeps only a yes or no.
        Ui.waitUntil("a row " + text, () -> row(list, text) >= 0);
        int i = row(list, text);
        // The row view is built fresh from the adapter, and the position is also passed as the
        // item id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        Ui.idle();
    }

    private static int row(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        // A list with no adapter yet counts as having no matching row rather than failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A row's texts are joined with spaces, so a row with texts Lamp and On is matched by
            // Lamp, by On or by Lamp On.
            if (String.join(" ", Ui.texts(adapter.getView(i, null, list))).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The row views of a recycler list, laid out as on screen. */
    static List<View> rows(RecyclerView list) {
        // Measuring at exactly 1080 and at most 1920 pixels, then laying out in that box, makes
        // the recycler create child views; only rows that fit in that height become children and
        // are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The row of a recycler list whose texts contain the text. */
    static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (String.join(" ", Ui.texts(row)).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text + " in " + Ui.texts(list));
    }

    /** Taps the entry of the latest list dialog. */
    static void pick(String entry) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first list view found in the dialog's window is the one whose rows are tapped.
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        tapRow(list, entry);
    }

    /**
     * Depth-first search that checks the root before its children, and the children in order,
     * returning the first view of the type or null when none is found.
     */
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
