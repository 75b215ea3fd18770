/*
 * Fills a country row of a ContactListAdapter list, showing the section heading only above the
 * first row of each section.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.tuya.smart.widget.contact.ContactItemInterface;
import com.tuya.smart.widget.contact.ContactListAdapter;

import java.util.List;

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
    public void populateDataForRow(View convertView, ContactItemInterface data, int position) {
        // A row starting a new first letter shows that letter above it.
        String section = getSection(data);
        // Row 0 always has a heading; a row whose section equals the one before hides it. For
        // example, sections A, A, B give headings at rows 0 and 2. getSection must not return null
        // for the current row.
        boolean first = position == 0 || !section.equals(getSection(getItem(position - 1)));
        TextView sectionView = (TextView) convertView.findViewById(R.id.country_section);
        sectionView.setText(section);
        sectionView.setVisibility(first ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.country_name)).setText(data.getDisplayInfo());
    }
}
