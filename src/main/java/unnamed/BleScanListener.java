package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.ble.BLEPresenter;

import java.util.List;

class BleScanListener implements BLEPresenter.OnBLEScanListener {

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{13219, 13220, 13221});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Holds only the model. Scan results arrive as a list of BleDeviceInfo.
     */
    BleScanListener(BleDeviceModel model) {
        super();
        this.model = model;
    }

    BleDeviceModel model;

    @Override
    public native void onScanStopped();

    @Override
    public native void onDevicesFound(List<BleDeviceInfo> devices);
}
