/*
 * A ViewPager that ignores touch while mScrollEnabled is false, and both constructors set it to
 * false. Swiping therefore works only after setScrollEnabled(true).
 */
package com.tuya.smart.widget;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ali.fixHelper;

public class NoScrollViewPager extends ViewPager {
    private boolean mScrollEnabled;

    static {
        fixHelper.fixfunc(new int[]{11822, 11823, 11824, 11825, 11826});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public NoScrollViewPager(Context context) {
        super(context);
        this.mScrollEnabled = false;
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mScrollEnabled = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When scrolling is disabled, super is never called and false is returned, so the touch
        // goes on to the page's child views.
        return mScrollEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when scrolling is disabled means the pager does not consume the event,
        // and the event goes back to the parent.
        return mScrollEnabled && super.onTouchEvent(event);
    }

    /**
     * Off: a swipe does not turn the page (the pages are changed in code).
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        // The flag is read on every touch event, so the change applies from the next event on.
        this.mScrollEnabled = scrollEnabled;
    }
}
