/*
 * Manages "TYRCTNumberPicker", a picker over a list of labels set from JS in a single "values"
 * map. setValues reads displayedValues, value and wrapSelectorWheel from that map and configures
 * the picker. It then attaches a listener that reports each selection change to JS as a
 * "topChange" event. The React context saved at creation is what that listener uses to reach JS.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.tuya.smart.widget.NumberPicker;

public class NumberPickerManager extends ViewGroupManager{
    /**
     * Shared by all pickers from this manager and overwritten at each creation; the change
     * listener reads it when a value changes.
     */
    private ReactContext reactContext;

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return createNumberPicker(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTNumberPicker";
    }

    protected NumberPicker createNumberPicker(ThemedReactContext reactContext) {
        this.reactContext = reactContext;
        return new NumberPicker(reactContext);
    }

    @ReactProp(name = "values")
    public void setValues(NumberPicker numberPicker,ReadableMap values) {
        // A map without displayedValues changes nothing, even if it carries value or
        // wrapSelectorWheel.
        if (values.hasKey("displayedValues")) {
            ReadableArray array = values.getArray("displayedValues");
            int length = 0;
            if (array != null) {
                length = array.size();
            }
            // A null or empty label array also leaves the picker as it was, including any listener
            // attached earlier.
            if (length > 0) {
                String[] data = new String[length];
                for (int i=0;i<length;i++) {
                    // Each entry is read as a string, so JS must send every label as a string.
                    String  d = array.getString(i);
                    data[i] = d;
                }
                numberPicker.setDisplayedValues(data);
                // Indices run from 0 to length-1; three labels give the range 0..2.
                numberPicker.setMaxValue(length-1);
                if (values.hasKey("value")) {
                    // The value is an index into the labels and is applied after the max is set,
                    // so it is checked against the new range.
                    int index = values.getInt("value");
                    numberPicker.setValue(index);
                }
                if (values.hasKey("wrapSelectorWheel")) {
                    boolean wrapSelectorWheel = values.getBoolean("wrapSelectorWheel");
                    numberPicker.setWrapSelectorWheel(wrapSelectorWheel);
                }
                // Every accepted values update replaces the listener, so only one is ever
                // attached.
                numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        // JS gets the chosen index as onChange {value}.
                        if (reactContext != null && reactContext.hasActiveCatalystInstance()) {
                            WritableMap event = Arguments.createMap();
                            event.putInt("value", newVal);
                            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(picker.getId(), "topChange", event);
                        }
                    }
                });
            }
        }
    }
}
