/*
 * Emits native device events to a React Native panel as named events: data-point changes, device
 * info changes, online and network state, linkage updates and scan results. Each send method does
 * nothing until setReactContext supplies a context, and drops the event while that context has no
 * active Catalyst instance. Events sent before the JS side is running are therefore lost, not
 * queued.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.syteno.stencil.presenter.panel.IRNPanelEvent;

public class ReactPanelPresenter extends BasePresenter implements IRNPanelEvent {
    private ReactContext reactContext;

    public void sendDpChange(String dps) {
        if (reactContext == null) {
            return;
        }
        if (reactContext.hasActiveCatalystInstance()) {
            // The raw dp string is converted into an event payload by ReactEventEmitter.parseDps.
            ReactEventEmitter.emit(reactContext, "dpDataChange", ReactEventEmitter.parseDps(dps));
        }
    }

    public void sendDeviceChanged() {
        if (reactContext == null) {
            return;
        }
        if (reactContext.hasActiveCatalystInstance()) {
            WritableMap params = Arguments.createMap();
            ReactEventEmitter.emit(reactContext, "deviceChanged", params);
        }
    }

    public void sendDeviceState(boolean state) {
        if (reactContext == null) {
            return;
        }
        if (reactContext.hasActiveCatalystInstance()) {
            WritableMap params = Arguments.createMap();
            // State events carry a single boolean under "state".
            params.putBoolean("state", state);
            ReactEventEmitter.emit(reactContext, "deviceStateChange", params);
        }
    }

    public void sendNetworkState(boolean state) {
        if (reactContext == null) {
            return;
        }
        if (reactContext.hasActiveCatalystInstance()) {
            WritableMap params = Arguments.createMap();
            params.putBoolean("state", state);
            ReactEventEmitter.emit(reactContext, "networkStateChange", params);
        }
    }

    public void sendLinkageUpdate() {
        if (reactContext == null) {
            return;
        }
        if (reactContext.hasActiveCatalystInstance()) {
            ReactEventEmitter.emit(reactContext, "linkageTimeUpdate", Arguments.createMap());
        }
    }

    public void sendScanResult(ScanResultModel model) {
        if (reactContext == null) {
            return;
        }
        if (reactContext.hasActiveCatalystInstance()) {
            WritableMap params = Arguments.createMap();
            // Scan events carry the result text and its source as strings.
            params.putString("result", model.getResult());
            params.putString("source", model.getSource());
            ReactEventEmitter.emit(reactContext, "scanResult", params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Passing null makes every send method return without emitting.
     */
    public void setReactContext(ReactContext reactContext) {
        this.reactContext = reactContext;
    }
}
