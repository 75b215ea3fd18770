/*
 * Sends a ColorPicker pick back to JavaScript for one view made by HueCircleViewManager. It uses
 * the manager's stored context and colour map to emit a "topChange" event addressed to the
 * picker's view id.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.tuya.smart.widget.colorpicker.ColorPicker;

class HueColorSelectedListener implements ColorPicker.OnColorSelectedListener {
    ColorPicker picker;
    HueCircleViewManager manager;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{12597, 12598});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    HueColorSelectedListener(HueCircleViewManager manager, ColorPicker picker) {
        this.manager = manager;
        this.picker = picker;
    }

    @Override
    /**
     * Tells the JS side of this view (its onChange) the colour the user picked.
     */
    public void onColorSelected(int color) {
        ReactContext reactContext = HueCircleViewManager.reactContextOf(manager);
        // With no context yet, or with the JS instance gone, the event is dropped and the pick is
        // lost.
        if (reactContext != null && reactContext.hasActiveCatalystInstance()) {
            reactContext.getJSModule(RCTEventEmitter.class)
                    .receiveEvent(picker.getId(), "topChange", HueCircleViewManager.buildColorParamsOf(manager, color));
        }
    }
}
