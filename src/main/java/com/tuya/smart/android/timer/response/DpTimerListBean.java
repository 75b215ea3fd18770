/*
 * Pairs a list of GroupTimerBean timer groups with one CategoryStatusBean, so a single object
 * carries a category's timer groups together with whether that category is open. Both fields stay
 * null until they are set.
 */
package com.tuya.smart.android.timer.response;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.ArrayList;

public class DpTimerListBean {
    private ArrayList<GroupTimerBean> groups;
    private CategoryStatusBean category;

    static {
        fixHelper.fixfunc(new int[]{11058, 11059, 11060, 11061, 11062});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Returns the stored list reference rather than a copy, so changes the caller makes to it show
     * up here.
     */
    public ArrayList<GroupTimerBean> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<GroupTimerBean> groups) {
        this.groups = groups;
    }

    public CategoryStatusBean getCategory() {
        return category;
    }

    public void setCategory(CategoryStatusBean category) {
        this.category = category;
    }
}
