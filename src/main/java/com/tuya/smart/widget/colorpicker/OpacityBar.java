/*
 * Opacity bar: colorAt keeps the red, green and blue of mColor and sets alpha from the fraction,
 * and a picked colour goes to the picker's changeOpacityBarColor. The pointer starts at the right
 * end, full opacity.
 */
package com.tuya.smart.widget.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Bar beside the colour wheel that sets the picked colour's opacity. It is attached to a
 * ColorPicker (ColorPicker.addOpacityBar), which passes its colour on through setColor.
 */
public class OpacityBar extends ColorBar {

    public OpacityBar(Context context) {
        this(context, null);
    }

    public OpacityBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpacityBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 1f);
    }

    /**
     * The picker's colour at a fraction of the bar (its opacity).
     */
    @Override
    protected int colorAt(float fraction) {
        // Fraction 0.5 gives alpha round(127.5) = 128; the alpha mColor already has plays no part.
        return Color.argb(Math.round(fraction * 255), Color.red(mColor), Color.green(mColor), Color.blue(mColor));
    }

    @Override
    protected void onColorPicked(int color) {
        mPicker.changeOpacityBarColor(color);
    }
}
