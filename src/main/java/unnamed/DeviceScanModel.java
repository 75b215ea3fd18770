/*
 * Looks up one device in the cloud by uuid and local key, through a ConfigModel made on first use.
 * Replies go to a ScanResultListener, which posts 104 with the device or 103 with an error to the
 * inherited handler. The listener reaches that handler through handlerOf and failureHandlerOf.
 * onDestroy destroys the ConfigModel and clears the field.
 */
package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.model.addDevice.IDeviceScanModel;

public class DeviceScanModel extends BaseModel implements IDeviceScanModel {

    private ConfigModel scanner;

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{21125, 21126, 21127});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * This accessor and failureHandlerOf both return the same inherited mHandler.
     */
    static SafeHandler handlerOf(DeviceScanModel model) {
        return model.mHandler;
    }

    static SafeHandler failureHandlerOf(DeviceScanModel model) {
        return model.mHandler;
    }

    public DeviceScanModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void onDestroy() {
        if (scanner != null) {
            scanner.onDestroy();
            // Clearing the field makes a later scanDevice create a fresh ConfigModel instead of
            // reusing a destroyed one.
            scanner = null;
        }
        super.onDestroy();
    }

    @Override
    public void scanDevice(String uuid, String localKey) {
        // One ConfigModel serves every scan, but each call gets its own ScanResultListener.
        if (scanner == null) {
            scanner = new ConfigModel();
        }
        scanner.scanDevice(uuid, localKey, new ScanResultListener(this));
    }

}
