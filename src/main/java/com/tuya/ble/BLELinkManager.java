/*
 * Drives a Bluetooth LE device through its link steps and then carries data point (dp) commands
 * and reports over the same connection. The steps are connect, service discovery, an init write
 * and a device info reply. After that, a first config runs register, activate and login key setup
 * before pairing, and a repeat config pairs directly. Control alternates between GATT callbacks in
 * BleGattCallback and messages that handleMessage takes from mHandler, which the link model also
 * receives. Most steps check mConfigStatus before moving it on and re-arm a 10 s timeout. Outgoing
 * bytes come from BLEJniLib as a packet queue that is written one packet at a time, each
 * acknowledged write starting the next.
 */
package com.tuya.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tuya.ble.bean.BLEDevInfoBean;
import com.tuya.ble.jni.BLEJniLib;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.utils.DevUtil;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.bean.EnumSchemaExBean;
import com.syteno.stencil.event.EventSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.StringCodec;
import unnamed.MessageUtil;
import unnamed.BleLinkModel;
import unnamed.BytesFormatter;
import unnamed.BleDeviceInfo;
import unnamed.DataPoint;
import unnamed.DataPointGroup;
import unnamed.BlePacket;
import unnamed.VersionInfo;
import unnamed.Frame;
import unnamed.BaseConnectCallback;
import unnamed.BleManager;
import unnamed.AesHexCipher;

/**
 * BLE GATT classes need Android API level 18, the first level that has them.
 */
@TargetApi(18)
public class BLELinkManager extends BasePresenter {
    /**
     * Steps as set in this class: 0 idle, 1 connecting, 2 discovering services, 3 init data sent,
     * 4 pair request sent, 5 linked, 6 login key sent; failure, disconnect and stop put it back to
     * 0.
     */
    private int mConfigStatus = 0;//配网步骤
    /**
     * Device info parsed from the device; its random value feeds getAesKey for pairing, dp
     * commands and incoming frames, so sendDps needs it set first.
     */
    private BLEDevInfoBean mBLEDevInfoBean;
    /**
     * Writable characteristic picked in discoverCharacteristics; sendData writes every outgoing
     * packet through it.
     */
    private BluetoothGattCharacteristic mBluetoothGattCharacteristic;

    private IBLILinkManagerModel mLinkModel;
    /**
     * Packets still to write; the head is written and removed, and each successful write callback
     * sends the next one.
     */
    private List<BlePacket> mSendPackages;
    private BleGattCallback mBaseGattCallback;
    /**
     * Answered once, when the last queued packet is written or a write fails, and then cleared.
     */
    private IControlCallback mSendDpsCallback;
    /**
     * Set by reset and answered when the device's reset result arrives as MSG_SECRET_SUCCESS.
     */
    private IControlCallback mResetCallback;
    private IControlCallback mControlCallback;
    /**
     * Kept free of null and duplicate entries by addConfigListener.
     */
    private List<OnBLEConfigListener> mOnBleConfigListeners;

    public void setNotifyListener(OnBLENotifyListener mOnBLENotifyListener) {
        this.mOnBLENotifyListener = mOnBLENotifyListener;
    }

    /**
     * Receives dp reports as JSON and acknowledgements of sent commands.
     */
    OnBLENotifyListener mOnBLENotifyListener;

    /**
     * Builds the link model from the device alone and hands it mHandler, so its results come back
     * here as messages.
     */
    public BLELinkManager(BleDeviceInfo bleDevBean, OnBLEConfigListener listener) {
        mLinkModel = new BleLinkModel(StencilApp.context, bleDevBean, mHandler);
        mSendPackages = new ArrayList<>();
        mBaseGattCallback = new BleGattCallback();
        mOnBleConfigListeners = new ArrayList<>();
        addConfigListener(listener);
    }

    /**
     * Same as the other constructor, but also gives the link model a virtual device id and login
     * key.
     */
    public BLELinkManager(BleDeviceInfo bleDevBean, String virtualDevId, String loginKey, OnBLEConfigListener listener) {
        mLinkModel = new BleLinkModel(StencilApp.context, bleDevBean, virtualDevId, loginKey, mHandler);
        mSendPackages = new ArrayList<>();
        mBaseGattCallback = new BleGattCallback();
        mOnBleConfigListeners = new ArrayList<>();
        addConfigListener(listener);
    }

    public boolean isLinked() {
        // Step 5 is set only after a pair result of 0 while waiting in step 4.
        return mConfigStatus == 5;
    }

    public boolean isConfiguring() {
        // True for steps 1 to 4 and step 6.
        return !(mConfigStatus == 0 || mConfigStatus == 5);
    }

    public String getVirtualId() {
        return mLinkModel.getVirtualId();
    }

    public String getUuid() {
        return mLinkModel.getUuid();
    }

    /**
     * Bluetooth address of the device; BleManager keys the connection by it.
     */
    public String getAddress() {
        return mLinkModel.getAddress();
    }

    /**
     * Shared failure path: resets the step to 0, drops the BLE connection and passes the code and
     * message to every config listener.
     */
    private void onConfigFailed(String errorCode, String errorMsg) {
        Log.d("huohuo", "configFail  ... call disconnect.... errorCode " + errorCode + "  " + errorMsg);
        mConfigStatus = 0;
        BleManager.getInstance(StencilApp.context).disconnect(mLinkModel.getAddress());
        if (!mOnBleConfigListeners.isEmpty()) {
            for (OnBLEConfigListener mOnBleConfigListener : mOnBleConfigListeners) {
                mOnBleConfigListener.onConfigFailed(mLinkModel.getUuid(), mLinkModel.getDevName(), errorCode, errorMsg);
            }
        }
    }

    private void notifyConfigSuccess() {
        if (!mOnBleConfigListeners.isEmpty()) {
            for (OnBLEConfigListener mOnBleConfigListener : mOnBleConfigListeners) {
                mOnBleConfigListener.onConfigSuccess(mLinkModel.getUuid(), mLinkModel.getDevName());
            }
        }
    }

    /**
     * A dropped connection also resets the step, so startConfig can run again.
     */
    private void notifyConfigDisconnected() {
        mConfigStatus = 0;
        if (!mOnBleConfigListeners.isEmpty()) {
            for (OnBLEConfigListener mOnBleConfigListener : mOnBleConfigListeners) {
                mOnBleConfigListener.onConfigDisconnected(mLinkModel.getUuid(), mLinkModel.getDevName(), mLinkModel.getVirtualId());
            }
        }
    }

    private void onResultError(Result result) {
        onConfigFailed(result.getErrorCode(), result.getError());
    }

    /**
     * Reports code 121 with the expected and actual step, e.g. a pair result arriving in step 3
     * gives "right status 4,but current status 3".
     */
    private void onStatusMismatch(int rightStatus, int curStatus) {
        onConfigFailed("121", "right status " + rightStatus + ",but current status " + curStatus);
    }

    private void cancelTimeout() {
        mHandler.removeMessages(MSG_TIME_OUT);
    }

    /**
     * 10000 ms: a step that gets no answer within 10 s fires MSG_TIME_OUT and fails with code 111;
     * most callers cancel the old timeout first so only one stays pending.
     */
    private void startTimeout() {
        mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, 10000);
    }

    /**
     * Runs only from step 0; a call during a running config is just logged. The connect result
     * returns to handleMessage as message 2.
     */
    public void startConfig() {
        Log.d("huohuo", "startConfig... mConfigStatus " + mConfigStatus);
        if (mConfigStatus == 0) {
            mConfigStatus = 1;
            Log.e("huohuo", "startConfig... try connect ...");
            startTimeout();
            BleManager.getInstance(StencilApp.context).connect(mLinkModel.getAddress(), mBaseGattCallback);
        } else {
            Log.e("huohuo", "startConfig,but config ing...");
        }
    }

    /**
     * Starts the reset writes, then disconnects 1 s later through MSG_SEND_UNBIND, whether or not
     * the reset result has come back by then.
     */
    public void reset(IControlCallback iControlCallback) {

        mResetCallback = iControlCallback;

        // Replaces any packets still queued.
        mSendPackages = BLEJniLib.getInstance().buildResetPackages();
        sendNextPackage(false);

        mHandler.sendEmptyMessageDelayed(MSG_SEND_UNBIND, 1000);
    }

    /**
     * Turns a JSON dp command into parallel id, type, length and data arrays, has BLEJniLib build
     * encrypted packets and starts writing them; the callback is answered from
     * onCharacteristicWrite.
     */
    public void sendDps(String virtualDevId, String command, IControlCallback controlCallback) {
        mSendDpsCallback = controlCallback;
        String devId = virtualDevId;
        // LinkedHashMap keeps the command's key order, so the parallel lists follow it.
        LinkedHashMap<String, Object> dpMap = JSONObject.parseObject(command, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        // An unparsable or rejected command returns here without calling the stored callback.
        if (dpMap == null || !DevUtil.checkReceiveCommond(devId, devId, dpMap)) {
            return;
        }
        DeviceBean deviceBean = TuyaUser.getDeviceInstance().getDev(devId);
        Map<String, SchemaBean> schemaBeanMap = deviceBean.getSchemaMap();
        List<Integer> dpIdList = new ArrayList<>();
        List<Integer> dpTypeList = new ArrayList<>();
        List<BlePacket> valueList = new ArrayList<>();
        for (Map.Entry<String, Object> entry : dpMap.entrySet()) {
            String dpId = entry.getKey();
            Object dpValue = entry.getValue();
            SchemaBean curSchema = schemaBeanMap.get(dpId);
            // A dp id with no schema ends the loop; entries after it are not sent.
            if (curSchema == null) {
                break;
            }
            Log.d("huohuo", "Key = "
                    + entry.getKey() + ", Value = "
                    + entry.getValue() + " type " + curSchema.getSchemaType());
            // The id is added before its type is known; the default branch removes it again, so
            // the id, type and value lists stay the same length.
            dpIdList.add(Integer.valueOf(dpId));
            // Type codes sent: bool 1, value 2, string 3, enum 4, the same code 4 that reportDps
            // resolves through the schema.
            switch (curSchema.getSchemaType()) {
                case "bool":
                    dpTypeList.add(1);
                    valueList.add(buildBoolPackage(dpValue));
                    break;
                case "enum":
                    valueList.add(buildEnumPackage(curSchema, dpValue));
                    dpTypeList.add(4);
                    break;
                case "string":
                    valueList.add(buildStringPackage(dpValue));
                    dpTypeList.add(3);
                    break;
                case "value":
                    dpTypeList.add(2);
                    valueList.add(buildValuePackage(dpValue));
                    break;
                default:
                    dpIdList.remove(dpIdList.size() - 1);
                    break;
            }
        }
        // Flattens the packets into the array-of-arrays and length array that the native builder
        // takes.
        byte[][] dataArray = new byte[valueList.size()][];
        int[] lens = new int[valueList.size()];
        for (int i = 0; i < valueList.size(); i++) {
            dataArray[i] = valueList.get(i).getData();
            lens[i] = valueList.get(i).getLength();
        }
        // The AES key is derived from the device's random value, so mBLEDevInfoBean must already
        // hold the device info.
        mSendPackages = BLEJniLib.getInstance().buildDpPackages(toIntArray(dpIdList), toIntArray(dpTypeList), lens, dataArray, mLinkModel.getAesKey(mBLEDevInfoBean.getRandom()));
        sendNextPackage(false);
    }

    private BlePacket buildValuePackage(Object dpValue) {
        // The cast needs an Integer value; a JSON number of another class throws
        // ClassCastException.
        byte[] data = StringCodec.encodeInt((int) dpValue);
        Log.d("huohuo", "getValuePackage:" + BytesFormatter.toHexString(data));
        BlePacket requestPackage = new BlePacket(data);
        return requestPackage;
    }

    private BlePacket buildStringPackage(Object dpValue) {
        byte[] asc = StringCodec.encodeString(String.valueOf(dpValue));
        Log.d("huohuo", "getStringPackage:" + BytesFormatter.toHexString(asc));
        return new BlePacket(asc);
    }

    private BlePacket buildBoolPackage(Object dpValue) {
        BlePacket requestPackage = new BlePacket(1);
        // One byte: true gives 1 and false gives 0; a non-Boolean value throws ClassCastException.
        requestPackage.getData()[0] = (byte) ((boolean) dpValue ? 1 : 0);
        return requestPackage;
    }

    /**
     * Sends the value's position in the schema range as one byte; e.g. range ["low","mid","high"]
     * with "mid" gives byte 1. A value not in the range gives indexOf -1, sent as 0xFF.
     */
    private BlePacket buildEnumPackage(SchemaBean curSchema, Object dpValue) {
        EnumSchemaExBean enumSchemaBean = JSONObject.parseObject(curSchema.getProperty(), EnumSchemaExBean.class);
        ArrayList<Object> rangList = new ArrayList<>();
        rangList.addAll(enumSchemaBean.getRange());
        int index = rangList.indexOf(dpValue);
        BlePacket requestPackage = new BlePacket(1);
        requestPackage.getData()[0] = (byte) index;
        return requestPackage;
    }

    private int[] toIntArray(List<Integer> src) {
        int[] des = new int[src.size()];
        for (int i = 0; i < des.length; i++) {
            des[i] = src.get(i);
        }
        return des;
    }

    /**
     * Written right after discovery in step 3; the device replies with its info, parsed into
     * BLEDevInfoBean in onCharacteristicChanged.
     */
    private void sendInitData() {
        byte[] data = BLEJniLib.getInstance().buildInitData();
        sendData(data);
    }

    /**
     * Needs mBluetoothGattCharacteristic from discovery; the write completes asynchronously and
     * reports back through onCharacteristicWrite.
     */
    private void sendData(byte[] data) {
        Log.d("huohuo", "sendData:" + BytesFormatter.toHexString(data));
        mBluetoothGattCharacteristic.setValue(data);
        BleManager.getInstance(StencilApp.context).writeCharacteristic(mLinkModel.getAddress(), mBluetoothGattCharacteristic);
    }

    /**
     * Handles the connect result: a failure ends the config with code 81, and success starts
     * service discovery under a fresh timeout.
     */
    private void onConnectStatus(int status) {
        cancelTimeout();
        if (status != BluetoothGatt.GATT_SUCCESS) {
            onConfigFailed("81", "connect status ill " + status);
        } else {
            // Step 0 is accepted as well as 1, so a connect result still moves on after the step
            // was reset.
            if (mConfigStatus == 1 || mConfigStatus == 0) {
                startTimeout();
                BleManager.getInstance(StencilApp.context).discoverServices(mLinkModel.getAddress());
                mConfigStatus = 2;
            } else {
                onStatusMismatch(1, mConfigStatus);
            }
        }
    }

    /**
     * Handles the discovery result: picks the characteristics, then writes init data in step 3, or
     * fails with 91 or 101.
     */
    private void onDiscoverStatus(int status) {
        cancelTimeout();
        if (status != BluetoothGatt.GATT_SUCCESS) {
            onConfigFailed("91", "discover status ill " + status);
        } else {
            if (mConfigStatus == 2) {
                discoverCharacteristics();
                if (mBluetoothGattCharacteristic != null) {
                    mConfigStatus = 3;
                    startTimeout();
                    sendInitData();
                } else {
                    onConfigFailed("101", "WriteCharacteristic get a null.");
                }
            } else {
                onStatusMismatch(2, mConfigStatus);
            }
        }
    }

    /**
     * Local message codes, distinct from the 1011 to 1017 codes and from the 0, 2 and 3 messages.
     */
    private static final int MSG_TIME_OUT = 1018;
    private static final int MSG_SEND_UNBIND = 1019;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Disconnect: stops the timeout, resets the step through notifyConfigDisconnected and,
            // when a uuid is known, sends a link event with false.
            case 0:
                Log.e("huohuo", "link manager STATE_DISCONNECTED.." + this);
                cancelTimeout();
                notifyConfigDisconnected();
                if (!TextUtils.isEmpty(mLinkModel.getUuid())) {
                    EventSender.bleLinkSent(mLinkModel.getUuid(), false);
                }
                break;
            case 2:
                // connect result
                onConnectStatus((int) msg.obj);
                break;
            case 3:
                // service discovery result
                onDiscoverStatus((int) msg.obj);
                break;
            // Device info arrived: a first config registers with the device's auth key, and
            // otherwise the link pairs, but only from step 3.
            case MSG_GET_BLE_DEV_INFO_OVER:
                Log.d("huohuo", "获取设备信息成功... isFirstConfig " + mLinkModel.isFirstConfig());
                cancelTimeout();
                if (mLinkModel.isFirstConfig()) {
                    //注册
                    Log.d("huohuo", "去注册 register...");
                    // The timeout was cancelled above and is not restarted for the register call.
                    mLinkModel.register(mBLEDevInfoBean.getAuthKeyString());
                } else {
                    //配对
                    Log.d("huohuo", "去配对 pair...");
                    if (mConfigStatus == 3) {
                        cancelTimeout();
                        startTimeout();
                        sendPairRequest();
                    } else {
                        onStatusMismatch(3, mConfigStatus);
                    }
                }
                break;
            // Both codes carry a failed Result, which ends the config with its error code and
            // message.
            case MSG_GET_AUTH_KEY_OVER:
            case MSG_ACTIVE_OVER:
                onResultError((Result) msg.obj);
                break;
            case MSG_REGISTER_OVER:
                //激活
                Log.d("huohuo", "去激活 active...");
                // Activation uses the device info parsed from the device.
                mLinkModel.active(mBLEDevInfoBean);
                break;
            // After activation the login key is written, which moves the link to step 6.
            case MSG_ACTIVE_SUCCESS:
                Log.d("huohuo", "设置密码...");
                cancelTimeout();
                startTimeout();
                sendLoginKey();
                break;
            // Reset result from the device, with its code in arg1; 0 means success. The callback
            // is used once and then cleared.
            case MSG_SECRET_SUCCESS:
                cancelTimeout();
                if (msg.arg1 == 0) {
                    if (mResetCallback != null) {
                        mResetCallback.onSuccess();
                    }
                    Log.d("huohuo", "MSG_UNBIND_SUCC ... call disconnect....");
                } else {
                    Log.e("huohuo", "reset fail..");
                    if (mResetCallback != null) {
                        mResetCallback.onError("", "reset fail" + msg.arg1 + "");
                    }
                }
                mResetCallback = null;
                break;
            case MSG_TIME_OUT:
                onConfigFailed("111", "time out");
                break;
            // Fires 1 s after reset to drop the connection.
            case MSG_SEND_UNBIND:
                cancelTimeout();
                BleManager.getInstance(StencilApp.context).disconnect(mLinkModel.getAddress());
                break;
            // Pair succeeded: the connection listener gets the virtual id first, then every config
            // listener is told.
            case MSG_CONFIG_SUCC:
                cancelTimeout();
                if (mOnBLEConnectionListener != null) {
                    mOnBLEConnectionListener.onConnectionSuccess(mLinkModel.getVirtualId());
                }
                notifyConfigSuccess();
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    /**
     * Sets step 4 before building; without device info the config fails with 151, because the AES
     * key cannot be derived.
     */
    private void sendPairRequest() {
        Log.d("huohuo", "pairRequest..");
        mConfigStatus = 4;
        if (mBLEDevInfoBean != null) {
            mSendPackages = BLEJniLib.getInstance().buildPairPackages(mLinkModel.getPairId(), mLinkModel.getLoginKey(), mLinkModel.getAesKey(mBLEDevInfoBean.getRandom()));
            sendNextPackage(false);
        } else {
            onConfigFailed("151", "pairRequest,mBLEDevInfoBean is null.");
        }
    }

    /**
     * Login key packets are built without the AES key, unlike pair and dp packets.
     */
    private void sendLoginKey() {
        mConfigStatus = 6;
        mSendPackages = BLEJniLib.getInstance().buildLoginKeyPackages(mLinkModel.getLoginKey());
        sendNextPackage(false);
    }

    /**
     * Maps each reported dp id, as a string, to its value, e.g. dp 1 true gives {"1":true}; enum
     * dps (type 4) are resolved through the device schema, and null values are left out.
     */
    private void reportDps(DataPointGroup dpResponseBean) {
        DeviceBean deviceBean = TuyaUser.getDeviceInstance().getDev(mLinkModel.getUuid());
        Map<String, SchemaBean> schemaBeanMap = deviceBean.getSchemaMap();
        Map<String, Object> dps = new HashMap<>();
        List<DataPoint> dpList = dpResponseBean.getDataPoints();
        for (DataPoint dpBean : dpList) {
            Object value;
            // enum values are resolved through the schema
            if (dpBean.getDpType() == 4) {
                value = dpBean.parseValue(schemaBeanMap.get(String.valueOf(dpBean.getDpId())));
            } else {
                value = dpBean.getValue();
            }
            if (value != null) {
                dps.put(String.valueOf(dpBean.getDpId()), value);
            }
        }
        String jsonString = new org.json.JSONObject(dps).toString();
        if (!TextUtils.isEmpty(jsonString) && mOnBLENotifyListener != null) {
            Log.d("huohuo", "call back pannel dps " + jsonString);
            mOnBLENotifyListener.onDpReport(jsonString);
        } else {
            Log.e("huohuo", "notifyDpStatusReport parse fault.");
        }
    }

    /**
     * Implemented by the side that shows dp state and sends commands.
     */
    public interface OnBLENotifyListener {

        void onDpReport(String dps);

        void onSendSuccess();
    }

    /**
     * GATT callbacks for this link; the base class takes mHandler, and the connection state and
     * discovery results reach handleMessage as messages 0, 2 and 3.
     */
    class BleGattCallback extends BaseConnectCallback {

        public BleGattCallback() {
            super(mHandler);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        }

        /**
         * Incoming data may span several notifications; parsePackage returns null until a whole
         * package is assembled.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Object ret = null;
            byte[] aseKey = null;
            if (mBLEDevInfoBean != null) {
                // Before device info exists the key stays null, so the device info package itself
                // is parsed without a key.
                aseKey = mLinkModel.getAesKey(mBLEDevInfoBean.getRandom());
            }
            ret = BLEJniLib.getInstance().parsePackage(characteristic.getValue(), aseKey);
            if (ret != null) {// 该包数据解析完毕
                Log.d("huohuo", "onCharacteristicChanged  .... ret " + ret.toString());
                int type = -1;
                int normalRet = -1;
                // Maps each result to a type code: device info is 0, version info uses its major
                // as the type and its minor as the result, a dp group uses its count as the type,
                // and a frame uses its own type.
                if (ret instanceof BLEDevInfoBean) {
                    type = 0;
                } else if (ret instanceof VersionInfo) {
                    type = ((VersionInfo) ret).getMajor();
                    normalRet = ((VersionInfo) ret).getMinor();
                } else if (ret instanceof DataPointGroup) {
                    type = ((DataPointGroup) ret).getCount();
                } else if (ret instanceof Frame) {
                    type = ((Frame) ret).getType();
                    // A frame's result code is its decrypted payload read as a decimal number,
                    // e.g. "0" gives 0; an empty decryption result gives -1.
                    String aseRet = AesHexCipher.decrypt(((Frame) ret).getPayload(), aseKey);
                    if (TextUtils.isEmpty(aseRet)) {
                        normalRet = -1;
                    } else {
                        normalRet = Integer.valueOf(aseRet);
                    }
                }
                Log.d("huohuo", "type  " + type + "  normalRet " + normalRet);
                switch (type) {
                    case 3: // dp report
                        reportDps((DataPointGroup) ret);
                        break;
                    case 1: // pair result
                        cancelTimeout();
                        // Pair result 0 in step 4 posts the success message and marks the link as
                        // step 5.
                        if (normalRet == 0) {
                            if (mConfigStatus == 4) {
                                mHandler.sendEmptyMessage(MSG_CONFIG_SUCC);
                                mConfigStatus = 5;
                            } else {
                                onStatusMismatch(4, mConfigStatus);
                            }
                        } else {
                            onConfigFailed("141", "pair error," + normalRet);
                        }
                        break;
                    case 5: // login key result
                        cancelTimeout();
                        if (normalRet == 0) {
                            // Login key accepted in step 6, so the link goes on to pair.
                            if (mConfigStatus == 6) {
                                startTimeout();
                                sendPairRequest();
                            } else {
                                onStatusMismatch(6, mConfigStatus);
                            }
                        } else {
                            onConfigFailed("131", "login key set error," + normalRet);
                        }
                        break;
                    case 2: // command result
                        if (normalRet == 0) {
                            Log.d("huohuo", "下发指令成功");
                            if (mOnBLENotifyListener != null) {
                                mOnBLENotifyListener.onSendSuccess();
                            }
                        }
                        break;
                    case 6: // reset result
                        // Passes the reset result code to the handler in arg1.
                        mHandler.sendMessage(MessageUtil.obtainMessageWithArg(MSG_SECRET_SUCCESS, normalRet));
                        break;
                    case 0: // device info
                        // Stored before the message is posted, so later key derivations can use
                        // its random value.
                        mBLEDevInfoBean = (BLEDevInfoBean) ret;
                        mLinkModel.setDevInfo(mBLEDevInfoBean);
                        mHandler.sendEmptyMessage(MSG_GET_BLE_DEV_INFO_OVER);
                        break;
                }
            } else {
                Log.d("huohuo", "onCharacteristicChanged  .... wait for next package.");
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.d("huohuo", "onCharacteristicWrite status " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (!sendNextPackage(true)) {
                    if (mSendDpsCallback != null) {
                        mSendDpsCallback.onSuccess();
                        mSendDpsCallback = null;
                    }
                }
            } else {
                if (mSendDpsCallback != null) {
                    mSendDpsCallback.onError("0", "onCharacteristicWrite " + status);
                    mSendDpsCallback = null;
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

        }
    }

    /**
     * Scans every service: the last writable characteristic found becomes the write target, and
     * notifications are turned on for each notifying characteristic.
     */
    private void discoverCharacteristics() {
        List<BluetoothGattService> gattServices = BleManager.getInstance(StencilApp.context).getServices(mLinkModel.getAddress());
        // Loops through available GATT Services.
        for (BluetoothGattService gattService : gattServices) {

            List<BluetoothGattCharacteristic> gattCharacteristics =
                    gattService.getCharacteristics();
            Log.i("huohuo", "onServicesDiscovered UUID: " + gattService.getUuid().toString());
            // Loops through available Characteristics.
            for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                int charaProp = gattCharacteristic.getProperties();
                Log.i("huohuo", "Found Characteristic: " + gattCharacteristic.getUuid().toString());
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                    mBluetoothGattCharacteristic = gattCharacteristic;
                }
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    BleManager.getInstance(StencilApp.context).setCharacteristicNotification(mLinkModel.getAddress(), gattCharacteristic, true);
                }
            }
        }
    }

    /**
     * Writes the head of the queue and returns true, or returns false when the queue is empty;
     * isWriteOver only quiets the empty-queue log. E.g. with 3 packets, sendDps writes the first,
     * the next two go out from successive write callbacks, and the fourth callback finds the queue
     * empty.
     */
    private boolean sendNextPackage(boolean isWriteOver) {
        boolean ret = false;
        if ((mSendPackages != null) && !mSendPackages.isEmpty()) {
            BlePacket requestPackage = mSendPackages.get(0);
            Log.d("huohuo", "sendARequestPackage package count = " + mSendPackages.size() + "  this " + this + " isWriteOver " + isWriteOver);
            sendData(requestPackage.getData());
            // Removed right after the write is started, before it is acknowledged, so the queue
            // holds only packets not yet sent.
            mSendPackages.remove(requestPackage);
            Log.d("huohuo", "send over " + mSendPackages.size());
            ret = true;
        } else {
            if (!isWriteOver) {
                Log.d("huohuo", "sendARequestPackage ,but list is null.");
            }
        }
        return ret;
    }

    public interface OnBLEConfigListener {

        void onConfigFailed(String uuid, String devName, String errorCode, String errorMsg);

        void onConfigDisconnected(String uuid, String devName, String virtualId);

        void onConfigSuccess(String uuid, String devName);
    }

    /**
     * Ignores null and listeners already registered.
     */
    public void addConfigListener(OnBLEConfigListener onBLEConfigListener) {
        Log.e("huohuo", "registerOnBLEConfigListener ~~~~~" + onBLEConfigListener);
        if (onBLEConfigListener != null && !mOnBleConfigListeners.contains(onBLEConfigListener)) {
            mOnBleConfigListeners.add(onBLEConfigListener);
        }
    }

    public void clearConfigListeners() {
        mOnBleConfigListeners.clear();
    }

    public void removeConfigListener(OnBLEConfigListener onBLEConfigListener) {
        if (onBLEConfigListener != null) {
            mOnBleConfigListeners.remove(onBLEConfigListener);
        }
    }

    /**
     * Replaces every config listener with this one.
     */
    public void setOnBLEConfigListener(OnBLEConfigListener onBLEConfigListener) {
        clearConfigListeners();
        addConfigListener(onBLEConfigListener);
    }

    /**
     * Callback told how the next {@link #stop()} ends.
     */
    public void setControlCallback(IControlCallback controlCallback) {
        mControlCallback = controlCallback;
    }

    /**
     * Stops this link: drops the pending timeout and queued packets, ends the link with the device
     * and tells the control callback set before, if any.
     */
    public void stop() {
        cancelTimeout();
        // Also drops a pending reset disconnect, so it cannot fire after stop.
        mHandler.removeMessages(MSG_SEND_UNBIND);
        if (mSendPackages != null) {
            mSendPackages.clear();
        }
        mConfigStatus = 0;
        BleManager.getInstance(StencilApp.context).disconnect(mLinkModel.getAddress());
        // Close comes after disconnect and releases the GATT client for this address.
        BleManager.getInstance(StencilApp.context).close(mLinkModel.getAddress());
        if (mControlCallback != null) {
            mControlCallback.onSuccess();
            mControlCallback = null;
        }
    }

    /**
     * These codes are never sent from this class; they arrive on mHandler, which the link model
     * receives at construction.
     */
    private static final int MSG_ACTIVE_SUCCESS = 1015;
    private static final int MSG_GET_BLE_DEV_INFO_OVER = 1011;
    private static final int MSG_REGISTER_OVER = 1013;
    private static final int MSG_GET_AUTH_KEY_OVER = 1014;
    private static final int MSG_ACTIVE_OVER = 1016;
    private static final int MSG_SECRET_SUCCESS = 1017;
    private static final int MSG_CONFIG_SUCC = 1012;

    /**
     * Told the virtual id on a pair success, before the config listeners are told.
     */
    OnBLEConnectionListener mOnBLEConnectionListener;

    public interface OnBLEConnectionListener {
        void onConnectionSuccess(String gatt);
    }
}
