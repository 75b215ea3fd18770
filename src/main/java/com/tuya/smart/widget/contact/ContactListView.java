/*
 * A ListView whose alphabet index is the platform fast scroller. The index appears once
 * createScroller has turned fast scrolling on, and it shows the sections of a SectionIndexer
 * adapter such as ContactListAdapter.
 */
package com.tuya.smart.widget.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List of contacts with an alphabet index beside it; {@link #createScroller()} builds the index.
 */
public class ContactListView extends ListView {

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the alphabet index scroller drawn over the list.
     */
    public void createScroller() {
        // The list's fast scroller shows the adapter's sections (first letters) while dragged.
        setFastScrollEnabled(true);
    }
}
