/*
 * Manages "TYRCTSlider", a seek bar whose range, step, value and enabled state are set as props
 * from JS. addEventEmitters hooks a listener into each new bar that reports the final position
 * when a drag ends. getExportedCustomDirectEventTypeConstants maps that native event to the
 * onSlidingComplete prop. The bar converts its integer progress to the real value with
 * toRealProgress before the value is sent.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import android.widget.SeekBar;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.syteno.stencil.model.reactnative.view.TYRCTSeekBar;

import java.util.Map;

public class SliderManager extends SimpleViewManager<TYRCTSeekBar> {

    /**
     * The framework calls this once the view is built; registerSlidingListener is where the event
     * wiring happens, and subclasses can override it.
     */
    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, TYRCTSeekBar view) {
        registerSlidingListener(reactContext, view);
    }

    @Override
    protected TYRCTSeekBar createViewInstance(ThemedReactContext reactContext) {
        return createSeekBar(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTSlider";
    }

    protected TYRCTSeekBar createSeekBar(ThemedReactContext reactContext) {
        return new TYRCTSeekBar(reactContext);
    }

    @ReactProp(name = "progress")
    public void setProgress(TYRCTSeekBar seekBar,int progress) {
        seekBar.setProgress(progress);
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // This mapping is what makes the "topSlidingComplete" event sent below appear in JS as the
        // onSlidingComplete callback.
        return MapBuilder.<String, Object>builder()
                .put("topSlidingComplete",MapBuilder.of("registrationName", "onSlidingComplete"))
                .build();
    }

    protected void registerSlidingListener(ThemedReactContext reactContext,TYRCTSeekBar seekBar) {

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The value where the user let go goes to JS as onSlidingComplete {value}.
                if (reactContext.hasActiveCatalystInstance()) {
                    WritableMap event = Arguments.createMap();
                    // The value is read from the bar passed to the callback but converted through
                    // the outer TYRCTSeekBar, and the event uses that bar's id.
                    event.putDouble("value", seekBar.toRealProgress(bar.getProgress()));
                    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(seekBar.getId(), "topSlidingComplete", event);
                }
            }
        });
    }

    @ReactProp(name = "enabled",defaultBoolean = true)
    public void setEnabled(TYRCTSeekBar seekBar,boolean enabled) {
        seekBar.setEnabled(enabled);
    }

    @ReactProp(name = "value",defaultDouble = 0.0)
    public void setValue(TYRCTSeekBar seekBar,double value) {
        seekBar.setValue(value);
    }

    @ReactProp(name = "minimumValue",defaultDouble = 0.0)
    public void setMinimumValue(TYRCTSeekBar seekBar,double value) {
        seekBar.setMinValue(value);
    }

    /**
     * With both range props unset, the range is 0.0 to 1.0.
     */
    @ReactProp(name = "maximumValue",defaultDouble = 1.0)
    public void setMaximumValue(TYRCTSeekBar seekBar,double value) {
        seekBar.setMaxValue(value);
    }

    @ReactProp(name = "step",defaultDouble = 0.0)
    public void setStep(TYRCTSeekBar seekBar,double value) {
        seekBar.setStep(value);
    }
}
