/*
 * Holds a category name together with an integer status, and isOpen reports the category as open
 * only when the status equals STATUE_OPEN.
 */
package com.tuya.smart.android.timer.response;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class CategoryStatusBean {

    public final static int STATUE_CLOSE = 0;
    public final static int STATUE_OPEN = 1;

    private String category;
    /**
     * Only the value 1 counts as open in isOpen. The value 0, any other value, and the default 0
     * of a field that was never set all read as not open.
     */
    private int status;

    static {
        fixHelper.fixfunc(new int[]{11369, 11370, 11371, 11372, 11373, 11374});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isOpen() {
        return status == STATUE_OPEN;
    }
}
