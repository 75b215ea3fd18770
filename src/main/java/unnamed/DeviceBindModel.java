package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.sdk.TuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;
import com.syteno.stencil.model.addDevice.IDeviceBindModel;

public class DeviceBindModel extends BaseModel implements IDeviceBindModel {

    /**
     * Protected so subclasses can use them. activating starts false; activatorModel and activator
     * start null.
     */
    protected boolean activating;
    protected ActivatorModelEnum activatorModel;
    protected ITuyaActivator activator;

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{21047, 21048, 21049, 21050, 21051, 21052, 21053});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Time one configuration run may take, in milliseconds (the countdown of the screen).
     */
    public static final long TIME_OUT = 100000L;

    /**
     * Accessors for the activator listeners ActivatorStateListener (EZ) and ActivatorStateCallback
     * (AP), which report the run to the presenter: 7 device found (its gateway id), 8 device bound
     * (GwDevResp), 3 (EZ) or 5 (AP) activated, 2 (EZ) or 4 (AP) failed.
     */
    static void resultSuccessOf(DeviceBindModel model, int what, Object data) {
        model.resultSuccess(what, data);
    }

    static void resultErrorOf(DeviceBindModel model, int what, String errorCode, String errorMsg) {
        model.resultError(what, errorCode, errorMsg);
    }

    /**
     * The settings of one run, with the listener given.
     */
    protected ActivatorBuilder newBuilder(String ssid, String password, String token, ActivatorModelEnum model,
                                          ITuyaSmartActivatorListener listener) {
        return new ActivatorBuilder()
                .setContext(context)
                .setSsid(ssid)
                .setPassword(password)
                .setToken(token)
                .setActivatorModel(model)
                .setTimeOut(TIME_OUT)
                .setListener(listener);
    }

    public DeviceBindModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void onDestroy() {
        stopActivating();
        if (activator != null) {
            activator.onDestroy();
            activator = null;
        }
        super.onDestroy();
    }

    public void startBind() {
        // the run made by startActivating or stopBinding starts now, or as soon as it is made
        if (!activating) {
            activating = true;
            if (activator != null) {
                activator.start();
            }
        }
    }

    public void startActivating(String ssid, String password, String token) {
        // EZ: the phone broadcasts the settings with the token
        activatorModel = ActivatorModelEnum.EZ;
        if (activator != null) {
            activator.onDestroy();
        }
        boolean requested = activating;
        activating = false;
        activator = TuyaActivator.getInstance().newActivator(
                newBuilder(ssid, password, token, activatorModel, new ActivatorStateListener(this)));
        if (requested) {
            startBind();
        }
    }

    public void stopActivating() {
        if (activator != null && activating) {
            activator.stop();
        }
        activating = false;
    }

    /**
     * Takes the same ssid, password and token arguments as startActivating.
     */
    public void stopBinding(String ssid, String password, String token) {
        // AP: the settings go to the device's access point once the phone is on it (startBind)
        activatorModel = ActivatorModelEnum.AP;
        if (activator != null) {
            activator.onDestroy();
        }
        // the phone may be on the device's network already (startBind came first): the run starts
        boolean requested = activating;
        activating = false;
        activator = TuyaActivator.getInstance().newActivator(
                newBuilder(ssid, password, token, activatorModel, new ActivatorStateCallback(this)));
        if (requested) {
            startBind();
        }
    }

    public void cancel() {
        // the countdown ran out: the run ends as a failure
        resultError(activatorModel == ActivatorModelEnum.AP ? 4 : 2, "TIMEOUT", "config out of time");
    }

}
