/*
 * Screen helpers for the personal-centre tests, built on Robolectric's latest dialog and plain
 * view walks. Rows are found either by the visible texts of views the adapter builds, for tapping,
 * or by the MenuBean items a menu list's adapter holds, for reading titles and subtitles. Lookups
 * that find nothing throw AssertionError with everything seen, so a failing test shows the actual
 * rows.
 */
package com.syteno.stencil.personal;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syteno.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the personal-centre tests do on screen: tap a list row by its text, find a view in a
 * dialog, read the rows of a menu list.
 */
final class Rows {

    /**
     * No instances; all members are static.
     */
    private Rows() {
    }

    /** Taps the row of the list whose texts contain {@code text}. */
    static void tap(ListView list, String text) {
        // Each row view is built fresh by getView with no recycled view, so the text matched is
        // what the adapter would render for that position.
        ListAdapter adapter = list.getAdapter();
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // Texts are joined with " | ", for example a row showing "Nickname" and "Alice" reads
            // "Nickname | Alice"; a substring match on either text picks that row.
            String shown = String.join(" | ", texts(row));
            seen.add(shown);
            if (shown.contains(text)) {
                // The first matching row wins; the click goes through performItemClick with the
                // adapter's id so the list's item-click listener runs as on a real tap.
                list.performItemClick(row, i, adapter.getItemId(i));
                return;
            }
        }
        // Reached only when no row matched; the message lists every joined row text seen.
        throw new AssertionError("no row " + text + " in " + seen);
    }

    /** The titles of a menu list's rows, dividers left out. */
    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every item is cast to MenuBean, so this works only on lists whose adapter holds
            // MenuBean items; any other item throws ClassCastException.
            MenuBean bean = (MenuBean) list.getAdapter().getItem(i);
            if (!bean.isDivider()) {
                titles.add(bean.getTitle());
            }
        }
        return titles;
    }

    /** The menu row with that title. */
    static MenuBean row(ListView list, String title) {
        // Matches titles exactly, unlike tap's substring match, and returns the first equal one.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MenuBean bean = (MenuBean) list.getAdapter().getItem(i);
            if (title.equals(bean.getTitle())) {
                return bean;
            }
        }
        // The failure message lists the non-divider titles.
        throw new AssertionError("no row " + title + " in " + titles(list));
    }

    /** The first view of that type in the latest dialog. */
    static <T extends View> T inDialog(Class<T> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Searches the whole decor view of the latest dialog, so title, message and buttons all
        // count.
        T view = first(dialog.getWindow().getDecorView(), type);
        if (view == null) {
            throw new AssertionError("no " + type.getSimpleName() + " in the dialog");
        }
        return view;
    }

    /**
     * Depth-first in child order with the root itself checked first; returns null when nothing in
     * the tree has that type.
     */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Only visible TextViews with non-empty text are collected; visibility is checked per
        // view, so a visible text inside a hidden group is still included.
        if (root instanceof TextView && ((TextView) root).getText().length() > 0 && root.getVisibility() == View.VISIBLE) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Children are added in order, so the list follows the layout's depth-first order.
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** The subtitle a menu row shows, as text. */
    static String subTitle(MenuBean bean) {
        // A null subtitle reads as "" so callers can compare with equals without a null check.
        return bean.getSubTitle() == null ? "" : bean.getSubTitle().toString();
    }
}
