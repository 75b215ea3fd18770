/*
 * Feeds scan results from BLEPresenter into BleDeviceModel's device list. Each found device whose
 * address is not yet listed is appended and handed to bindDevice for its product config. After
 * each batch, and when the scan stops, a message (1013 or 1015) goes to the model's handler.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.text.TextUtils;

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

    BleScanListener(BleDeviceModel model) {
        super();
        this.model = model;
    }

    BleDeviceModel model;

    @Override
    public void onScanStopped() {
        // 1015: the scan ended, the list stays as found
        BleDeviceModel.scanStoppedHandlerOf(model).sendEmptyMessage(1015);
    }

    @Override
    public void onDevicesFound(List<BleDeviceInfo> devices) {
        List<BleDeviceInfo> known = BleDeviceModel.bleDevicesOf(model);
        // The list is null before startScan; a batch arriving then is dropped and no message is
        // sent.
        if (known == null) {
            return;
        }
        for (BleDeviceInfo device : devices) {
            boolean listed = false;
            // Matches by address with TextUtils.equals, so two null addresses count as the same;
            // duplicates within one batch are caught too, because each added device joins known at
            // once.
            for (BleDeviceInfo item : known) {
                if (TextUtils.equals(item.getAddress(), device.getAddress())) {
                    listed = true;
                    break;
                }
            }
            if (!listed) {
                known.add(device);
                model.bindDevice(device);
            }
        }
        // 1013: the list changed
        BleDeviceModel.handlerOf(model).sendEmptyMessage(1013);
    }
}
