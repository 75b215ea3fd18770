/*
 * Spaces the rows of the MultiEZConifgActivity RecyclerView with a gap of one density unit under
 * each row except the last.
 */
package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ali.fixHelper;

class MultiEZItemDecoration extends RecyclerView.ItemDecoration {

    MultiEZConifgActivity this$0;

    static {
        fixHelper.fixfunc(new int[] { 11128, 11129 });
        // SDK_INT is never <= 0, so this only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MultiEZItemDecoration(MultiEZConifgActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * RecyclerView adds the insets left in outRect around the item's view. It calls this again
     * each time items are laid out.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // a thin gap under every row but the last
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // The density is cast to int: 1.0 gives 1 px, 3.0 gives 3 px, 1.5 truncates to 1 and 0.75
        // truncates to 0.
        int gap = (int) this$0.getResources().getDisplayMetrics().density;
        // With 5 items, positions 0 to 3 get the gap and 4 does not; a view with no adapter
        // position (-1) gets none either.
        outRect.set(0, 0, 0, position >= 0 && position < count - 1 ? gap : 0);
    }
}
