/*
 * Supplies a divider color that never varies. getColor ignores the position and the RecyclerView
 * and returns the value given to the constructor, so every divider drawn through this provider
 * gets that same color.
 */
package com.tuya.smart.widget.recyclerView.decorator;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

class FlexibleDividerDecorationColorProvider implements FlexibleDividerDecoration.ColorProvider {
    int color;
    FlexibleDividerDecoration.Builder builder;

    static {
        fixHelper.fixfunc(new int[]{2212, 2213});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FlexibleDividerDecorationColorProvider(FlexibleDividerDecoration.Builder builder, int color) {
        this.builder = builder;
        this.color = color;
    }

    @Override
    public int getColor(int position, RecyclerView parent) {
        return color;
    }
}
