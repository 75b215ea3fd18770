/*
 * A LinearLayout that holds a SeekBar with background and progress image views, and keeps a
 * double-valued range (minimum, maximum, step and current value) next to the SeekBar's integer
 * progress. Callers pass the range in through the setters, and updateAll ties the parts together
 * by refreshing the value and then sizing the SeekBar to the total step count.
 */
package com.syteno.stencil.model.reactnative.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

@SuppressLint("NewApi")
public class TYRCTSeekBar extends LinearLayout {

    private static final int DEFAULT_TOTAL_STEPS = 128;
    private ImageView ivBackground;
    private ImageView ivProgress;
    private SeekBar seekBar;
    private double mMinValue;
    private double mMaxValue;
    private double mStep;
    private double mValue;

    public TYRCTSeekBar(Context context) {
        super(context);
        init();
    }

    public TYRCTSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TYRCTSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TYRCTSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public void setMaxValue(double v) {
    }

    public void setMinValue(double v) {
    }

    public void setStep(double v) {
    }

    public void setValue(double v) {
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
    }

    public void setProgress(int progress) {
    }

    /**
     * Order matters: the value is refreshed first, and the change listener is cleared through this
     * class's setter before the SeekBar's maximum changes, since ProgressBar.setMax clamps any
     * progress above the new maximum.
     */
    private void updateAll() {
        updateValue();
        setOnSeekBarChangeListener(null);
        seekBar.setMax(getTotalSteps());
    }

    private void updateValue() {
    }

    public double toRealProgress(int value) {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    private void init() {
    }

    private int getTotalSteps() {
        return 0;
    }

}
