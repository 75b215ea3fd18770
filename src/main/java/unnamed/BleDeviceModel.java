/*
 * Keeps the list of BLE devices found by scanning and asks the cloud for each one's product
 * config. startScan creates the list and registers one BleScanListener with the shared
 * BLEPresenter. The listener appends devices with new addresses, calls bindDevice for each and
 * posts 1013 through the inherited handler; BleConfigListener uses the same handler after filling
 * in a device's config. addDevice drops a device from the list, and onDestroy unregisters the scan
 * listener.
 */
package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ali.fixHelper;
import com.tuya.ble.BLEPresenter;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.model.addDevice.IBLEModel;

import java.util.ArrayList;
import java.util.List;

public class BleDeviceModel extends BaseModel implements IBLEModel {

    /**
     * Created by the first startScan; until then BleScanListener ignores found devices and
     * getDeviceList returns an empty list.
     */
    private List<BleDeviceInfo> bleDevices;

    private BleCache bleModel;

    /**
     * Registered at most once with BLEPresenter, however often startScan runs; cleared in
     * onDestroy, so a later startScan registers anew.
     */
    private BLEPresenter.OnBLEScanListener scanListener;

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{21260, 21261, 21262, 21263, 21264, 21265});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Hands BleScanListener the live list, which it appends to directly.
     */
    static List bleDevicesOf(BleDeviceModel model) {
        return model.bleDevices;
    }

    /**
     * This accessor and scanStoppedHandlerOf return the same inherited mHandler.
     */
    static SafeHandler handlerOf(BleDeviceModel model) {
        return model.mHandler;
    }

    static SafeHandler scanStoppedHandlerOf(BleDeviceModel model) {
        return model.mHandler;
    }

    public BleDeviceModel(Context context, SafeHandler handler) {
        // bleDevices, bleModel and scanListener start null; startScan makes them.
        super(context, handler);
    }

    @Override
    public void startScan() {
        // Keeps the existing list across repeated scans, so devices already found stay and are not
        // bound again.
        if (bleDevices == null) {
            bleDevices = new ArrayList<>();
        }
        if (scanListener == null) {
            scanListener = new BleScanListener(this);
            BLEPresenter.getInstance().addScanListener(scanListener);
        }
        BLEPresenter.getInstance().startScan();
    }

    @Override
    public void addDevice(BleDeviceInfo bleDevice) {
        // the device is in the account now: it no longer waits in the list
        if (bleDevices != null && bleDevice != null) {
            // Walks backwards so removing index i does not shift entries still to be checked;
            // every entry with the same address goes, not only the first.
            for (int i = bleDevices.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(bleDevices.get(i).getAddress(), bleDevice.getAddress())) {
                    bleDevices.remove(i);
                }
            }
        }
    }

    public void bindDevice(BleDeviceInfo device) {
        // the product data of the device, shown on its row
        if (bleModel == null) {
            // BleCache is fetched the first time a device needs its config.
            bleModel = BleCache.getInstance();
        }
        JSONObject postData = new JSONObject();
        postData.put("uuid", device.getUuid());
        postData.put("productId", device.getProductId());
        postData.put("mac", device.mac);
        // The device uuid is passed as both of the first two arguments; the reply goes to a
        // BleConfigListener tied to this one device.
        bleModel.request(device.getUuid(), device.getUuid(), "device.ble.config", "1.0", postData.toJSONString(),
                new BleConfigListener(this, device));
    }

    @Override
    public List<BleDeviceInfo> getDeviceList() {
        // Returns a copy, so callers cannot change the scanned list; before the first scan the
        // result is empty, not null.
        return bleDevices == null ? new ArrayList<BleDeviceInfo>() : new ArrayList<>(bleDevices);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy keeps scan callbacks from reaching a destroyed
        // model.
        if (scanListener != null) {
            BLEPresenter.getInstance().removeScanListener(scanListener);
            scanListener = null;
        }
        super.onDestroy();
    }

}
