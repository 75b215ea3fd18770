/*
 * Serves contacts that a test adds, answering as a content provider the two queries the contact
 * picker's result leads to: the contact by its URI, then its phone numbers by contact id. add
 * stores rows in a static list that query reads, and onCreate empties that list, so the provider
 * must be set up before contacts are added.
 */
package com.syteno.stencil.sharing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the phone's contacts app (the Contacts provider): contacts added by a test, each
 * with its phone numbers, answered to the queries the contact picker's result leads to.
 */
public class Contacts extends ContentProvider {

    /**
     * Each entry holds the id, then the display name, then the contact's numbers in order; the
     * list is static so add works without the provider instance.
     */
    private static final List<String[]> CONTACTS = new ArrayList<>();

    /** Adds a contact with its numbers; returns the contact's URI, as the picker hands it back. */
    public static Uri add(String name, String... numbers) {
        // Ids count from one in the order added, so the first contact gets 1 and its URI ends in
        // /1.
        String id = String.valueOf(CONTACTS.size() + 1);
        String[] row = new String[numbers.length + 2];
        row[0] = id;
        row[1] = name;
        System.arraycopy(numbers, 0, row, 2, numbers.length);
        CONTACTS.add(row);
        return Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id);
    }

    @Override
    public boolean onCreate() {
        CONTACTS.clear();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A query on the phone data URI, or any URI below it, returns one row per number of the
        // contact whose id is the first selection argument; with no selection arguments it returns
        // no rows.
        if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
            MatrixCursor numbers = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String[] contact : CONTACTS) {
                if (selectionArgs != null && contact[0].equals(selectionArgs[0])) {
                    for (int i = 2; i < contact.length; i++) {
                        numbers.addRow(new Object[]{contact[0], contact[i]});
                    }
                }
            }
            return numbers;
        }
        // Any other URI is read as a contact URI and matched by its last path segment against the
        // ids.
        MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
        for (String[] contact : CONTACTS) {
            if (contact[0].equals(uri.getLastPathSegment())) {
                // HAS_PHONE_NUMBER is 1 when the entry holds at least one number: add with Friend
                // and 555 123-4567 gives the row 1, Friend, 1.
                contacts.addRow(new Object[]{contact[0], contact[1], contact.length > 2 ? "1" : "0"});
            }
        }
        return contacts;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the picker only reads contacts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the picker only reads contacts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the picker only reads contacts");
    }
}
