/*
 * List adapter for alarm options: each row shows a name taken from a list of string resource ids
 * and a check mark whose visibility follows the option string, one character per row. Until
 * setOptionList supplies a list the count is zero. The activity passed in is not stored; the
 * inflater is taken from the parent view on the first getView.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ali.fixHelper;
import com.syteno.stencil.R;

import java.util.ArrayList;

public class AlarmOptionAdapter extends BaseAdapter {
    private static final String TAG = "AlarmOptionAdapter";
    private ArrayList<Integer> mNameList;
    private LayoutInflater mInflater;
    private String mOption;

    static {
        fixHelper.fixfunc(new int[]{22767, 22768, 22769, 22770, 22771, 22772, 22773, 22774});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The option string set here is replaced by the next setOptionList call.
     */
    public AlarmOptionAdapter(Activity activity, String option) {
        mOption = option;
    }

    @Override
    public int getCount() {
        return mNameList == null ? 0 : mNameList.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getOptionItem, this throws for an index out of range or when no list is set.
        return mNameList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * One option: its name and a mark shown when the option string has '1' at its place. The
     * row's tag is the mark, which the presenters show and hide on a tap.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(viewGroup.getContext());
        }
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_alarm_option, viewGroup, false);
            // The check view is stored as the row's tag on first inflation, so a reused row skips
            // the lookup.
            view.setTag(view.findViewById(R.id.iv_alarm_option_check));
        }
        ((android.widget.TextView) view.findViewById(R.id.tv_alarm_option_name)).setText(mNameList.get(i));
        // Example: option "0110" shows the mark on rows 1 and 2; rows beyond the string's length,
        // or every row when it is null, show none.
        boolean chosen = mOption != null && i < mOption.length() && mOption.charAt(i) == '1';
        ((View) view.getTag()).setVisibility(chosen ? View.VISIBLE : View.GONE);
        return view;
    }

    public void setOptionList(ArrayList<Integer> mBeanList, String from) {
        // The list is kept by reference, not copied, and nothing here refreshes the list view, so
        // a caller must notify it.
        mNameList = mBeanList;
        mOption = from;
    }

    public ArrayList<Integer> getOptionList() {
        return mNameList;
    }

    public Integer getOptionItem(int pos) {
        // Returns null instead of throwing when no list is set or pos is out of range, e.g. pos 5
        // on a five-item list.
        return mNameList == null || pos < 0 || pos >= mNameList.size() ? null : mNameList.get(pos);
    }

}
