/*
 * Builds a single-line chart widget: a YAxisView fixed on the left and a SimpleLineChart inside a
 * HorizontalScrollView that fills the remaining width. Setters forward values to the chart, and
 * also to the y-axis view for the y-side settings (count, height, maximum, font size, text color);
 * x-axis, point and shadow settings go to the chart alone. Setting the x titles, the total x width
 * or the points queues a scroll to the current index, computed from the stored index, x count and
 * width.
 */
package com.syteno.stencil.model.reactnative.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
     * mXAxisNum comes from the length of the x title array and mXAxisWidth from setXAxisWidth
     * truncated to int; both feed the scroll offset in scrollTo, while setIndex only stores
     * mIndex.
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
        // The y labels stay in place on the left; the chart scrolls beside them.
        setOrientation(HORIZONTAL);
        mYAxisView = new YAxisView(getContext());
        mSimpleLineChart = new SimpleLineChart(getContext());
        mScrollView = new HorizontalScrollView(getContext());
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.addView(mSimpleLineChart);
        addView(mYAxisView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Width 0 with weight 1 lets the scroll view take the width the y-axis view does not use.
        addView(mScrollView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public void setXAxisTitleArray(String[] xAxisTitleArray) {
        // A null array counts as zero items, which later makes scrollTo skip scrolling instead of
        // dividing by zero.
        mXAxisNum = xAxisTitleArray == null ? 0 : xAxisTitleArray.length;
        mSimpleLineChart.setXItem(xAxisTitleArray);
        scrollTo();
    }

    public void setYAxisNum(int mYAxisNum) {
        mSimpleLineChart.setYAxisNum(mYAxisNum);
        mYAxisView.setYAxisNum(mYAxisNum);
    }

    public void setXAxisWidth(float mXAxisWidth) {
        // The fraction is dropped here, so 320.9 is stored and sent to the chart as 320.
        this.mXAxisWidth = (int) mXAxisWidth;
        setWidth();
        scrollTo();
    }

    public void setYAxisHeight(float mYAxisHeight) {
        // Both views receive the same height, cast to int.
        mSimpleLineChart.setHeight((int) mYAxisHeight);
        mYAxisView.setHeight((int) mYAxisHeight);
    }

    public void setYAxisMax(float mYAxisMax) {
        mSimpleLineChart.setYAxisMax(mYAxisMax);
        mYAxisView.setYAxisMax(mYAxisMax);
    }

    /**
     * Null or empty strings keep the current color; other strings must parse with Color.parseColor
     * or it throws IllegalArgumentException.
     */
    public void setPointColor(String mPointColor) {
        if (!TextUtils.isEmpty(mPointColor)) {
            mSimpleLineChart.setPointColor(Color.parseColor(mPointColor));
        }
    }

    public void setPointTextFontSize(float mPointTextFontSize) {
        mSimpleLineChart.setPointFontSize(mPointTextFontSize);
    }

    public void setXTextFontSize(float mXTextfontSize) {
        mSimpleLineChart.setXAxisFontSize(mXTextfontSize);
    }

    public void setYTextFontSize(float mYTextFontSize) {
        mSimpleLineChart.setYAxisFontSize(mYTextFontSize);
        mYAxisView.setYAxisFontSize(mYTextFontSize);
    }

    public void setShadowColor(String mShadowColor) {
        if (!TextUtils.isEmpty(mShadowColor)) {
            mSimpleLineChart.setShadowColor(Color.parseColor(mShadowColor));
        }
    }

    public void setShadowColorOpacity(float mShadowColorOpacity) {
        mSimpleLineChart.setShadowColorOpacity(mShadowColorOpacity);
    }

    public void setPointTextColor(String mPointTextColor) {
        if (!TextUtils.isEmpty(mPointTextColor)) {
            mSimpleLineChart.setPointTextColor(Color.parseColor(mPointTextColor));
        }
    }

    public void setXTextColor(String mXTextColor) {
        if (!TextUtils.isEmpty(mXTextColor)) {
            mSimpleLineChart.setXAxisTextColor(Color.parseColor(mXTextColor));
        }
    }

    public void setYTextColor(String mYTextColor) {
        if (!TextUtils.isEmpty(mYTextColor)) {
            int color = Color.parseColor(mYTextColor);
            mSimpleLineChart.setYAxisTextColor(color);
            mYAxisView.setYAxisTextColor(color);
        }
    }

    public void setPointArray(String[] pointArray) {
        mSimpleLineChart.setPoints(pointArray);
        scrollTo();
    }

    /**
     * Sends the stored integer width to the chart; setXAxisWidth is its only caller here.
     */
    private void setWidth() {
        mSimpleLineChart.setWidth(mXAxisWidth);
    }

    // 滚动到当前索引所在的位置
    private void scrollTo() {
        // The scroll runs later from the view's message queue and reads mIndex, mXAxisNum and
        // mXAxisWidth at that time, not at the moment of posting.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                // Skips scrolling when there are no x titles, since the per-item width divides
                // mXAxisWidth by mXAxisNum.
                if (mXAxisNum > 0) {
                    // Integer division throughout: width 500 over 7 titles gives 71 per item, so
                    // index 3 scrolls to 4 * 3 * 71 = 852 pixels.
                    mScrollView.scrollTo(4 * mIndex * (mXAxisWidth / mXAxisNum), 0);
                }
            }
        });
    }
}
