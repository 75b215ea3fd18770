package com.syteno.stencil.model.reactnative.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.syteno.stencil.widget.multiLineChart.MultiLineChart;
import com.syteno.stencil.widget.multiLineChart.YAxisView;

import java.util.Map;

@SuppressLint("NewApi")
public class TYRCTMultiLineChart extends LinearLayout {
    private MultiLineChart mChart;
    private YAxisView mYAxisView;
    private HorizontalScrollView mScrollView;
    private int mIndex;
    private float mXAxisPerWidth;

    public TYRCTMultiLineChart(Context context) {
        super(context);
        init();
    }

    public TYRCTMultiLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TYRCTMultiLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TYRCTMultiLineChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
    }


    /**
     * Only stores the index; the posted scroll reads whatever value is set when it actually runs.
     */
    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public void setXAxisTitleArray(String[] xAxisTitleArray) {
    }

    public void setYAxisTitleArray(String[] yAxisTitleArray) {
    }

    public void setXAxisWidth(float mXAxisWidth) {
    }

    public void setYAxisHeight(float mYAxisHeight) {
    }

    public void setIsShowGrid(boolean mIsShowGrid) {
    }

    public void setXAxisPerWidth(float mXAxisPerWidth) {
        this.mXAxisPerWidth = mXAxisPerWidth;
    }

    public void setXTextFontSize(float mXTextfontSize) {
    }

    public void setYTextFontSize(float mYTextFontSize) {
    }

    public void setAxisLineColor(String mAxisLineColor) {
    }

    public void setGridColor(String mGridColor) {
    }

    public void setXTextColor(String mXTextColor) {
    }


    public void setYTextColor(String mYTextColor) {
    }


    public void setPointsMap(Map<String, String[]> dictPointsMap) {
    }

    public void setPointsColorMap(Map<String, String> dictPointsColorMap) {
    }

    // 滚动到当前索引所在的位置
    private void scrollTo() {
        // Posted so the scroll runs on a later UI pass, after pending layout, since the scroll
        // view clamps offsets to its content width.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                // Per-point width is cut to int before multiplying, e.g. index 3 and width 25.7
                // give 4 * 3 * 25 = 300 px, not 308.
                mScrollView.scrollTo(4 * mIndex * (int) mXAxisPerWidth, 0);
            }
        });
    }
}
