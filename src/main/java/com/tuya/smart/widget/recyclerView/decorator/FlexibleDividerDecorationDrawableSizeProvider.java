/*
 * FlexibleDividerDecoration uses this provider for drawable dividers when no size was set: each
 * divider is as thick as the decoration's drawable for that position. It asks the decoration back
 * through getDrawableSize, so the decoration's drawable provider must be in place first, and the
 * constructor sets it before creating this provider.
 */
package com.tuya.smart.widget.recyclerView.decorator;

import android.support.v7.widget.LinearLayoutManager;
import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

/**
 * SizeProvider built from the decoration alone, unlike FlexibleDividerDecorationSizeProvider,
 * which also takes a fixed size.
 */
class FlexibleDividerDecorationDrawableSizeProvider implements FlexibleDividerDecoration.SizeProvider {
    FlexibleDividerDecoration decoration;

    static {
        fixHelper.fixfunc(new int[]{13965, 13966});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FlexibleDividerDecorationDrawableSizeProvider(FlexibleDividerDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public int getSize(int position, RecyclerView parent) {
        // As thick as the divider drawable, across the list's direction.
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any layout manager that is not a LinearLayoutManager counts as vertical; a horizontal
        // LinearLayoutManager makes this ask for the drawable's width.
        boolean vertical = !(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
        return decoration.getDrawableSize(position, parent, vertical);
    }
}
