/*
 * A DrawableProvider that returns one fixed drawable for every position. FlexibleDividerDecoration
 * builds it around the theme's listDivider when the builder has no drawable, so the drawable may
 * be null if the theme has none.
 */
package com.tuya.smart.widget.recyclerView.decorator;

import a.does.not.Exists0;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

/**
 * DrawableProvider that keeps one drawable and its owning decoration. It is asked for a drawable
 * for each item position.
 */
class FlexibleDividerDecorationDrawableProvider implements FlexibleDividerDecoration.DrawableProvider {
    Drawable drawable;
    FlexibleDividerDecoration decoration;

    static {
        fixHelper.fixfunc(new int[]{14071, 14072});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Both references are stored as given, with no null check.
     */
    FlexibleDividerDecorationDrawableProvider(FlexibleDividerDecoration decoration, Drawable drawable) {
        this.decoration = decoration;
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable(int position, RecyclerView parent) {
        // The position and parent are ignored; a null result makes onDraw skip the divider and
        // getDrawableSize report 0.
        return drawable;
    }
}
