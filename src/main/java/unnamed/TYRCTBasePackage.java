/*
 * Registers a fixed set of view managers with React Native and no native or JavaScript modules.
 * Each call to createViewManagers builds new manager instances.
 */
package unnamed;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * React package with the panel views that need no device or screen behind them: slider, switch,
 * number picker, hue circle, line charts and the new top bar. The device modules and the views
 * bound to the panel's presenter come from CustomReactPackage.
 */
public class TYRCTBasePackage implements ReactPackage {

    public TYRCTBasePackage() {
    }

    /**
     * This package adds views only.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Returns a new empty list on each call.
        return new ArrayList<>();
    }

    /**
     * This package adds views only.
     */
    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        // Empty, so no JavaScript modules are registered from here.
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The ArrayList copy is needed because Arrays.asList has a fixed size, and the copy lets
        // callers add to the list. Adding a view to this package means adding its manager here.
        return new ArrayList<ViewManager>(Arrays.<ViewManager>asList(
                new SliderManager(),
                new SwitchManager(),
                new NumberPickerManager(),
                new HueCircleViewManager(),
                new LineChartManager(),
                new MultiLineChartViewManager(),
                new NewTopBarManager()));
    }
}
