/*
 * Draws MultiLineChart's y labels and a vertical axis line, in a narrow view that sits beside the
 * scrolling chart. initData uses the chart's top and bottom paddings and its default height, and
 * sets the width to the widest label plus padding on each side. onMeasure calls initData, and so
 * does onDraw when no paint exists yet. Labels are spaced evenly by index from bottom to top, so
 * they line up with the chart's grid lines only when their values are evenly spaced too.
 */
package com.syteno.stencil.widget.multiLineChart;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.ali.fixHelper;

public class YAxisView extends View {
    private Context mContext;

    private int mOutsideHeight;
    private int mYAxisHeight;
    private int mWidth;
    private int mHeight;
    private int mPaddingTop;
    private int mPaddingBottom;
    private int mYItemMaxWidth;
    private int mYAxisPaddingLeft;
    private String[] mXAxis;
    private String[] mYAxis;

    private int[] mXPoints;

    private Path mPath;

    private Paint mYAxisPaint;
    private Paint mAxisPaint;


    /********* 颜色 ************/
    private int mYAxisTextColor;
    private int mAxisLineColor;

    private float mXAxisFontSize;
    private float mYAxisFontSize;

    private static final float mAxisStrokeWidth = 1.0f;

    // Registers the hot-patched native method bodies.
    static {
        fixHelper.fixfunc(new int[]{14579, 14580, 14581, 14582, 14583, 14584, 14585, 14586, 14587, 14588, 14589, 14590,
                14591, 14592, 14593, 14594, 14595});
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
    public void setXItem(String[] xAxis) {
        mXAxis = xAxis;
        invalidate();
    }

    /**
     * The y labels from the bottom up, as the chart beside it has them.
     */
    public void setYItem(String[] yAxis) {
        mYAxis = yAxis;
        // Label text sets this view's width, so layout must run again.
        requestLayout();
        invalidate();
    }

    public void setYAxisTextColor(int yAxisTextColor) {
        mYAxisTextColor = yAxisTextColor;
        invalidate();
    }

    public void setAxisLineColor(int axisLineColor) {
        mAxisLineColor = axisLineColor;
        invalidate();
    }

    public void setXAxisFontSize(float f) {
        mXAxisFontSize = dip2px(f);
        invalidate();
    }

    public void setYAxisFontSize(float f) {
        mYAxisFontSize = dip2px(f);
        // A new font size changes the measured label widths and so the width.
        requestLayout();
        invalidate();
    }

    /**
     * In dp, the same height as the chart's.
     */
    public void setHeight(float height) {
        mOutsideHeight = dip2px(height);
        requestLayout();
    }

    private int dip2px(float dipValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    private void initPaint() {
        mYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint.setStrokeWidth(mAxisStrokeWidth);
        mPath = new Path();
    }

    /**
     * Must call setMeasuredDimension, as the View contract requires for onMeasure. As wide as
     * the widest label.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        initData();
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * The same paddings as MultiLineChart, so the labels stand level with its grid lines.
     */
    private void initData() {
        // The paints are made here because measureText needs the y paint while measuring, before
        // onDraw has ever run.
        if (mYAxisPaint == null) {
            initPaint();
        }
        mPaddingTop = dip2px(10);
        mPaddingBottom = dip2px(30);
        mYAxisPaddingLeft = dip2px(4);
        // The text size is set before the labels are measured so the widths match what drawYText
        // draws.
        mYAxisPaint.setTextSize(mYAxisFontSize > 0 ? mYAxisFontSize : dip2px(12));
        mYItemMaxWidth = 0;
        if (mYAxis != null) {
            for (String label : mYAxis) {
                // Math.ceil keeps a fractional width from cutting off the last pixel of the widest
                // label.
                mYItemMaxWidth = Math.max(mYItemMaxWidth, (int) Math.ceil(mYAxisPaint.measureText(label)));
            }
        }
        // For example, a widest label of 30px and 4dp of padding at density 2 gives 30 + 2 × 8 =
        // 46px.
        mWidth = mYItemMaxWidth + 2 * mYAxisPaddingLeft;
        // The default height is 200dp, matching the chart, so the two plot bands line up.
        mHeight = mOutsideHeight > 0 ? mOutsideHeight : dip2px(200);
        mYAxisHeight = mHeight - mPaddingTop - mPaddingBottom;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Covers a draw that comes before any measure.
        if (mYAxisPaint == null) {
            initData();
        }
        drawYAxis(canvas);
        drawYText(canvas);
    }

    private void drawYAxis(Canvas canvas) {
        mAxisPaint.setColor(mAxisLineColor);
        // The line is inset by its stroke width so it stays inside the right edge, next to the
        // chart.
        float x = getWidth() - mAxisStrokeWidth;
        canvas.drawLine(x, mPaddingTop, x, mPaddingTop + mYAxisHeight, mAxisPaint);
    }

    private void drawYText(Canvas canvas) {
        if (mYAxis == null || mYAxis.length == 0) {
            return;
        }
        mYAxisPaint.setColor(mYAxisTextColor);
        int steps = mYAxis.length - 1;
        for (int i = 0; i <= steps; i++) {
            // Index 0 sits at the band's bottom and the last index at the top. With 5 labels, a
            // top of 20 and a band of 320, i = 1 lands at 20 + 320 × 0.75 = 260. A single label
            // sits at the bottom.
            float y = mPaddingTop + mYAxisHeight * (steps == 0 ? 1f : 1f - (float) i / steps);
            // Right-aligned mYAxisPaddingLeft in from the edge. The baseline is dropped by a third
            // of the text size so the text sits roughly centred on its grid line.
            canvas.drawText(mYAxis[i], getWidth() - mYAxisPaddingLeft, y + mYAxisPaint.getTextSize() / 3, mYAxisPaint);
        }
    }
}
