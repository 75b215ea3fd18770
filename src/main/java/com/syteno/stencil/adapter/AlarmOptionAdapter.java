package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ali.fixHelper;

import java.util.ArrayList;

/**
 * List adapter over Integer options, tagged with an option string.
 */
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
     * Only the option string is kept. This constructor leaves mNameList and mInflater null.
     */
    public AlarmOptionAdapter(Activity activity, String option) {
        mOption = option;
    }

    @Override
    public native int getCount();

    @Override
    public native Object getItem(int i);

    @Override
    public native long getItemId(int i);

    @Override
    public native View getView(int i, View convertView, ViewGroup viewGroup);

    public native void setOptionList(ArrayList<Integer> mBeanList, String from);

    public native ArrayList<Integer> getOptionList();

    /**
     * The return type is a boxed Integer, so unboxing a null result to int throws
     * NullPointerException.
     */
    public native Integer getOptionItem(int pos);

}
