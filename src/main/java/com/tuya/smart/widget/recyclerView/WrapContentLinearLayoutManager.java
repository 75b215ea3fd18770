/*
 * A LinearLayoutManager with the same three constructors as its parent. It differs only in that a
 * layout pass throwing IndexOutOfBoundsException is logged as a warning instead of propagating to
 * the caller.
 */
package com.tuya.smart.widget.recyclerView;

import android.util.Log;
import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.ali.fixHelper;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    static {
        fixHelper.fixfunc(new int[]{24925, 24926, 24927, 24928});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Only IndexOutOfBoundsException is caught, so any other failure during layout still reaches
     * the caller. A caught one leaves this pass unfinished, and its message goes to the log.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The adapter changed under a running layout; the next pass lays out the new data.
            Log.w("WrapContentLinearLayoutManager", "layout skipped: " + e.getMessage());
        }
    }
}
