/*
 * Draws one series of values as points joined by a line over a shaded area. Each x column also
 * gets its label, a dotted vertical guide, and the point's value written above it. Values are
 * scaled from 0 at the axis up to mYAxisMax, and setYAxisMax and setYAxisNum also rebuild the y
 * label strings. The size comes from setWidth and setHeight in dp, or else from the measure specs.
 * onDraw creates its paints on first use and shows "no data" when it lacks labels, values or plot
 * height.
 */
package com.syteno.stencil.widget.simpleLineChart;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.ali.fixHelper;

public class SimpleLineChart extends View {
    private Context mContext;

    private static final String mNoDataMsg = "no data";
    private static final float mPointRadius = 5f;
    /**
     * Height in raw pixels, not dp, of the strip under the plot that holds the x labels.
     */
    private static final int mBottomHeight = 40;
    private static final float mStrokeWidth = 2f;
    private int mOutsideWidth;
    private int mOutsideHeight;
    private int mYAxisHeight;
    private int mWidth;
    private int mHeight;
    private String[] mXAxis;
    private String[] mYAxis;
    private String[] mPoints;
    DashPathEffect mEffect;
    /**
     * The value drawn at the top of the plot; points scale against it, and a value of 0 or less
     * puts every point on the axis.
     */
    private float mYAxisMax;
    private Paint mXAxisPaint;
    private Paint mYAxisPaint;
    private Paint mDottedPaint;

    private int mYAxisNum;
    private boolean mYAxisIsShow;

    private float mXAxisFontSize;
    private float mYAxisFontSize;

    private float mPointFontSize;//刻度字体大小
    private int mPointTextColor;//字体颜色
    private int mPointColor;//点颜色
    private int mShadowColor;//阴影颜色
    private float mShadowColorOpacity;//阴影颜色透明度

    private int mXAxisTextColor = 0xffd0d3d5;
    private int mYAxisTextColor = 0xffd0d3d5;

    // Registers the hot-patched native method bodies.
    static {
        fixHelper.fixfunc(new int[]{10761, 10762, 10763, 10764, 10765, 10766, 10767, 10768, 10769, 10770, 10771, 10772,
                10773, 10774, 10775, 10776, 10777, 10778, 10779, 10780, 10781, 10782, 10783});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public SimpleLineChart(Context context) {
        super(context);
        mContext = context;
    }

    public SimpleLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SimpleLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }
    /**
     * Sizes are in dp, colours ARGB; every setter redraws.
     */
    public void setXAxisFontSize(float FontSize) {
        mXAxisFontSize = dip2px(FontSize);
        invalidate();
    }

    public void setYAxisFontSize(float FontSize) {
        mYAxisFontSize = dip2px(FontSize);
        invalidate();
    }

    public void setYAxisIsShow(boolean enable) {
        mYAxisIsShow = enable;
        invalidate();
    }

    public void setYAxisNum(int yAxisNum) {
        mYAxisNum = yAxisNum;
        setYItem();
    }

    public void setPointFontSize(float PointFontSize) {
        mPointFontSize = dip2px(PointFontSize);
        invalidate();
    }

    public void setPointTextColor(int PointTextColor) {
        mPointTextColor = PointTextColor;
        invalidate();
    }

    public void setXAxisTextColor(int XAxisTextColor) {
        mXAxisTextColor = XAxisTextColor;
        invalidate();
    }

    public void setYAxisTextColor(int YAxisTextColor) {
        mYAxisTextColor = YAxisTextColor;
        invalidate();
    }

    public void setPointColor(int PointColor) {
        mPointColor = PointColor;
        invalidate();
    }

    public void setShadowColor(int ShadowColor) {
        mShadowColor = ShadowColor;
        invalidate();
    }

    /**
     * 0 (no shadow) to 1 (the shadow colour as it is).
     */
    public void setShadowColorOpacity(float ShadowColorOpacity) {
        mShadowColorOpacity = ShadowColorOpacity;
        invalidate();
    }

    /**
     * The value at the top of the chart; points are drawn in proportion to it.
     */
    public void setYAxisMax(float max) {
        mYAxisMax = max;
        setYItem();
    }

    /**
     设置高度
     @param height height
     */
    public void setHeight(int height) {
        mOutsideHeight = dip2px(height);
        // Plot height is the given height less the bottom strip: 150dp at density 2 gives 300 − 40
        // = 260px.
        mYAxisHeight = mOutsideHeight - mBottomHeight;
        requestLayout();
        invalidate();
    }

    private int dip2px(float dipValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     setWidth
     @param width width
     */
    public void setWidth(int width) {
        mOutsideWidth = dip2px(width);
        requestLayout();
        invalidate();
    }

    /**
     setXItem
     @param xAxis Array
     */
    public void setXItem(String[] xAxis) {
        mXAxis = xAxis;
        invalidate();
    }

    /**
     setYItem
     */
    private void setYItem() {
        // mYAxisNum steps from 0 up to mYAxisMax, e.g. max 30 in 3 steps gives 0, 10, 20, 30.
        int num = Math.max(mYAxisNum, 1);
        mYAxis = new String[num + 1];
        // num is at least 1, so there is no division by zero. Whole values print without ".0": max
        // 10 in 3 steps gives 0, 3.3333333, 6.6666665, 10.
        for (int i = 0; i <= num; i++) {
            float value = mYAxisMax * i / num;
            mYAxis[i] = value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
        }
        invalidate();
    }

    /**
     setPoints
     @param points Array
     */
    public void setPoints(String[] points) {
        mPoints = points;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A width set in dp wins; otherwise the spec's size is used whatever its mode.
        mWidth = mOutsideWidth > 0 ? mOutsideWidth : MeasureSpec.getSize(widthMeasureSpec);
        mHeight = mOutsideHeight > 0 ? mOutsideHeight : MeasureSpec.getSize(heightMeasureSpec);
        // A height set in dp already fixed mYAxisHeight in setHeight, so it is only derived here
        // when none was given.
        if (mOutsideHeight <= 0) {
            mYAxisHeight = mHeight - mBottomHeight;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * One column per x label: its label at the bottom, a dotted guide, the point with its value
     * above it; the points are joined by a line over a shadow down to the axis.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mXAxisPaint == null) {
            mXAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mXAxisPaint.setTextAlign(Paint.Align.CENTER);
            mYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mDottedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mDottedPaint.setStyle(Paint.Style.STROKE);
            mDottedPaint.setStrokeWidth(1f);
            // Dashes of 4px drawn and 4px gap, starting 1px into the pattern.
            mEffect = new DashPathEffect(new float[]{4, 4}, 1);
            mDottedPaint.setPathEffect(mEffect);
        }
        // Colours and sizes are applied on every draw, so setters take effect on the next redraw
        // without rebuilding the paints.
        mXAxisPaint.setColor(mXAxisTextColor);
        mXAxisPaint.setTextSize(mXAxisFontSize > 0 ? mXAxisFontSize : dip2px(12));
        mDottedPaint.setColor(mXAxisTextColor);
        // mYAxisHeight is 0 or less before the first measure, or when the height is smaller than
        // the bottom strip.
        if (mXAxis == null || mXAxis.length == 0 || mPoints == null || mPoints.length == 0 || mYAxisHeight <= 0) {
            canvas.drawText(mNoDataMsg, getWidth() / 2f, getHeight() / 2f, mXAxisPaint);
            return;
        }
        // Each x label gets an equal column with its point at the centre: width 600 and 4 labels
        // give step 150 and x = 75, 225, 375, 525.
        float step = (float) getWidth() / mXAxis.length;
        // The highest a point can reach, which leaves room above it for its value text: twice the
        // point font size, or 24dp.
        float top = mPointFontSize > 0 ? mPointFontSize * 2 : dip2px(24);
        // Labels without a value still get their text and guide; values without a label are not
        // drawn.
        int count = Math.min(mXAxis.length, mPoints.length);
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < mXAxis.length; i++) {
            float x = step * (i + 0.5f);
            canvas.drawText(mXAxis[i], x, mYAxisHeight + mBottomHeight / 2f + mXAxisPaint.getTextSize() / 2, mXAxisPaint);
            canvas.drawLine(x, top, x, mYAxisHeight, mDottedPaint);
            if (i < count) {
                float value = parse(mPoints[i]);
                // The ratio is clamped to 0–1. Max 100, value 40, plot height 260 and top 48 give
                // y = 260 − 0.4 × 212 = 175.2.
                float ratio = mYAxisMax > 0 ? Math.max(0f, Math.min(1f, value / mYAxisMax)) : 0f;
                xs[i] = x;
                ys[i] = mYAxisHeight - ratio * (mYAxisHeight - top);
            }
        }
        Path line = new Path();
        Path shadow = new Path();
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                line.moveTo(xs[i], ys[i]);
                // The shadow starts on the axis under the first point, follows every point, drops
                // back to the axis under the last point and closes, filling the area between the
                // line and the axis.
                shadow.moveTo(xs[i], mYAxisHeight);
            } else {
                line.lineTo(xs[i], ys[i]);
            }
            shadow.lineTo(xs[i], ys[i]);
        }
        // count is at least 1 here, because the check above returned when there were no labels or
        // no values.
        shadow.lineTo(xs[count - 1], mYAxisHeight);
        shadow.close();
        mYAxisPaint.setStyle(Paint.Style.FILL);
        mYAxisPaint.setColor(mShadowColor);
        // setColor also sets the alpha, so the opacity is applied after it: 0.3 gives round(76.5)
        // = 77.
        mYAxisPaint.setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, mShadowColorOpacity))));
        canvas.drawPath(shadow, mYAxisPaint);
        // Full alpha is restored so the line and points are not drawn at the shadow's opacity.
        mYAxisPaint.setAlpha(255);
        mYAxisPaint.setStyle(Paint.Style.STROKE);
        mYAxisPaint.setStrokeWidth(mStrokeWidth);
        mYAxisPaint.setColor(mPointColor);
        canvas.drawPath(line, mYAxisPaint);
        mYAxisPaint.setStyle(Paint.Style.FILL);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextAlign(Paint.Align.CENTER);
        text.setColor(mPointTextColor);
        text.setTextSize(mPointFontSize > 0 ? mPointFontSize : dip2px(12));
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(xs[i], ys[i], mPointRadius, mYAxisPaint);
            // Each value is written centred two radii above its point.
            canvas.drawText(mPoints[i], xs[i], ys[i] - mPointRadius * 2, text);
        }
    }

    /**
     * Unparsable or null text reads as 0, so that point sits on the axis.
     */
    private static float parse(String value) {
        try {
            return Float.parseFloat(value);
        } catch (RuntimeException e) {
            return 0f;
        }
    }
}
