/*
 * Decides whether the divider at a position is shown by checking that position against the
 * RecyclerView's current adapter.
 */
package com.tuya.smart.widget.recyclerView.decorator;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

class FlexibleDividerDecorationVisibilityProvider implements FlexibleDividerDecoration.VisibilityProvider {
    FlexibleDividerDecoration.Builder builder;

    static {
        fixHelper.fixfunc(new int[]{2297, 2298});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FlexibleDividerDecorationVisibilityProvider(FlexibleDividerDecoration.Builder builder) {
        this.builder = builder;
    }

    @Override
    public boolean isVisible(int position, RecyclerView parent) {
        // Every item of the list has its divider unless the builder is given another provider.
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter, or with a position outside 0 to count minus 1, the divider is hidden.
        // For example, with 5 items positions 0 to 4 show, while -1 and 5 do not.
        return adapter != null && position >= 0 && position < adapter.getItemCount();
    }
}
