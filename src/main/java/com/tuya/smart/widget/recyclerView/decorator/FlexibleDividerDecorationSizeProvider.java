/*
 * Supplies one fixed divider size. getSize ignores both the position and the RecyclerView and
 * returns the value passed to the constructor, so each divider sized through this provider is the
 * same.
 */
package com.tuya.smart.widget.recyclerView.decorator;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

class FlexibleDividerDecorationSizeProvider implements FlexibleDividerDecoration.SizeProvider {

    int size;
    FlexibleDividerDecoration.Builder builder;

    static {
        fixHelper.fixfunc(new int[]{4437, 4438});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FlexibleDividerDecorationSizeProvider(FlexibleDividerDecoration.Builder builder, int size) {
        this.size = size;
        this.builder = builder;
    }

    @Override
    public int getSize(int position, RecyclerView parent) {
        return size;
    }
}
