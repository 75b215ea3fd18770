/*
 * Adds only initChecked to the switchbutton library's SwitchButton; the three constructors pass
 * straight through, so the view can be built in code or inflated from layout XML with or without a
 * default style.
 */
package com.tuya.smart.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's on/off switch (the switchbutton library's SwitchButton) with initChecked for setting
 * the state a screen starts with.
 */
public class SwitchButton extends com.kyleduo.switchbutton.SwitchButton {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the state without the switch animation and without telling the change listener.
     */
    public void initChecked(boolean checked) {
        // No change event fires, so restoring a stored state here does not run the listener as if
        // the user had toggled the switch.
        setCheckedImmediatelyNoEvent(checked);
    }
}
