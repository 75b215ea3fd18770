/*
 * Builds a chart widget from two parts laid out side by side: a YAxisView fixed on the left and a
 * MultiLineChart inside a HorizontalScrollView that fills the rest of the width. Each public
 * setter forwards its value to the chart, and also to the y-axis view where that view draws the
 * same thing, such as titles, height, fonts or line color. Setting the x titles or the points also
 * queues a scroll that brings the current index into view, using the index and per-item width held
 * in this class.
 */
package com.syteno.stencil.model.reactnative.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
    /**
     * Index to scroll to; setIndex only stores it, so it takes effect on the next
     * setXAxisTitleArray or setPointsMap call.
     */
    private int mIndex;
    /**
     * Kept here as well as in the chart because scrollTo needs it to work out the scroll offset.
     */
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
        // The y labels stay in place on the left; the chart scrolls beside them.
        setOrientation(HORIZONTAL);
        mYAxisView = new YAxisView(getContext());
        mChart = new MultiLineChart(getContext());
        mScrollView = new HorizontalScrollView(getContext());
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.addView(mChart);
        addView(mYAxisView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Width 0 with weight 1 makes the scroll view take whatever width the y-axis view leaves
        // over.
        addView(mScrollView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }


    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public void setXAxisTitleArray(String[] xAxisTitleArray) {
        mChart.setXItem(xAxisTitleArray);
        mYAxisView.setXItem(xAxisTitleArray);
        scrollTo();
    }

    public void setYAxisTitleArray(String[] yAxisTitleArray) {
        mChart.setYItem(yAxisTitleArray);
        mYAxisView.setYItem(yAxisTitleArray);
    }

    public void setXAxisWidth(float mXAxisWidth) {
        mChart.setWidth(mXAxisWidth);
    }

    public void setYAxisHeight(float mYAxisHeight) {
        mChart.setHeight(mYAxisHeight);
        mYAxisView.setHeight(mYAxisHeight);
    }

    public void setIsShowGrid(boolean mIsShowGrid) {
        mChart.setIsShowGrid(mIsShowGrid);
    }

    public void setXAxisPerWidth(float mXAxisPerWidth) {
        this.mXAxisPerWidth = mXAxisPerWidth;
        mChart.setXAxisPerWidth(mXAxisPerWidth);
    }

    public void setXTextFontSize(float mXTextfontSize) {
        mChart.setXAxisFontSize(mXTextfontSize);
        mYAxisView.setXAxisFontSize(mXTextfontSize);
    }

    public void setYTextFontSize(float mYTextFontSize) {
        mChart.setYAxisFontSize(mYTextFontSize);
        mYAxisView.setYAxisFontSize(mYTextFontSize);
    }

    /**
     * Null or empty strings leave the current color in place; any other string must be accepted by
     * Color.parseColor, which throws IllegalArgumentException otherwise.
     */
    public void setAxisLineColor(String mAxisLineColor) {
        if (!TextUtils.isEmpty(mAxisLineColor)) {
            int color = Color.parseColor(mAxisLineColor);
            mChart.setAxisLineColor(color);
            mYAxisView.setAxisLineColor(color);
        }
    }

    public void setGridColor(String mGridColor) {
        if (!TextUtils.isEmpty(mGridColor)) {
            mChart.setGridColor(Color.parseColor(mGridColor));
        }
    }

    public void setXTextColor(String mXTextColor) {
        if (!TextUtils.isEmpty(mXTextColor)) {
            mChart.setXAxisTextColor(Color.parseColor(mXTextColor));
        }
    }


    public void setYTextColor(String mYTextColor) {
        if (!TextUtils.isEmpty(mYTextColor)) {
            int color = Color.parseColor(mYTextColor);
            mChart.setYAxisTextColor(color);
            mYAxisView.setYAxisTextColor(color);
        }
    }


    public void setPointsMap(Map<String, String[]> dictPointsMap) {
        mChart.setPointsMap(dictPointsMap);
        scrollTo();
    }

    public void setPointsColorMap(Map<String, String> dictPointsColorMap) {
        mChart.setPointsColorMap(dictPointsColorMap);
    }

    // 滚动到当前索引所在的位置
    private void scrollTo() {
        // Posting runs the scroll later on the view's message queue rather than at once; the
        // runnable reads mIndex and mXAxisPerWidth when it runs, so values set before then are the
        // ones used.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                // The cast binds before the multiplication, so the per-item width is truncated
                // first: index 2 with a per-item width of 30.7 gives 4 * 2 * 30 = 240 pixels from
                // the left.
                mScrollView.scrollTo(4 * mIndex * (int) mXAxisPerWidth, 0);
            }
        });
    }
}
