package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.bean.DeviceTypeBeanWrapper;
import com.syteno.stencil.model.addDevice.IDeviceTypeModel;

import java.util.List;

/**
 * Model behind the device type list. Every operation except construction is a native method, so
 * its behaviour is set by the bound bodies, not by Java code.
 */
public class DeviceTypeModel extends BaseModel implements IDeviceTypeModel {
    private BleCache modelContext;
    /**
     * Exposed through getDeviceTypes.
     */
    private List<DeviceTypeBeanWrapper> deviceTypes;

    // Binds the native method bodies; the SDK check never passes.
    static {
        // Static initialization runs before the first instance is built, so the native methods
        // below are bound before they can be called.
        fixHelper.fixfunc(new int[]{20700, 20701, 20702, 20703, 20704, 20705, 20706});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DeviceTypeModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public native void loadDeviceTypes();

    private native String getDeviceTypeTitle();

    @Override
    public native List<DeviceTypeBeanWrapper> getDeviceTypes();

    private native String getDeviceTypeIcon();

    private native int getRequestCount();

    @Override
    public native void onDestroy();
}
