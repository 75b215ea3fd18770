/*
 * Holds a drawable id and four int edges, left, top, right and bottom, through plain getters and
 * setters, with no check that right exceeds left or bottom exceeds top.
 */
package com.tuya.smart.bean;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class CanvasPicBean {

    /**
     * Zero until set, like the four edges; nothing here validates the id.
     */
    private int drawableId;

    /**
     * Each edge is stored on its own, so a caller sets all four to describe one box.
     */
    private int left;

    private int top;

    private int right;

    private int bottom;

    static {
        fixHelper.fixfunc(new int[]{25492, 25493, 25494, 25495, 25496, 25497, 25498, 25499, 25500, 25501, 25502});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
