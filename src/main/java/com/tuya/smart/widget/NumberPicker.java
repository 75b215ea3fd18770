/*
 * Wraps Android's NumberPicker so screens can pass the app's own Formatter and
 * OnValueChangeListener types. Each setter adapts the app callback into the platform one with an
 * anonymous class that forwards every call. A null argument clears the platform callback instead
 * of wrapping it. The setters are overloads, not overrides, so the platform setters can still be
 * called directly with the platform types.
 */
package com.tuya.smart.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's wheel number picker: Android's NumberPicker with the formatter and value-change
 * listener types the app's screens implement (their callbacks name this picker class).
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows each value as the formatter's text; null shows the plain number.
     */
    public void setFormatter(final Formatter formatter) {
        if (formatter == null) {
            // Clearing the platform formatter makes the picker show plain numbers again.
            super.setFormatter((android.widget.NumberPicker.Formatter) null);
            return;
        }
        super.setFormatter(new android.widget.NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Called each time the picker needs the text for a value, for example format(3)
                // for value 3.
                return formatter.format(value);
            }
        });
    }

    /**
     * Calls the listener with this picker whenever the value changes; null removes it.
     */
    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        if (listener == null) {
            // Null clears the platform listener, so no further changes are reported.
            super.setOnValueChangedListener((android.widget.NumberPicker.OnValueChangeListener) null);
            return;
        }
        super.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                // Passes this wrapper rather than the platform picker argument, so the listener
                // gets the app's NumberPicker type. The old and new values pass through unchanged.
                listener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }

    /**
     * Turns a picker value into the text shown for it.
     */
    public interface Formatter {
        String format(int value);
    }

    /**
     * Told about each change of the picked value.
     */
    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }
}
