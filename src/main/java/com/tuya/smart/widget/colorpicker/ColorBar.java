/*
 * The bar draws a strip whose gradient runs through the subclass's colorAt at 0, 0.5 and 1, with a
 * round pointer at mPosition. A touch or drag moves mPosition, asks colorAt for the colour there
 * and passes it to onColorPicked, which each subclass forwards to its ColorPicker. The picker
 * sends its current colour back through setColor, which stores it and redraws. The pointer place
 * lives only in this view and is never derived from the colour.
 */
package com.tuya.smart.widget.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * What the bars beside the colour wheel share: a rounded strip with the gradient of the picker's
 * colour, a round pointer at the chosen place, and touches that pick the colour there. Each bar
 * says which colour stands at a place ({@link #colorAt}) and how the picker takes it
 * ({@link #onColorPicked}).
 */
abstract class ColorBar extends View {

    /**
     * Set through setColorPicker; while it is null, touches still move the pointer but pass no
     * colour on.
     */
    protected ColorPicker mPicker;
    /**
     * Changed only through setColor; the subclasses read it in colorAt to build every colour the
     * bar shows.
     */
    protected int mColor;
    /**
     * Where the pointer stands, 0 at the left end to 1 at the right.
     */
    private float mPosition;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The starting pointer place, 0 to 1; each subclass passes its own.
     */
    ColorBar(Context context, AttributeSet attrs, int defStyle, float position) {
        super(context, attrs, defStyle);
        mPosition = position;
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
        // Redraws so the gradient and the pointer's colour follow the new colour; the pointer
        // keeps its place.
        invalidate();
    }

    public int getColor() {
        return mColor;
    }

    /**
     * The picker's colour at a fraction of the bar.
     */
    protected abstract int colorAt(float fraction);

    /**
     * Hands the colour picked on the bar to the picker.
     */
    protected abstract void onColorPicked(int color);

    @Override
    protected void onDraw(Canvas canvas) {
        // The pointer's radius is half the height, and the strip is inset by it at both ends so a
        // pointer at 0 or 1 stays inside the view; a view 40 px high and 200 px wide gives a strip
        // from x 20 to x 180.
        float radius = getHeight() / 2f;
        float start = radius;
        float end = getWidth() - radius;
        // A view no wider than its height leaves no strip, so nothing is drawn.
        if (end <= start) {
            return;
        }
        // The shader is rebuilt on every draw, so the gradient always reflects the latest mColor.
        mBarPaint.setShader(new LinearGradient(start, 0, end, 0, new int[]{colorAt(0f), colorAt(0.5f), colorAt(1f)}, null, Shader.TileMode.CLAMP));
        // The strip is half the height, from radius/2 to 1.5 × radius with corners of radius/2; in
        // the 40 px example it spans y 10 to 30.
        canvas.drawRoundRect(start, radius / 2, end, radius * 1.5f, radius / 2, radius / 2, mBarPaint);
        // In the same example, mPosition 0.5 puts the pointer centre at 20 + 0.5 × 160 = 100.
        float x = start + mPosition * (end - start);
        mPointerPaint.setColor(colorAt(mPosition));
        canvas.drawCircle(x, radius, radius, mPointerPaint);
    }

    /**
     * Touching or dragging along the bar picks the colour there and hands it to the picker.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The same inset as in onDraw, so a touch maps onto the strip the pointer is drawn on.
        float radius = getHeight() / 2f;
        float length = getWidth() - 2 * radius;
        // With no room for a strip the touch is not consumed.
        if (length <= 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Keeps a scrolling parent from taking over while the finger drags along the bar;
                // the hold is released on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Touch x becomes a fraction clamped to 0..1: with radius 20 and length 160, x 60
                // gives 0.25 and x 250 gives 1.
                mPosition = Math.max(0f, Math.min(1f, (event.getX() - radius) / length));
                if (mPicker != null) {
                    onColorPicked(colorAt(mPosition));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return false;
        }
    }
}
