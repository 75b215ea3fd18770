/*
 * Exposes a colour wheel to React Native as "TYRCTHueCircleView". Each view is a ColorPicker, and
 * the "hue" prop, a fraction of the full circle, sets its position. A HueColorSelectedListener
 * reports picks back through the two static accessors, which give it the stored context and the
 * colour-to-map conversion.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.tuya.smart.widget.colorpicker.ColorPicker;

public class HueCircleViewManager extends SimpleViewManager {

    /**
     * Holds the context of the most recently created view; every view of this manager reports
     * through it.
     */
    private ReactContext reactContext;

    static ReactContext reactContextOf(HueCircleViewManager manager) {
        return manager.reactContext;
    }

    static WritableMap buildColorParamsOf(HueCircleViewManager manager, int color) {
        return manager.buildColorParams(color);
    }

    @Override
    public String getName() {
        return "TYRCTHueCircleView";
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return createColorPicker(reactContext);
    }

    protected ColorPicker createColorPicker(ThemedReactContext reactContext) {
        this.reactContext = reactContext;

        return new ColorPicker(reactContext);
    }

    @ReactProp(name = "hue", defaultFloat = Float.NaN)
    public void setHue(ColorPicker view, float hue) {
        view.showColorWheel();
        // Scales the fraction to degrees, so a prop of 0.5 places the wheel at 180.
        view.setHue(360 * hue);
        view.setCenterCircleColor(Color.TRANSPARENT);
        // A new listener replaces the old one each time the hue prop changes.
        view.setOnColorSelectedListener(new HueColorSelectedListener(this, view));

    }

    private WritableMap buildColorParams(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // The hue is sent back as a fraction of the circle. A color at 90 degrees reports 0.25, as
        // setHue takes for the same point.
        float hue = hsv[0] / 360;

        WritableMap params = Arguments.createMap();

        // Each channel is an int from 0 to 255; for example, pure red gives R 255, G 0, B 0 and
        // hue 0.
        params.putInt("R", Color.red(color));
        params.putInt("G", Color.green(color));
        params.putInt("B", Color.blue(color));
        params.putDouble("hue", hue);
        return params;
    }
}
