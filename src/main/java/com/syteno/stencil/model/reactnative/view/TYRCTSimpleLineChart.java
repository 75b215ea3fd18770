package com.syteno.stencil.model.reactnative.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.syteno.stencil.widget.simpleLineChart.SimpleLineChart;
import com.syteno.stencil.widget.simpleLineChart.YAxisView;

@SuppressLint("NewApi")
public class TYRCTSimpleLineChart extends LinearLayout {

    private SimpleLineChart mSimpleLineChart;
    private YAxisView mYAxisView;
    private HorizontalScrollView mScrollView;
    /**
     * All ints, so the per-point width in scrollTo is integer division.
     */
    private int mIndex, mXAxisNum, mXAxisWidth;

    public TYRCTSimpleLineChart(Context context) {
        super(context);
        init();
    }

    public TYRCTSimpleLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TYRCTSimpleLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TYRCTSimpleLineChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public void setXAxisTitleArray(String[] xAxisTitleArray) {
    }

    public void setYAxisNum(int mYAxisNum) {
    }

    public void setXAxisWidth(float mXAxisWidth) {
    }

    public void setYAxisHeight(float mYAxisHeight) {
    }

    public void setYAxisMax(float mYAxisMax) {
    }

    public void setPointColor(String mPointColor) {
    }

    public void setPointTextFontSize(float mPointTextFontSize) {
    }

    public void setXTextFontSize(float mXTextfontSize) {
    }

    public void setYTextFontSize(float mYTextFontSize) {
    }

    public void setShadowColor(String mShadowColor) {
    }

    public void setShadowColorOpacity(float mShadowColorOpacity) {
    }

    public void setPointTextColor(String mPointTextColor) {
    }

    public void setXTextColor(String mXTextColor) {
    }

    public void setYTextColor(String mYTextColor) {
    }

    public void setPointArray(String[] pointArray) {
    }

    private void setWidth() {
    }

    // 滚动到当前索引所在的位置
    private void scrollTo() {
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                // Guards the int division below, which would throw ArithmeticException when
                // mXAxisNum is 0.
                if (mXAxisNum > 0) {
                    // E.g. width 500 and 7 points give 71 px per point, so index 2 scrolls to 4 *
                    // 2 * 71 = 568.
                    mScrollView.scrollTo(4 * mIndex * (mXAxisWidth / mXAxisNum), 0);
                }
            }
        });
    }
}
