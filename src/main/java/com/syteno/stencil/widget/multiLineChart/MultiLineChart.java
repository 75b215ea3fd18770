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
    private int mXAxisNum;
    private int mPaddingTop;
    private int mPaddingBottom;
    private int mYItemMaxWidth;
    private int mYAxisPaddingLeft;
    private String[] mXAxis;
    private String[] mYAxis;

    private boolean mIsShowGrid;

    /**
     * Per the comment on setPointsMap, both maps are keyed by line name, so a line's points and
     * its color pair up through the same key.
     */
    private Map<String, String[]> mPointsMap;
    private Map<String, String> mPointsColorMap;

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

    /**
     * Lines are drawn at 2.0, twice the 1.0 used for the axes and the grid.
     */
    private static final float mAxisStrokeWidth = 1.0f;
    private static final float mGridStrokeWidth = 1.0f;
    private static final float mLineStrokeWidth = 2.0f;

    // Registers the hot-patched native method bodies.
    static {
        fixHelper.fixfunc(new int[]{7066, 7067, 7068, 7069, 7070, 7071, 7072, 7073, 7074, 7075, 7076, 7077, 7078, 7079,
                7080, 7081, 7082, 7083, 7084, 7085, 7086, 7087, 7088, 7089, 7090});
        // Runs after the native bodies are registered. The default line color is static, so it is
        // set once and shared by every chart.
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
    /**
     * Package-private and called from the static block, so the default exists before any instance
     * is built.
     */
    static void initDefaults(){
        mDefaultLineColor = "#58C7ED";
    }
    private native int dip2px(float dipValue);
    public native void setPointsColorMap(Map<String,String> colorMap);

    public native void setXItem(String[] xAxis);
    public native void setYItem(String[] yAxis);

    public native void setXAxisTextColor(int xAxisTextColor);
    public native void setYAxisTextColor(int yAxisTextColor);
    public native void setAxisLineColor(int axisLineColor);
    public native void setGridColor(int gridColor);
    public native void setIsShowGrid(boolean isShowGrid);
    /**
     AxisFontSize
     @param f 字体大小 单位为Dp
     */
    public native void setXAxisFontSize(float f);

    /**
     YAxisFontSize
     @param f 字体大小 单位为Dp
     */
    public native void setYAxisFontSize(float f);

    /**
     2个x刻度间的宽度
     @param f 长度大小 单位为Dp
     */
    public native void setXAxisPerWidth(float f);
    /**
     * View has no setWidth or setHeight, so these are this class's own sizing inputs, not
     * overrides.
     */
    public native void setWidth(float width);
    public native void setHeight(float height);

    /*******  point 各条线的名称，各点的数组、颜色 **********/
    public native void setPointsMap(Map<String,String[]> pointsMap);

    private native void initPaint();

    /**
     * Under the View contract this must call setMeasuredDimension, or layout throws
     * IllegalStateException.
     */
    @Override
    protected native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);
    private native void initData();

    @Override
    protected native void onDraw(Canvas canvas);

    private native void drawLine(Canvas canvas);

    private native void drawXTextAndYAxis(Canvas canvas);

    private native void drawYTextAndXAxis(Canvas canvas);
}
