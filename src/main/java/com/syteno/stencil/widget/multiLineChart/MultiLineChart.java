/*
 * Draws several named lines over shared x labels, scaled between the first and last y labels, with
 * an optional grid; the y labels themselves are drawn by a separate axis view. Setters store their
 * input and request a redraw, and the ones that change size also request layout. onMeasure runs
 * initData, which turns the x label count, the slot width and the given sizes into pixel
 * dimensions and one x position per label. onDraw creates the paints on first use and redoes
 * initData if the label count has changed. It shows "no data" when the inputs are too few;
 * otherwise it draws the grid and axis, then the x labels, then the lines.
 */
package com.syteno.stencil.widget.multiLineChart;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.ali.fixHelper;

import java.util.Map;

public class MultiLineChart extends View {
    private Context mContext;

    private static final String mNoDataMsg = "no data";

    private int mOutsideWidth;
    private int mOutsideHeight;
    private int mYAxisHeight;
    private int mWidth;
    private int mHeight;
    /**x轴刻度之间的宽度*/
    private int mXAxisPerWidth;
    /**
     * Number of x labels, and so of point slots; 0 when no labels are set.
     */
    private int mXAxisNum;
    private int mPaddingTop;
    private int mPaddingBottom;
    private int mYItemMaxWidth;
    private int mYAxisPaddingLeft;
    private String[] mXAxis;
    private String[] mYAxis;

    private boolean mIsShowGrid;

    /**
     * Line name to its values, one string per x label and in the same order.
     */
    private Map<String, String[]> mPointsMap;
    private Map<String, String> mPointsColorMap;

    /**
     * Pixel x of each x label's slot centre, filled by initData.
     */
    private int[] mXPoints;

    private Path mPath;

    private Paint mXAxisPaint;
    private Paint mYAxisPaint;
    private Paint mAxisPaint;
    private Paint mLinePaint;
    private Paint mGridPaint;

    /********* 颜色 ************/
    private static String mDefaultLineColor;
    private int mXAxisTextColor ;
    private int mYAxisTextColor ;
    private int mAxisLineColor;
    private int mGridColor;
    /**x轴字体大小*/
    private float mXAxisFontSize;
    /**y轴字体大小*/
    private float mYAxisFontSize;

    private static final float mAxisStrokeWidth = 1.0f;
    private static final float mGridStrokeWidth = 1.0f;
    private static final float mLineStrokeWidth = 2.0f;

    // Registers the hot-patched native method bodies.
    static {
        fixHelper.fixfunc(new int[]{7066, 7067, 7068, 7069, 7070, 7071, 7072, 7073, 7074, 7075, 7076, 7077, 7078, 7079,
                7080, 7081, 7082, 7083, 7084, 7085, 7086, 7087, 7088, 7089, 7090});
        initDefaults();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public MultiLineChart(Context context) {
        super(context);
        mContext = context;
    }

    public MultiLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MultiLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }
    static void initDefaults(){
        mDefaultLineColor = "#58C7ED";
    }
    private int dip2px(float dipValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 50dp at density 2.75 gives 137.5 + 0.5, which truncates to
        // 138.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Colour of each line by its name ("#RRGGBB"); a line without one is drawn in the default.
     */
    public void setPointsColorMap(Map<String,String> colorMap) {
        mPointsColorMap = colorMap;
        // Colours don't change the size, so a redraw is enough.
        invalidate();
    }

    public void setXItem(String[] xAxis) {
        mXAxis = xAxis;
        // The label count sets the measured width, so layout must run again, not only drawing.
        requestLayout();
        invalidate();
    }

    /**
     * The y labels from the bottom up; they are numbers, and the lines are drawn between the
     * first and the last.
     */
    public void setYItem(String[] yAxis) {
        mYAxis = yAxis;
        invalidate();
    }

    public void setXAxisTextColor(int xAxisTextColor) {
        mXAxisTextColor = xAxisTextColor;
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
    public void setGridColor(int gridColor) {
        mGridColor = gridColor;
        invalidate();
    }
    public void setIsShowGrid(boolean isShowGrid) {
        mIsShowGrid = isShowGrid;
        invalidate();
    }
    /**
     AxisFontSize
     @param f 字体大小 单位为Dp
     */
    public void setXAxisFontSize(float f) {
        // Stored already in pixels, so onDraw uses it as a text size directly.
        mXAxisFontSize = dip2px(f);
        invalidate();
    }

    /**
     YAxisFontSize
     @param f 字体大小 单位为Dp
     */
    public void setYAxisFontSize(float f) {
        mYAxisFontSize = dip2px(f);
        invalidate();
    }

    /**
     2个x刻度间的宽度
     @param f 长度大小 单位为Dp
     */
    public void setXAxisPerWidth(float f) {
        mXAxisPerWidth = dip2px(f);
        requestLayout();
        invalidate();
    }
    /**
     * View has no setWidth or setHeight, so these are this class's own sizing inputs, not
     * overrides. Both are in dp.
     */
    public void setWidth(float width) {
        // Acts as a minimum width; initData widens the chart further when the labels need more
        // room.
        mOutsideWidth = dip2px(width);
        requestLayout();
    }
    public void setHeight(float height) {
        mOutsideHeight = dip2px(height);
        requestLayout();
    }

    /*******  point 各条线的名称，各点的数组、颜色 **********/
    public void setPointsMap(Map<String,String[]> pointsMap) {
        mPointsMap = pointsMap;
        invalidate();
    }

    /**
     * Called lazily from onDraw, so no paint exists before the first draw.
     */
    private void initPaint() {
        mXAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mXAxisPaint.setTextAlign(Paint.Align.CENTER);
        mYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint.setStrokeWidth(mAxisStrokeWidth);
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStrokeWidth(mGridStrokeWidth);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(mLineStrokeWidth);
        mPath = new Path();
    }

    /**
     * Under the View contract this must call setMeasuredDimension, or layout throws
     * IllegalStateException. The chart is as wide as its x labels need (it scrolls), at least
     * the width it was given.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        initData();
        // Both measure specs are ignored, so the size the parent offers never limits the chart.
        setMeasuredDimension(mWidth, mHeight);
    }

    private void initData() {
        mXAxisNum = mXAxis == null ? 0 : mXAxis.length;
        // When no slot width is set, each label gets 50dp.
        if (mXAxisPerWidth <= 0) {
            mXAxisPerWidth = dip2px(50);
        }
        mPaddingTop = dip2px(10);
        mPaddingBottom = dip2px(30);
        // Half a slot of left padding puts each point at the centre of its slot: 3 labels at 138px
        // give x = 69, 207, 345 and a width of 414.
        mYAxisPaddingLeft = mXAxisPerWidth / 2;
        mWidth = Math.max(mOutsideWidth, mXAxisNum * mXAxisPerWidth);
        mHeight = mOutsideHeight > 0 ? mOutsideHeight : dip2px(200);
        // The plot band is what is left after the paddings: the default 200dp at density 2 gives
        // 400 − 20 − 60 = 320px.
        mYAxisHeight = mHeight - mPaddingTop - mPaddingBottom;
        mXPoints = new int[mXAxisNum];
        for (int i = 0; i < mXAxisNum; i++) {
            mXPoints[i] = mYAxisPaddingLeft + i * mXAxisPerWidth;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLinePaint == null) {
            initPaint();
        }
        // Guards against drawing before measure, or after setXItem changed the label count, so
        // that mXPoints always has one entry per label when the draw methods index it.
        if (mXPoints == null || mXPoints.length != (mXAxis == null ? 0 : mXAxis.length)) {
            initData();
        }
        // At least two y labels are needed, because the first and last are the range that yOf
        // scales between.
        if (mXAxisNum == 0 || mYAxis == null || mYAxis.length < 2 || mPointsMap == null || mPointsMap.isEmpty()) {
            mXAxisPaint.setColor(mXAxisTextColor);
            mXAxisPaint.setTextSize(mXAxisFontSize > 0 ? mXAxisFontSize : dip2px(12));
            // The message is centred in the view using the x label paint and its size.
            canvas.drawText(mNoDataMsg, getWidth() / 2f, getHeight() / 2f, mXAxisPaint);
            return;
        }
        // The grid and axis are drawn first so the lines lie on top of them.
        drawYTextAndXAxis(canvas);
        drawXTextAndYAxis(canvas);
        drawLine(canvas);
    }

    private float yOf(String value) {
        // Maps a value linearly from the first label, at the band's bottom, to the last label, at
        // mPaddingTop. With labels 0 to 100, value 25, a top of 20 and a band of 320, the result
        // is 20 + 320 × 0.75 = 260. Out-of-range values are clamped to the band. Equal first and
        // last labels put every value on the bottom.
        float min = number(mYAxis[0]);
        float max = number(mYAxis[mYAxis.length - 1]);
        float ratio = max == min ? 0f : (number(value) - min) / (max - min);
        return mPaddingTop + mYAxisHeight * (1f - Math.max(0f, Math.min(1f, ratio)));
    }

    private static float number(String value) {
        try {
            // A value that fails to parse, null included, throws a RuntimeException and is read as
            // 0.
            return Float.parseFloat(value);
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    /**
     * Each line through its points, in the colour named for it.
     */
    private void drawLine(Canvas canvas) {
        for (Map.Entry<String, String[]> line : mPointsMap.entrySet()) {
            String[] points = line.getValue();
            // A line with no values is skipped, and its colour is never looked up.
            if (points == null || points.length == 0) {
                continue;
            }
            // The colour is looked up by line name. A missing map or entry uses the default, and a
            // string Color.parseColor rejects falls back to it as well.
            String color = mPointsColorMap == null ? null : mPointsColorMap.get(line.getKey());
            try {
                mLinePaint.setColor(Color.parseColor(color == null ? mDefaultLineColor : color));
            } catch (IllegalArgumentException e) {
                mLinePaint.setColor(Color.parseColor(mDefaultLineColor));
            }
            // One Path is shared by every line, so it is cleared before each one.
            mPath.reset();
            // Values beyond the last x label are dropped, and a line with fewer values stops
            // early.
            int count = Math.min(points.length, mXPoints.length);
            for (int i = 0; i < count; i++) {
                float y = yOf(points[i]);
                if (i == 0) {
                    mPath.moveTo(mXPoints[i], y);
                } else {
                    mPath.lineTo(mXPoints[i], y);
                }
            }
            canvas.drawPath(mPath, mLinePaint);
        }
    }

    /**
     * The x labels under their points, and a vertical grid line at each when the grid shows.
     */
    private void drawXTextAndYAxis(Canvas canvas) {
        mXAxisPaint.setColor(mXAxisTextColor);
        mXAxisPaint.setTextSize(mXAxisFontSize > 0 ? mXAxisFontSize : dip2px(12));
        mGridPaint.setColor(mGridColor);
        float bottom = mPaddingTop + mYAxisHeight;
        for (int i = 0; i < mXAxisNum; i++) {
            // The baseline sits about mid-way down the bottom padding: below the band by half the
            // padding plus half the text size.
            canvas.drawText(mXAxis[i], mXPoints[i], bottom + mPaddingBottom / 2f + mXAxisPaint.getTextSize() / 2, mXAxisPaint);
            if (mIsShowGrid) {
                canvas.drawLine(mXPoints[i], mPaddingTop, mXPoints[i], bottom, mGridPaint);
            }
        }
    }

    /**
     * The x axis along the bottom, and a horizontal grid line at each y label when the grid
     * shows (the labels themselves are drawn by the YAxisView beside the chart).
     */
    private void drawYTextAndXAxis(Canvas canvas) {
        mGridPaint.setColor(mGridColor);
        mAxisPaint.setColor(mAxisLineColor);
        if (mIsShowGrid) {
            // Grid lines use the same yOf as the data, so a line at value 50 lies exactly on the
            // 50 grid line.
            for (String label : mYAxis) {
                float y = yOf(label);
                canvas.drawLine(0, y, getWidth(), y, mGridPaint);
            }
        }
        float bottom = mPaddingTop + mYAxisHeight;
        // The x axis runs the full view width along the bottom of the band.
        canvas.drawLine(0, bottom, getWidth(), bottom, mAxisPaint);
    }
}
