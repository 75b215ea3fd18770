/*
 * Draws SimpleLineChart's y labels from 0 at the plot's bottom edge up to mYAxisMax, in a view
 * that sits beside the chart. It builds its labels the same way as the chart whenever the maximum
 * or the step count is set. It keeps the same 40px bottom strip and the same height rules, so with
 * equal heights its 0 label stands level with the chart's axis. Width is set in dp or defaults to
 * 40dp.
 */
package com.syteno.stencil.widget.simpleLineChart;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.ali.fixHelper;

public class YAxisView extends View {
    private Context mContext;
    /**
     * Raw pixels, equal to the chart's strip, so both plots end at the same height.
     */
    private static final int mBottomHeight = 40;
    private int mOutsideWidth;
    private int mOutsideHeight;
    private int mYAxisHeight;
    private int mWidth;
    private int mHeight;
    private String[] mYAxis;
    private float mYAxisMax;
    private Paint mYAxisPaint;
    private int mYAxisTextColor;
    private float mYAxisFontSize;
    private int mYAxisNum;

    // Registers the hot-patched native method bodies.
    static {
        fixHelper.fixfunc(new int[]{13967, 13968, 13969, 13970, 13971, 13972, 13973, 13974, 13975, 13976, 13977, 13978,
                13979});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public YAxisView(Context context) {
        super(context);
        mContext = context;
    }

    public YAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public YAxisView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }
    public void setYAxisFontSize(float FontSize) {
        mYAxisFontSize = dip2px(FontSize);
        invalidate();
    }

    public void setYAxisNum(int yAxisNum) {
        mYAxisNum = yAxisNum;
        setYItem();
    }

    public void setYAxisTextColor(int YAxisTextColor) {
        mYAxisTextColor = YAxisTextColor;
        invalidate();
    }

    public void setYAxisMax(float max) {
        mYAxisMax = max;
        setYItem();
    }

    public void setHeight(int height) {
        mOutsideHeight = dip2px(height);
        // Same derivation as the chart: 150dp at density 2 gives 300 − 40 = 260px.
        mYAxisHeight = mOutsideHeight - mBottomHeight;
        requestLayout();
        invalidate();
    }

    private int dip2px(float dipValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public void setWidth(int width) {
        mOutsideWidth = dip2px(width);
        requestLayout();
        invalidate();
    }

    /**
     * The same labels as SimpleLineChart: mYAxisNum steps from 0 up to mYAxisMax.
     */
    private void setYItem() {
        // At least one step, so a count of 0 still yields the two labels 0 and the maximum.
        int num = Math.max(mYAxisNum, 1);
        mYAxis = new String[num + 1];
        for (int i = 0; i <= num; i++) {
            float value = mYAxisMax * i / num;
            mYAxis[i] = value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mWidth = mOutsideWidth > 0 ? mOutsideWidth : dip2px(40);
        mHeight = mOutsideHeight > 0 ? mOutsideHeight : MeasureSpec.getSize(heightMeasureSpec);
        if (mOutsideHeight <= 0) {
            // A height set in dp already fixed mYAxisHeight in setHeight, so it is only derived
            // here when none was given.
            mYAxisHeight = mHeight - mBottomHeight;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * The labels from 0 at the axis to the maximum at the top, right-aligned.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // mYAxis stays null until setYAxisMax or setYAxisNum runs, and then nothing is drawn.
        if (mYAxis == null || mYAxisHeight <= 0) {
            return;
        }
        if (mYAxisPaint == null) {
            mYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        }
        mYAxisPaint.setColor(mYAxisTextColor);
        mYAxisPaint.setTextSize(mYAxisFontSize > 0 ? mYAxisFontSize : dip2px(12));
        int steps = mYAxis.length - 1;
        for (int i = 0; i <= steps; i++) {
            // Label 0 sits on the axis and the top label's baseline one text height below the top,
            // so it isn't clipped. With height 260, text 24 and 3 steps, the baselines fall at
            // 260, 181.3, 102.7 and 24.
            float y = mYAxisHeight - (steps == 0 ? 0 : (float) i / steps * (mYAxisHeight - mYAxisPaint.getTextSize()));
            // Right-aligned 4dp in from the right edge, next to the chart.
            canvas.drawText(mYAxis[i], getWidth() - dip2px(4), y, mYAxisPaint);
        }
    }
}
