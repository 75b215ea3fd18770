/*
 * Saturation bar: colorAt keeps the hue and value of mColor and takes the fraction as saturation,
 * from the plain grey of that brightness at the left to the full colour at the right. A picked
 * colour becomes the picker's new centre colour; the pointer starts at the right end.
 */
package com.tuya.smart.widget.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Bar beside the colour wheel that sets the picked colour's saturation. It is attached to a
 * ColorPicker (ColorPicker.addSaturationBar), which passes its colour on through setColor.
 */
public class SaturationBar extends ColorBar {

    public SaturationBar(Context context) {
        this(context, null);
    }

    public SaturationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaturationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 1f);
    }

    /**
     * The picker's colour at a fraction of the bar (its saturation).
     */
    @Override
    protected int colorAt(float fraction) {
        float[] hsv = new float[3];
        Color.colorToHSV(mColor, hsv);
        // Fraction 0.3 gives saturation 0.3 at unchanged hue and value; the result is opaque, as
        // HSVToColor gives full alpha.
        hsv[1] = fraction;
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onColorPicked(int color) {
        mPicker.setNewCenterColor(color);
    }
}
