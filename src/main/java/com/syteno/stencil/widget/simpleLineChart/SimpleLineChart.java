package com.syteno.stencil.widget.simpleLineChart;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.ali.fixHelper;

/**
 * Y labels are not passed in: setYItem is private and takes no arguments, unlike the public
 * setYItem(String[]) in multiLineChart. Points arrive as strings through setPoints.
 */
public class SimpleLineChart extends View {
    private Context mContext;

    private static final String mNoDataMsg = "no data";
    /**
     * With radius 5, each point is 10 across, five times the 2.0 stroke width.
     */
    private static final float mPointRadius = 5f;
    /**
     * This is the same 40 as mBottomHeight in simpleLineChart.YAxisView, so keep the two in step
     * when editing either.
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

    /**
     * These are opaque ARGB defaults, assigned on every construction. They hold until
     * setXAxisTextColor or setYAxisTextColor is called.
     */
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
    public native void setXAxisFontSize(float FontSize);
    public native void setYAxisFontSize(float FontSize);
    public native void setYAxisIsShow(boolean enable);
    public native void setYAxisNum(int yAxisNum);
    public native void setPointFontSize(float PointFontSize);
    public native void setPointTextColor(int PointTextColor);
    public native void setXAxisTextColor(int XAxisTextColor);
    public native void setYAxisTextColor(int YAxisTextColor);
    public native void setPointColor(int PointColor);
    public native void setShadowColor(int ShadowColor);
    public native void setShadowColorOpacity(float ShadowColorOpacity);
    public native void setYAxisMax(float max);
    /**
     设置高度
     @param height height
     */
    public native void setHeight(int height);
    private native int dip2px(float dipValue);

    /**
     setWidth
     @param width width
     */
    public native void setWidth(int width);

    /**
     setXItem
     @param xAxis Array
     */
    public native void setXItem(String[] xAxis);

    /**
     setYItem
     */
    private native void setYItem();

    /**
     setPoints
     @param points Array
     */
    public native void setPoints(String[] points);

    /**
     * Must call setMeasuredDimension, as the View contract requires for onMeasure.
     */
    @Override
    protected native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    @Override
    protected native void onDraw(Canvas canvas);
}
