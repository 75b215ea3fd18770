/*
 * Value bar: colorAt keeps the hue and saturation of mColor and sets the value to 1 minus the
 * fraction, so the bar runs from full brightness at the left to black at the right. A picked
 * colour becomes the picker's new centre colour; the pointer starts at the left end.
 */
package com.tuya.smart.widget.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Bar beside the colour wheel that sets the picked colour's value (brightness). It is attached to
 * a ColorPicker (ColorPicker.addValueBar), which passes its colour on through setColor.
 */
public class ValueBar extends ColorBar {

    public ValueBar(Context context) {
        this(context, null);
    }

    public ValueBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValueBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0f);
    }

    /**
     * The picker's colour at a fraction of the bar (its value).
     */
    @Override
    protected int colorAt(float fraction) {
        float[] hsv = new float[3];
        Color.colorToHSV(mColor, hsv);
        // Reversed: fraction 0.25 gives value 0.75, and fraction 1 gives black. The alpha of
        // mColor is dropped.
        hsv[2] = 1f - fraction;
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onColorPicked(int color) {
        mPicker.setNewCenterColor(color);
    }
}
