/*
 * Saturation-and-value bar: colorAt keeps the hue of mColor and runs from white through the fully
 * saturated colour to black, and a picked colour becomes the picker's new centre colour. The
 * pointer starts at 0.5, the full colour at full brightness.
 */
package com.tuya.smart.widget.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Bar beside the colour wheel that sets the picked colour's saturation and value in one strip. It
 * is attached to a ColorPicker (ColorPicker.addSVBar), which passes its colour on through
 * setColor.
 */
public class SVBar extends ColorBar {

    public SVBar(Context context) {
        this(context, null);
    }

    public SVBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0.5f);
    }

    /**
     * The picker's colour at a fraction of the bar (its saturation and value).
     */
    @Override
    protected int colorAt(float fraction) {
        float[] hsv = new float[3];
        Color.colorToHSV(mColor, hsv);
        // White to the full colour over the first half, the colour to black over the second.
        if (fraction < 0.5f) {
            // Fraction 0.25 gives saturation 0.5 at full value; 0.75 gives full saturation at
            // value 0.5.
            hsv[1] = fraction * 2;
            hsv[2] = 1f;
        } else {
            hsv[1] = 1f;
            hsv[2] = (1f - fraction) * 2;
        }
        // HSVToColor returns an opaque colour, so the alpha of mColor is dropped from what the bar
        // picks.
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onColorPicked(int color) {
        mPicker.setNewCenterColor(color);
    }
}
