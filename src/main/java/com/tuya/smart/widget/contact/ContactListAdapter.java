/*
 * The adapter also acts as the list's SectionIndexer for the fast scroller. getView reuses or
 * inflates a row and hands it to the subclass's populateDataForRow. The section methods rebuild
 * the section list from the current items on every call, so they follow changes to the data
 * without cached state but cost a pass over all rows each time.
 */
package com.tuya.smart.widget.contact;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter of an indexed contact list: each row is inflated from one layout and filled by
 * {@link #populateDataForRow(View, ContactItemInterface, int)}. The sections of the index are the
 * first letters of the rows' index texts, in the order of the rows.
 */
public abstract class ContactListAdapter extends ArrayAdapter<ContactItemInterface> implements SectionIndexer {

    /**
     * The layout inflated for every new row in getView.
     */
    private final int resource;

    public ContactListAdapter(Context context, int resource, List<ContactItemInterface> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // attachToRoot is false because the list adds the row itself; the parent is passed so
            // the layout's parameters resolve.
            view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        populateDataForRow(view, getItem(position), position);
        return view;
    }

    /**
     * Fills {@code convertView} with {@code item}.
     */
    public abstract void populateDataForRow(View convertView, ContactItemInterface item, int position);

    /**
     * The section of a row: the upper-case first letter of its index text, "#" when that is no
     * letter.
     */
    public String getSection(ContactItemInterface item) {
        String index = item == null ? null : item.getItemForIndex();
        // A null or empty index text, or one that starts with a non-letter, falls into the single
        // "#" section: "anna" gives "A", "9lives" gives "#".
        if (TextUtils.isEmpty(index) || !Character.isLetter(index.charAt(0))) {
            return "#";
        }
        return index.substring(0, 1).toUpperCase(Locale.getDefault());
    }

    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            String section = getSection(getItem(i));
            // Sections keep the order in which they first appear, one per distinct letter: rows
            // "Bob", "Al", "Ben" give B, A. The index reads alphabetically only when the rows are
            // sorted by their index text.
            if (!sections.contains(section)) {
                sections.add(section);
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        Object[] sections = getSections();
        if (sectionIndex < 0 || sectionIndex >= sections.length) {
            // Out of range: below zero goes to the first row and past the end to the last row, or
            // to 0 for an empty list.
            return sectionIndex < 0 ? 0 : Math.max(getCount() - 1, 0);
        }
        for (int i = 0; i < getCount(); i++) {
            // The first row whose section matches, which is where that section starts.
            if (sections[sectionIndex].equals(getSection(getItem(i)))) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Positions outside the list map to the first section.
        if (position < 0 || position >= getCount()) {
            return 0;
        }
        // The index of the row's section in getSections: with rows "Bob", "Al", "Ben", position 2
        // gives "B", index 0.
        Object[] sections = getSections();
        String section = getSection(getItem(position));
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].equals(section)) {
                return i;
            }
        }
        return 0;
    }
}
