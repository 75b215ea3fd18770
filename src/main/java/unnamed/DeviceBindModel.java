package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.sdk.api.ITuyaActivator;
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

    public DeviceBindModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public native void onDestroy();

    public native void startBind();

    public native void startActivating(String ssid, String password, String token);

    public native void stopActivating();

    /**
     * Takes the same ssid, password and token arguments as startActivating.
     */
    public native void stopBinding(String ssid, String password, String token);

    public native void cancel();

}
