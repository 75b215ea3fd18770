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

/**
 * Has the same simple name as simpleLineChart.YAxisView, so check the import. It carries
 * MultiLineChart's axis fields and setters but no points map. Its draw helpers cover only the Y
 * axis and the Y text.
 */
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
        // Runs at class initialization, before any constructor or native method below can be
        // reached.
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
    public native void setXItem(String[] xAxis);
    public native void setYItem(String[] yAxis);

    public native void setYAxisTextColor(int yAxisTextColor);

    public native void setAxisLineColor(int axisLineColor);

    public native void setXAxisFontSize(float f);

    public native void setYAxisFontSize(float f);

    public native void setHeight(float height);

    private native int dip2px(float dipValue);

    private native void initPaint();

    /**
     * Must call setMeasuredDimension, as the View contract requires for onMeasure.
     */
    @Override
    protected native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    private native void initData();


    @Override
    protected native void onDraw(Canvas canvas);

    private native void drawYAxis(Canvas canvas);

    private native void drawYText(Canvas canvas);
}
