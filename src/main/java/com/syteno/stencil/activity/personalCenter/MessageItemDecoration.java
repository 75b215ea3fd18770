/*
 * Adds a gap of one density-independent pixel under every item in MessageActivity's RecyclerView,
 * with no inset on the other three sides.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ali.fixHelper;

class MessageItemDecoration extends RecyclerView.ItemDecoration
{
    MessageActivity this$0;

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{18191,18192});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    MessageItemDecoration(MessageActivity activity)
    {
        this.this$0 = activity;
    }

    /**
     * RecyclerView reads outRect after this returns. It insets the item by its left, top, right
     * and bottom values, in pixels.
     */
    /**
     * A gap under every message.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Multiplying density by 1 turns 1 dp into pixels, and the cast drops the fraction:
        // density 1.5 gives 1 px, 3.0 gives 3 px, and 0.75 gives 0 px, so on such screens there is
        // no gap.
        outRect.set(0, 0, 0, (int) (view.getResources().getDisplayMetrics().density * 1));
    }
}
