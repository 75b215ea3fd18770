/*
 * A ScrollView that skips the automatic scroll it would make to bring a child rectangle on screen
 * when that rectangle already overlaps the visible area. Otherwise it defers to ScrollView. Only
 * this one method changes behaviour; the constructors just pass their arguments through.
 */
package com.tuya.smart.widget;

import a.does.not.Exists0;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.ali.fixHelper;

public class LayoutScrollView extends ScrollView {
    static {
        fixHelper.fixfunc(new int[]{10221, 10222, 10223, 10224, 10225});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public LayoutScrollView(Context context) {
        super(context);
    }

    public LayoutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public LayoutScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // A rectangle already (partly) on screen keeps the scroll position, so a focused field
        // does not make the page jump.
        int top = getScrollY();
        // These bounds give the visible window in content coordinates, e.g. scrollY 300 with
        // height 800 gives 300 to 1100.
        int bottom = top + getHeight();
        // The overlap test uses strict bounds, so a rectangle from 200 to 300 that only touches a
        // window starting at 300 counts as off screen and gets the normal scroll delta.
        if (rect.bottom > top && rect.top < bottom) {
            return 0;
        }
        return super.computeScrollDeltaToGetChildRectOnScreen(rect);
    }
}
