/*
 * Abstract base for panel presenters that share a React bridge and device-control hooks. The
 * constructor reads the share flag from the launching activity's intent, creates a
 * ReactPanelPresenter bridge and subscribes to the SDK event bus. attachReactContext hands a React
 * context to that bridge. Each alarm-timer event tells the bridge to send a linkage update, and
 * onDestroy leaves the event bus and tears the bridge down. Subclasses supply the device id, the
 * status and property queries, and the command and control methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ReactContext;
import com.tuya.smart.android.base.SyteNoSdk;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.syteno.stencil.event.AlarmTimerEvent;
import com.syteno.stencil.event.type.AlarmTimerEventModel;
import com.syteno.stencil.model.ISuccessCallback;

import java.util.Map;

public abstract class SharePresenterBase extends BasePresenter implements AlarmTimerEvent {

    protected final Context context;
    protected ReactPanelPresenter bridge;

    /**
     * Read once at construction; it is false when the intent has no "share" extra.
     */
    private boolean shared;

    /**
     * The context must be an Activity because readShareFlag casts it. The bridge exists before the
     * event-bus registration, so an alarm-timer event always finds one.
     */
    public SharePresenterBase(Context context) {
        this.context = context;
        readShareFlag();
        bridge = new ReactPanelPresenter();
        SyteNoSdk.getEventBus().register(this);
    }

    public void attachReactContext(ReactContext reactContext){
        bridge.setReactContext(reactContext);
    }

    private void readShareFlag() {
        Intent intent = ((Activity) context).getIntent();
        shared = intent.getBooleanExtra("share", false);
    }

    public boolean isShared() {
        return shared;
    }

    @Override
    public void onEvent(AlarmTimerEventModel alarmTimerEventModel) {
        // Each alarm-timer event from the bus is forwarded to the bridge as a linkage update.
        bridge.sendLinkageUpdate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SyteNoSdk.getEventBus().unregister(this);
        bridge.onDestroy();
    }

    public abstract String getDevId();

    public abstract void queryStatus(int groupType, ISuccessCallback iResultCallback);

    public abstract void queryProperties(IPropertyCallback<Map> iPropertyCallback);

    public abstract int getAbility2();

    public abstract void goToAlarmList(String dpId);

    public abstract void sendCommand(String dps, IControlCallback iControlCallback);

    public abstract void updateValue(String id, String code, int type, int property);

    public abstract void sendControl(String code, IControlCallback iControlCallback);

    public abstract void sendControlWithValue(String devId, String sn, IControlCallback iControlCallback);
}
