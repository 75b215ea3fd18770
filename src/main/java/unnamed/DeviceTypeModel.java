package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.bean.DeviceTypeBean;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.bean.DeviceTypeBeanWrapper;
import com.syteno.stencil.model.addDevice.IDeviceTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model behind the device type list: loads the catalog from the cloud (msg 102 when loaded, 101
 * with the error).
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

    /**
     * Action of the device type catalog in the cloud.
     */
    public static final String API_DEVICE_TYPES = "device.type.list";
    /** Messages to the presenter: the types are loaded, or the error. */
    static final int MSG_TYPES_LOADED = 102;
    static final int MSG_TYPES_FAILED = 101;

    /**
     * Number of loads started; an answer to an older load is dropped.
     */
    private int requestCount;

    /**
     * Accessors for the result listener DeviceTypesResultListener.
     */
    static int requestCountOf(DeviceTypeModel model) {
        return model.getRequestCount();
    }

    /**
     * Keeps the types of the answer (the title and icon of this model fill in what a type lacks)
     * and tells the presenter.
     */
    static void deviceTypesLoaded(DeviceTypeModel model, List<DeviceTypeBean> types) {
        List<DeviceTypeBeanWrapper> wrappers = new ArrayList<>();
        if (types != null) {
            for (DeviceTypeBean type : types) {
                if (type == null) {
                    continue;
                }
                if (TextUtils.isEmpty(type.getName())) {
                    type.setName(model.getDeviceTypeTitle());
                }
                if (TextUtils.isEmpty(type.getIcon())) {
                    type.setIcon(model.getDeviceTypeIcon());
                }
                wrappers.add(new DeviceTypeBeanWrapper(type));
            }
        }
        model.deviceTypes = wrappers;
        model.resultSuccess(MSG_TYPES_LOADED, wrappers);
    }

    static void deviceTypesFailed(DeviceTypeModel model, String errorCode, String error) {
        model.resultError(MSG_TYPES_FAILED, errorCode, error);
    }

    public DeviceTypeModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void loadDeviceTypes() {
        if (modelContext == null) {
            modelContext = BleCache.getInstance();
        }
        requestCount++;
        ApiParams params = new ApiParams(API_DEVICE_TYPES, "1.0");
        params.setSessionRequire(true);
        modelContext.asyncRequest(params, Object.class, new DeviceTypesResultListener(this, requestCount));
    }

    private String getDeviceTypeTitle() {
        return context.getString(R.string.ty_device_type_default);
    }

    @Override
    public List<DeviceTypeBeanWrapper> getDeviceTypes() {
        return deviceTypes == null ? new ArrayList<DeviceTypeBeanWrapper>() : deviceTypes;
    }

    private String getDeviceTypeIcon() {
        // the app's own picture of a device, for a type the catalog gives none
        return "res:///" + R.drawable.ty_device_type_default;
    }

    private int getRequestCount() {
        return requestCount;
    }

    @Override
    public void onDestroy() {
        // the business is the app's shared one: answers still on the way are dropped by the count
        requestCount++;
        super.onDestroy();
    }
}
