/*
 * Manages "TYRCTSwitch", a toggle whose checked state comes from the "value" prop. Each value
 * update sets the state with initChecked and then attaches a listener. That listener reports every
 * later change to JS as a "topChange" event carrying the new boolean.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import android.widget.CompoundButton;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.tuya.smart.widget.SwitchButton;

public class SwitchManager extends SimpleViewManager<SwitchButton> {

    /**
     * Saved at creation and shared across all switches from this manager; the latest creation
     * wins.
     */
    private ReactContext reactContext;

    @Override
    protected SwitchButton createViewInstance(ThemedReactContext reactContext) {
        return createSwitch(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTSwitch";
    }

    protected SwitchButton createSwitch(ThemedReactContext reactContext) {
        this.reactContext = reactContext;
        return new SwitchButton(reactContext);
    }

    @ReactProp(name = "value",defaultBoolean = false)
    public void setValue(SwitchButton switchButton,boolean value) {
        // The state is applied before this call attaches its listener, so the listener is set only
        // after the state change.
        switchButton.initChecked(value);
        // Each value update replaces the previous listener, so each switch keeps only one.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // JS gets the new state as onChange {value}.
                if (reactContext != null && reactContext.hasActiveCatalystInstance()) {
                    WritableMap event = Arguments.createMap();
                    event.putBoolean("value", b);
                    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(compoundButton.getId(), "topChange", event);
                }
            }
        });
    }
}
