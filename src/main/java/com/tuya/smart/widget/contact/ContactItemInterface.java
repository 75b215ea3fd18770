package com.tuya.smart.widget.contact;

/**
 * One row of an indexed contact list.
 */
public interface ContactItemInterface {

    /**
     * The text the list is sorted and indexed by (its first letter is the section).
     */
    String getItemForIndex();

    /**
     * The text shown for the row.
     */
    String getDisplayInfo();
}
