package com.tuya.smart.widget.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bar beside the colour wheel that sets the picked colour's saturation. It is attached to a
 * ColorPicker (ColorPicker.addSaturationBar), which passes its colour on through setColor.
 * Drawing and touch handling are not written yet.
 */
public class SaturationBar extends View {

    private ColorPicker mPicker;
    private int mColor;

    public SaturationBar(Context context) {
        super(context);
    }

    public SaturationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SaturationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setColorPicker(ColorPicker picker) {
        mPicker = picker;
    }

    public ColorPicker getColorPicker() {
        return mPicker;
    }

    /**
     * The picker's current colour, which the bar's gradient is built from.
     */
    public void setColor(int color) {
        mColor = color;
        invalidate();
    }

    public int getColor() {
        return mColor;
    }

    @Override
    protected native void onDraw(Canvas canvas);

    @Override
    public native boolean onTouchEvent(MotionEvent event);
}
