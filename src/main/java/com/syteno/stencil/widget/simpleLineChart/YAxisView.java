package com.syteno.stencil.widget.simpleLineChart;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.ali.fixHelper;

/**
 * Has the same simple name as multiLineChart.YAxisView, so check the import. Its setters are a
 * subset of SimpleLineChart's Y-axis setters: font size, count, color and max.
 */
public class YAxisView extends View {
    private Context mContext;
    /**
     * This is the same 40 as mBottomHeight in SimpleLineChart, so keep the two in step when
     * editing either.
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
    public native void setYAxisFontSize(float FontSize);
    public native void setYAxisNum(int yAxisNum);
    public native void setYAxisTextColor(int YAxisTextColor);
    public native void setYAxisMax(float max);

    public native void setHeight(int height);
    private native int dip2px(float dipValue);

    public native void setWidth(int width);
    private native void setYItem();
    /**
     * Must call setMeasuredDimension, as the View contract requires for onMeasure.
     */
    @Override
    protected native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);
    @Override
    protected native void onDraw(Canvas canvas);
}
