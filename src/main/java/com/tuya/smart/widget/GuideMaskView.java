package com.tuya.smart.widget;

import a.does.not.Exists0;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.ali.fixHelper;

public class GuideMaskView extends View {
    /**
     * Equals 0xCC000000 as ARGB: black at alpha 204 of 255, roughly 80% opaque.
     */
    private static final int DEFAULT_MASK_COLOR = -872415232;
    private static final int TIP_TEXT_SIZE_DP = 15;
    private Rect mArea;
    private int mCenterTextX;
    private int mCenterTextY;
    private String mDrawText;
    private Drawable mDrawable;
    private Rect mDrawableArea;
    private RectF mHollowRect;
    private int mMaskColor;
    private Paint mPaint;
    private TextPaint mTextPaint;

    static {
        fixHelper.fixfunc(new int[]{24110, 24111, 24112, 24113, 24114, 24115, 24116, 24117, 24118, 24119, 24120, 24121});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public GuideMaskView(Context context) {
        super(context);
    }

    public GuideMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * View's four-argument constructor exists only from API 21, so this overload must not be
     * called on older devices.
     */
    @TargetApi(21)
    public GuideMaskView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private native void init();

    public native int getMaskColor();

    @Override
    protected native void onDraw(Canvas canvas);

    @Override
    protected native void onSizeChanged(int width, int height, int oldWidth, int oldHeight);

    /**
     * The area is passed with the drawable; keep both in step when replacing either.
     */
    public native void setDrawable(Drawable drawable, Rect area);

    public native void setHollowRect(RectF hollowRect);

    public native void setMaskColor(int maskColor);

    public native void setTipText(String text, int centerX, int centerY);
}
