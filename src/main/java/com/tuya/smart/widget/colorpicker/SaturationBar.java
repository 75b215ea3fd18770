package com.tuya.smart.widget.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bar beside the colour wheel that sets the picked colour's saturation. It is attached to a
 * ColorPicker (ColorPicker.addSaturationBar), which passes its colour on through setColor.
 *
 */
public class SaturationBar extends View {

    private ColorPicker mPicker;
    private int mColor;
    /**
     * Where the pointer stands, 0 at the left end to 1 at the right.
     */
    private float mPosition = 1f;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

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

    /**
     * The picker's colour at a fraction of the bar (its saturation).
     */
    private int colorAt(float fraction) {
        float[] hsv = new float[3];
        Color.colorToHSV(mColor, hsv);
        hsv[1] = fraction;
        return Color.HSVToColor(hsv);
    }

    /**
     * A rounded strip with the gradient of the picker's colour, and a round pointer at the
     * chosen place filled with the colour there.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        float start = radius;
        float end = getWidth() - radius;
        if (end <= start) {
            return;
        }
        mBarPaint.setShader(new LinearGradient(start, 0, end, 0, new int[]{colorAt(0f), colorAt(1f)}, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(start, radius / 2, end, radius * 1.5f, radius / 2, radius / 2, mBarPaint);
        float x = start + mPosition * (end - start);
        mPointerPaint.setColor(colorAt(mPosition));
        canvas.drawCircle(x, radius, radius, mPointerPaint);
    }

    /**
     * Touching or dragging along the bar picks the colour there and hands it to the picker.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = getHeight() / 2f;
        float length = getWidth() - 2 * radius;
        if (length <= 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                mPosition = Math.max(0f, Math.min(1f, (event.getX() - radius) / length));
                int color = colorAt(mPosition);
                if (mPicker != null) {
                    mPicker.setNewCenterColor(color);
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
