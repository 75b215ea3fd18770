/*
 * Draws a coloured mask over the whole view, clears a rounded hole where a hollow rectangle is
 * set, then draws an optional picture and centred tip text on top. Each setter stores its state
 * and calls invalidate, so the next onDraw uses it. onSizeChanged keeps mArea equal to the view's
 * bounds, and the mask rectangle is drawn from it. Before the first size change mArea is empty, so
 * no mask shows.
 */
package com.tuya.smart.widget;

import a.does.not.Exists0;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ali.fixHelper;

public class GuideMaskView extends View {
    private static final int DEFAULT_MASK_COLOR = -872415232;
    /**
     * Given in density-independent units; init multiplies it by the display density, e.g. 15 × 2.0
     * = 30 px on a density-2 screen.
     */
    private static final int TIP_TEXT_SIZE_DP = 15;
    /**
     * The view's bounds, set in onSizeChanged; it stays empty until the view is first sized.
     */
    private Rect mArea;
    private int mCenterTextX;
    private int mCenterTextY;
    private String mDrawText;
    private Drawable mDrawable;
    private Rect mDrawableArea;
    /**
     * Null means no hole. The caller's RectF is held by reference, so changing it later changes
     * the next draw.
     */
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
        init();
    }

    public GuideMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public GuideMaskView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * All four constructors run this, so every field that onDraw reads is non-null except the
     * optional hole, picture and text.
     */
    private void init() {
        mMaskColor = DEFAULT_MASK_COLOR;
        mArea = new Rect();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TIP_TEXT_SIZE_DP * getResources().getDisplayMetrics().density);
        // clearing the hollow out of the mask needs a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public int getMaskColor() {
        return mMaskColor;
    }

    /**
     * The mask over the whole view with the hollow cut out of it, then the guide's picture and
     * its tip text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Resetting the xfermode here means the mask is painted normally even if an earlier pass
        // left CLEAR on the shared paint.
        mPaint.setXfermode(null);
        mPaint.setColor(mMaskColor);
        canvas.drawRect(mArea, mPaint);
        if (mHollowRect != null) {
            // CLEAR erases the mask's pixels inside the shape, so whatever lies under this view
            // shows through the hole.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // The radius is half the shorter side, e.g. a 200×80 hole gets radius 40 and becomes a
            // pill; a square hole becomes a circle.
            float radius = Math.min(mHollowRect.width(), mHollowRect.height()) / 2;
            canvas.drawRoundRect(mHollowRect, radius, radius, mPaint);
            mPaint.setXfermode(null);
        }
        if (mDrawable != null && mDrawableArea != null) {
            // The bounds are applied on every draw, so the area given to setDrawable decides the
            // picture's position and size.
            mDrawable.setBounds(mDrawableArea);
            mDrawable.draw(canvas);
        }
        if (!TextUtils.isEmpty(mDrawText)) {
            // Shifting the baseline by minus half of (ascent + descent) puts the text's vertical
            // middle on mCenterTextY; with ascent −28 and descent 7 the baseline moves down by
            // 10.5.
            canvas.drawText(mDrawText, mCenterTextX, mCenterTextY - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The mask rectangle follows the view's size, so it always covers the full view.
        mArea.set(0, 0, width, height);
    }

    public void setDrawable(Drawable drawable, Rect area) {
        mDrawable = drawable;
        // If either the drawable or the area is null, onDraw skips the picture.
        mDrawableArea = area;
        invalidate();
    }

    public void setHollowRect(RectF hollowRect) {
        // Passing null removes the hole, and the mask becomes solid.
        mHollowRect = hollowRect;
        invalidate();
    }

    public void setMaskColor(int maskColor) {
        mMaskColor = maskColor;
        invalidate();
    }

    /**
     * The tip is centred on the given point.
     */
    public void setTipText(String text, int centerX, int centerY) {
        // Null or empty text draws nothing.
        mDrawText = text;
        mCenterTextX = centerX;
        mCenterTextY = centerY;
        invalidate();
    }
}
