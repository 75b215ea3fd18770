/*
 * Singleton presenter that scans for BLE beacons and creates and tracks one BLELinkManager per
 * device address. It has two scan modes. startScan reports devices that are in config mode to the
 * registered OnBLEScanListeners. startLinkScan looks for specific non-config-mode devices by uuid
 * and then starts a link to each one it finds. Both modes share one BeaconConsumer, one Region and
 * the isScanning/isScanTimeout flags; ranging callbacks post message codes to mHandler, and
 * handleMessage turns them into listener calls or link starts. Each scan is bounded by a 10-second
 * soft timeout followed by a hard stop 10 seconds later.
 */
package com.tuya.ble;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.tuya.dd.ble.Beacon;
import com.tuya.dd.ble.Region;
import com.tuya.dd.ble.scan.BeaconConsumer;
import com.tuya.dd.ble.scan.RangeNotifier;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.event.EventSender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.BytesFormatter;
import unnamed.BleDeviceInfo;
import unnamed.PairingInfo;
import unnamed.BeaconManager;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BLEPresenter extends BasePresenter {
    /**
     * Message codes for mHandler, sent by the ranging callbacks and timers and handled in
     * handleMessage.
     */
    private static final int FOUND_DEVICES = 909;
    private static final int SCAN_4_DEVICES_STOPED = 911;
    private static final int SCAN_4_DEVICES_LIST = 912;
    private static final int SCAN_TIME_OUT = 1010;
    private static final int SCAN_STOPED = 1020;

    private BLEPresenter() {

    }
    private static BLEPresenter instance;
    /**
     * Set by the SCAN_TIME_OUT message; a ranging callback that sees it ends the scan even if
     * nothing useful was found.
     */
    private boolean isScanTimeout = false;
    /**
     * Guards against starting a second ranging session; cleared only in stopRanging.
     */
    private boolean isScanning = false;
    /**
     * Created once by whichever of startScan or startLinkScan runs first; only that caller's work
     * runs when the service connects. Calls made after creation but before binding completes do
     * nothing.
     */
    private BeaconConsumer beaconConsumer;
    private boolean isBeaconConsumerBound = false;
    private boolean mIsWait4Scan = true;
    /**
     * Shared listener given to links started by a link scan; it reports each outcome through
     * EventSender.bleLinkSent. Failures with an empty devId are not reported, and disconnects are
     * ignored.
     */
    private BLELinkManager.OnBLEConfigListener linkConfigListener = new BLELinkManager.OnBLEConfigListener() {
        @Override
        public void onConfigSuccess(String devId, String name) {
            Log.d("BleDebug", "onConfigSuccess send bleLinkSent");
            EventSender.bleLinkSent(devId,true);
        }

        @Override
        public void onConfigFailed(String devId, String name, String code, String error) {
            if (!TextUtils.isEmpty(devId)){
                EventSender.bleLinkSent(devId,false);
            }
        }

        @Override
        public void onConfigDisconnected(String devId, String name, String address) {
        }
    };
    private List<OnBLEScanListener> scanListeners = new ArrayList<>();

    /**
     * Returns the adapter state now, not the user's answer to the prompt; that answer arrives in
     * the activity's result for requestCode.
     */
    public static boolean enableBluetooth(Activity activity, int requestCode) {
        return enableBluetoothOrPrompt(activity, requestCode, true);
    }


    /**
     * A null adapter, meaning no Bluetooth on the device, counts as disabled.
     */
    public static boolean isBluetoothEnabled(Activity activity) {
        final BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    public static boolean enableBluetoothOrPrompt(Activity activity, int requestCode, boolean prompt) {
        final BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        boolean enabled = mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
        // The enable prompt is shown only when Bluetooth is off and prompt is true.
        if (!enabled && prompt) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableBtIntent, requestCode);
        }
        return enabled;
    }

    /**
     * Lazily creates the one shared presenter on first call.
     */
    public static BLEPresenter getInstance() {
        if (instance == null) {
            instance = new BLEPresenter();
        }
        return instance;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = true;
        switch (msg.what) {
            // Soft timeout: marks the scan as timed out so the next empty callback ends it, and
            // schedules a hard stop 10 seconds later. For example, ranging starts at 0 s, the
            // timeout fires at 10 s, and SCAN_STOPED fires at 20 s unless a callback has removed
            // it.
            case SCAN_TIME_OUT: {
                isScanTimeout = true;
                mHandler.sendEmptyMessageDelayed(SCAN_STOPED, 10 * 1000);
            }
            break;
            case SCAN_STOPED:
                // Hard stop: ends ranging whatever the callbacks did and tells every scan
                // listener.
                stopRanging();
                for (OnBLEScanListener listener : scanListeners) {
                    listener.onScanStopped();
                }
                break;
            case FOUND_DEVICES: {
                for (OnBLEScanListener listener : scanListeners) {
                    // Hands over the live beacons list, which the next ranging callback clears and
                    // refills.
                    listener.onDevicesFound(beacons);
                }

            }
            break;
            // consumed without any action
            case 910:
                break;
            case SCAN_4_DEVICES_STOPED:
                // Ranging was already stopped by the callback; removing the pending hard stop
                // keeps listeners from getting onScanStopped twice.
                mHandler.removeMessages(SCAN_STOPED);
                for (OnBLEScanListener listener : scanListeners) {
                    listener.onScanStopped();
                }
                break;
            case SCAN_4_DEVICES_LIST: {
                Log.d("BleDebug","扫描目标设备列表结果返回 "+linkBeans.size());
                // linkBeans holds the pairing infos matched in the last link-scan callback, each
                // already carrying its BleDeviceInfo.
                for (PairingInfo bleLinkBean : linkBeans) {
                    startLink(bleLinkBean.getDeviceInfo(), bleLinkBean.getDevId(), bleLinkBean.getLocalKey(), linkConfigListener);
                }
            }
            break;
            default:
                result = super.handleMessage(msg);
                break;
        }
        return result;
    }

    public boolean getWait4Scan() {
        return mIsWait4Scan;
    }

    public void setWait4Scan(boolean isWait4Scan) {
        mIsWait4Scan = isWait4Scan;
    }

    /**
     * Returns false when no manager has this virtual id or when the matching manager is not
     * linked; managers with a null virtual id are skipped.
     */
    public boolean isDeviceConnected(String virtualID) {
        BLELinkManager devBean = null;
        for (BLELinkManager curDevBean : linkManagers) {
            if (curDevBean.getVirtualId()!=null) {
                if (curDevBean.getVirtualId().equals(virtualID)) {
                    devBean = curDevBean;
                    break;
                }
            }
        }
        return devBean != null && devBean.isLinked();
    }

    /**
     * Matches on the manager's address, calling equals on it, so every manager is expected to have
     * a non-null address.
     */
    public boolean isDeviceConnectedByAddress(String address) {
        BLELinkManager devBean = null;
        for (BLELinkManager curDevBean : linkManagers) {
            if (curDevBean.getAddress().equals(address)) {
                devBean = curDevBean;
                break;
            }
        }
        return devBean != null && devBean.isLinked();
    }

    /**
     * A listener equal to one already registered is not added twice.
     */
    public void addScanListener(OnBLEScanListener listener) {
        if (!scanListeners.contains(listener)) {
            scanListeners.add(listener);
        }
    }

    public void removeScanListener(OnBLEScanListener listener) {
        if (scanListeners.contains(listener)) {
            scanListeners.remove(listener);
        }
    }

    /**
     * Returns the first manager whose virtual id equals virtualID, or null.
     */
    public BLELinkManager findLinkManagerByVirtualId(String virtualID) {
        BLELinkManager ret = null;
        for (BLELinkManager BLEDevBean : linkManagers) {
            if (BLEDevBean.getVirtualId() != null && BLEDevBean.getVirtualId().equals(virtualID)) {
                ret = BLEDevBean;
                break;
            }
        }
        return ret;
    }

    public BLELinkManager findLinkManagerByAddress(String address) {
        BLELinkManager ret = null;
        for (BLELinkManager BLEDevBean : linkManagers) {
            if (BLEDevBean.getAddress().equals(address)) {
                ret = BLEDevBean;
                break;
            }
        }
        return ret;
    }

    /**
     * Returns true only when a manager exists for the address; its config listener is then
     * replaced.
     */
    public boolean setLinkManagerListener(String address, BLELinkManager.OnBLEConfigListener listener) {
        boolean ret = false;
        BLELinkManager linkManager = findLinkManagerByAddress(address);
        if (linkManager != null) {
            ret = true;
            Log.d("BleDebug", "setLinkManagerListener onBeaconServiceConnect....");
            linkManager.setOnBLEConfigListener(listener);
        }
        return ret;
    }

    /**
     * Callbacks are made from handleMessage, on the presenter's handler.
     */
    public static interface OnBLEScanListener {
        void onDevicesFound(List<BleDeviceInfo> beans);
        void onScanStopped();
    }

    /**
     * Rebuilt by every ranging callback: in startScan mode it holds config-mode devices, in link
     * mode the matched target devices.
     */
    private List<BleDeviceInfo> beacons = new ArrayList<>();
    private List<PairingInfo> linkBeans = new ArrayList<>();
    /**
     * At most one manager per address, because startConfig and startLink reuse a manager by
     * address; unlink removes entries.
     */
    private List<BLELinkManager> linkManagers = new ArrayList<>();


    public List<BleDeviceInfo> getBeacons() {
        return beacons;
    }


    private Region region = new Region("2456789");

    /**
     * The first call binds and ranging starts when the service connects; later calls range at once
     * if binding has completed.
     */
    public void startScan() {
        if (beaconConsumer == null) {
            beaconConsumer = new BeaconConsumer() {
                @Override
                public void onBeaconServiceConnect() {
                    Log.d("BleDebug", "bind mBeaconConsumer onBeaconServiceConnect....");
                    isBeaconConsumerBound = true;
                    startRanging();
                }
            };
            BeaconManager.getInstance(StencilApp.context).bind(beaconConsumer);
        } else if (isBeaconConsumerBound) {
            startRanging();
        }
    }

    /**
     * A call made while a scan is running is ignored, so the first scan's timeout and callbacks
     * stay in effect.
     */
    private void startRanging() {
        if (isScanning) {
            Log.e("BleDebug", "scanning... ");
            return;
        }
        isScanning = true;
        isScanTimeout = false;
        try {
            // The timeout is queued before ranging starts. If the start call throws, the timeout
            // still leads to SCAN_STOPED 20 seconds later, which clears isScanning.
            mHandler.sendEmptyMessageDelayed(SCAN_TIME_OUT, 10 * 1000);
            BeaconManager.getInstance(StencilApp.context).startRangingBeacons(beaconConsumer, region, new RangeNotifier() {
                @Override
                public void onBeaconsRanged(Collection<Beacon> beaconCollection, Region region) {
                    Log.d("BleDebug", "startRangingBeaconsInRegion call back..." + beaconCollection.size());
                    // Each callback rebuilds the list from scratch with only config-mode devices.
                    // The first non-empty result ends the scan; an empty result ends it only after
                    // the soft timeout.
                    beacons.clear();
                    for (Beacon curBeacon : beaconCollection) {
                        Log.d("BleDebug", "===" + curBeacon.toString());
                        Log.d("BleDebug", "Raw " + BytesFormatter.toHexString(curBeacon.getRawData()));
                        BleDeviceInfo curBean = new BleDeviceInfo(curBeacon);
                        if (curBean.isInConfigMode()) {
                            beacons.add(curBean);
                        }

                    }
                    if (!beacons.isEmpty()) {
                        stopRanging();
                        // Drops the pending timers so a stale SCAN_STOPED cannot stop a later scan
                        // or notify listeners a second time.
                        mHandler.removeMessages(SCAN_TIME_OUT);
                        mHandler.removeMessages(SCAN_STOPED);
                        mHandler.sendEmptyMessage(FOUND_DEVICES);
                    } else {
                        if (isScanTimeout) {
                            stopRanging();
                            mHandler.sendEmptyMessage(SCAN_4_DEVICES_STOPED);
                        }
                    }
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * isScanning is cleared even when the stop call throws, so a new scan can start.
     */
    private void stopRanging() {

        try {
            BeaconManager.getInstance(StencilApp.context).stopRangingBeacons(beaconConsumer, region);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        isScanning = false;
    }

    public void startLinkScan(List<PairingInfo> dataList) {
        // Captured for the deferred connect callback.
        final List<PairingInfo> beanList = dataList;
        if (beaconConsumer == null) {
            beaconConsumer = new BeaconConsumer() {
                @Override
                public void onBeaconServiceConnect() {
                    Log.d("BleDebug", "bind mBeaconConsumer onBeaconServiceConnect....");
                    isBeaconConsumerBound = true;
                    scanForLinks(beanList);
                }
            };
            BeaconManager.getInstance(StencilApp.context).bind(beaconConsumer);
        } else if (isBeaconConsumerBound) {
            scanForLinks(beanList);
        }
    }

    private void scanForLinks(final List<PairingInfo> linkList) {
        Log.d("BleDebug", "scan uuidlist size " + linkList.size());
        // Does nothing while a scan is running or any manager is still configuring.
        if (isScanning || isAnyConfiguring()) {
            Log.e("BleDebug", "scanning... or configing...");
            return;
        }
        boolean isAllLinked = true;
        // Each pairing info that already has a manager, matched by virtual id, is stopped, given
        // linkConfigListener, and then either reported as linked or reconfigured. At the first
        // info without a manager the flag drops and later infos are not checked here. For example,
        // with [A, B, C] where B has no manager, A is handled, the flag drops at B, and C is left
        // for the range step.
        for (PairingInfo bleLinkBean : linkList) {
            if (isAllLinked) {
                boolean needConfig = true;
                for (BLELinkManager bleLinkManager : linkManagers) {
                    if (bleLinkBean.getDevId().equals(bleLinkManager.getVirtualId())) {
                        needConfig = false;
                        bleLinkManager.stop();
                        bleLinkManager.setOnBLEConfigListener(linkConfigListener);
                        if (bleLinkManager.isLinked()) {
                            EventSender.bleLinkSent(bleLinkManager.getVirtualId(), true);
                        } else {
                            Log.e("BleDebug", "scan4devices restartConfig...." );
                            bleLinkManager.startConfig();
                        }
                    }
                }
                if (needConfig) {
                    isAllLinked = false;
                }
            }
        }
        // Ranging runs only when at least one info has no manager.
        if (isAllLinked) {
            Log.e("BleDebug", "none need rescan ... ");
            return;
        }
        isScanning = true;
        isScanTimeout = false;
        try {
            mHandler.sendEmptyMessageDelayed(SCAN_TIME_OUT, 10 * 1000);
            BeaconManager.getInstance(StencilApp.context).startRangingBeacons(beaconConsumer, region, new RangeNotifier() {
                @Override
                public void onBeaconsRanged(Collection<Beacon> beacons, Region region) {
                    Log.d("BleDebug", "startRangingBeaconsInRegion call back..." + beacons.size());
                    BLEPresenter.this.beacons.clear();
                    linkBeans.clear();

                    for (Beacon beacon : beacons) {
                        BleDeviceInfo curBean = new BleDeviceInfo(beacon);
                        Log.d("BleDebug", "address:" + curBean.getAddress());
                        Log.d("BleDebug", "raw:" + BytesFormatter.toHexString(curBean.getBeacon().getRawData()));
                        // Skips devices in config mode, the opposite of startScan's filter. Each
                        // remaining device is matched by uuid to the first pairing info with that
                        // uuid, and that info receives the device.
                        if (curBean.isInConfigMode()) continue;
                        for (PairingInfo bleLinkBean : linkList) {
                            if (curBean.getUuid().equals(bleLinkBean.getUuid())) {
                                BLEPresenter.this.beacons.add(curBean);
                                bleLinkBean.setDeviceInfo(curBean);
                                linkBeans.add(bleLinkBean);
                                break;
                            }
                        }
                    }

                    // The scan ends when as many devices have matched as there are infos, or after
                    // the soft timeout. On timeout the partial matches are still linked; for
                    // example, 2 of 3 found means 2 links start. This mode sends no onScanStopped
                    // to scan listeners.
                    if (BLEPresenter.this.beacons.size() == linkList.size() || isScanTimeout) {
                        stopRanging();

                        try {
                            BeaconManager.getInstance(StencilApp.context).stopRangingBeacons(beaconConsumer, region);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        mHandler.removeMessages(SCAN_TIME_OUT);
                        mHandler.removeMessages(SCAN_STOPED);
                        mHandler.sendEmptyMessage(SCAN_4_DEVICES_LIST);
                    }
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the manager for this address and replaces its listener, or creates one without a
     * virtual id or login key, then starts configuration.
     */
    public void startConfig(BleDeviceInfo bleDevBean, BLELinkManager.OnBLEConfigListener listener) {

        BLELinkManager curLinkManger = null;
        for (BLELinkManager curDevBean : linkManagers) {
            if (curDevBean.getAddress().equals(bleDevBean.getAddress())) {
                curLinkManger = curDevBean;
                break;
            }
        }
        if (curLinkManger == null) {
            curLinkManger = new BLELinkManager(bleDevBean, listener);
            linkManagers.add(curLinkManger);
        }else {
            curLinkManger.setOnBLEConfigListener(listener);
        }
        curLinkManger.startConfig();
    }

    /**
     * Returns null when no manager has this address.
     */
    private BLELinkManager getLinkManagerByAddress(String address) {
        BLELinkManager curLinkManger = null;
        for (BLELinkManager curDevBean : linkManagers) {
            if (curDevBean.getAddress().equals(address)) {
                curLinkManger = curDevBean;
                break;
            }
        }
        return curLinkManger;
    }


    /**
     * An existing manager for the address keeps the identity it was built with; only its listener
     * is replaced before configuration restarts.
     */
    private void startLink(BleDeviceInfo bleDevBean, String virtualID, String loginKey, BLELinkManager.OnBLEConfigListener listener) {
        Log.d("BleDebug", "startLink ... ");
        BLELinkManager curLinkManger = getLinkManagerByAddress(bleDevBean.getAddress());
        if (curLinkManger == null) {
            Log.d("BleDebug", "create a new BLELinkManager... ");
            curLinkManger = new BLELinkManager(bleDevBean, virtualID, loginKey, listener);
            linkManagers.add(curLinkManger);
        }else {
            Log.e("BleDebug", "startLink resetOnBLEConfigListener ~~~~~");
            curLinkManger.setOnBLEConfigListener(listener);
        }
        curLinkManger.startConfig();
    }


    /**
     * True if at least one manager reports configuring; false for an empty list.
     */
    public boolean isAnyConfiguring() {
        boolean ret = false;
        for (BLELinkManager bleLinkManager : linkManagers) {
            if (bleLinkManager.isConfiguring()) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Returns false when no manager has the address.
     */
    public boolean setNotifyListener(String address, BLELinkManager.OnBLENotifyListener listener) {
        boolean ret = false;
        BLELinkManager curLinkManger = getLinkManagerByAddress(address);
        if (curLinkManger == null) {

        } else {
            curLinkManger.setNotifyListener(listener);
            ret = true;
        }
        return ret;
    }

    /**
     * True only means a manager was found and sendDps was called; the outcome depends on that
     * manager and iControlCallback.
     */
    public boolean publishDps(String virtualID, String dps, String address, IControlCallback iControlCallback) {
        Log.d("BleDebug", "publishDps dps " + dps + " address " + address + " virtualDevId " + virtualID);
        boolean ret = false;
        BLELinkManager curLinkManger = getLinkManagerByAddress(address);
        if (curLinkManger == null) {

        } else {
            ret = true;
            curLinkManger.sendDps(virtualID, dps, iControlCallback);
        }
        return ret;
    }

    public boolean unlink(String address, IControlCallback iControlCallback) {
        boolean ret = false;
        BLELinkManager curLinkManger = getLinkManagerByAddress(address);
        // A missing or unlinked manager is reported through the callback with an empty code.
        if (curLinkManger == null || !curLinkManger.isLinked()) {
            if (iControlCallback != null) {
                iControlCallback.onError("", "none connect..");
            }
        } else {
            ret = true;
            // The callback is handed to the manager before it is stopped. The manager is then
            // dropped, so later lookups by this address return null.
            curLinkManger.setControlCallback(iControlCallback);
            curLinkManger.stop();
            linkManagers.remove(curLinkManger);
        }
        return ret;
    }

    /**
     * Only affects managers that exist now; managers created later do not get this listener.
     */
    public void setConfigListenerForAll(BLELinkManager.OnBLEConfigListener onBLEConfigListener) {
        for (BLELinkManager linkManager : linkManagers) {
            linkManager.addConfigListener(onBLEConfigListener);
        }
    }

    public void removeConfigListenerForAll(BLELinkManager.OnBLEConfigListener onBLEConfigListener) {
        for (BLELinkManager linkManager : linkManagers) {
            linkManager.removeConfigListener(onBLEConfigListener);
        }
    }
}
