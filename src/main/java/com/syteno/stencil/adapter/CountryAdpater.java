package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.tuya.smart.widget.contact.ContactItemInterface;
import com.tuya.smart.widget.contact.ContactListAdapter;

import java.util.List;

/**
 * Country row adapter; ContactListAdapter keeps the list and row layout, and this class overrides
 * only populateDataForRow to fill each row.
 */
public class CountryAdpater extends ContactListAdapter {

    private static final String TAG = "CountryAdpater";

    static {
        // binds the native method bodies of this class
        fixHelper.fixfunc(new int[]{7345, 7346});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public CountryAdpater(Context c, int layoutid, List<ContactItemInterface> list) {
        super(c, layoutid, list);
    }

    @Override
    public native void populateDataForRow(View convertView, ContactItemInterface data, int position);
}
