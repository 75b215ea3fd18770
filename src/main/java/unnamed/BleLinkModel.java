package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ali.fixHelper;
import com.tuya.ble.IBLILinkManagerModel;
import com.tuya.ble.bean.BLEDevInfoBean;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.nio.charset.StandardCharsets;

/**
 * Link model of one BLE device: its identity, the login key and session key, and the cloud
 * register and active steps of a first configuration (results go to the link manager's handler:
 * 1013 registered, 1014 register failed, 1015 activated, 1016 active failed).
 */
public class BleLinkModel extends BaseModel implements IBLILinkManagerModel {

    BleDeviceInfo deviceInfo;
    private BleCache session;
    private String address;
    private String version;
    private String uuid;
    private String devId;
    private String productId;
    private String localKey;
    private boolean connected;
    private BLEDevInfoBean devInfo;

    private byte[] randomBytes;

    static {
        // Runs once when the class loads, before any constructor or native method here is called.
        // Build.VERSION.SDK_INT is at least 1 on any device, so the branch body never runs.
        fixHelper.fixfunc(new int[]{19028, 19029, 19030, 19031, 19032, 19033, 19034, 19035, 19036, 19037, 19038, 19039,
                19040});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Accessors for the result listeners BleRegisterResultListener and BleActiveResultListener.
     */
    static void resultSuccessOf(BleLinkModel model, int what, Object data) {
        model.resultSuccess(what, data);
    }

    static void resultErrorOf(BleLinkModel model, int what, String errorCode, String errorMsg) {
        model.resultError(what, errorCode, errorMsg);
    }

    static void setDevIdOf(BleLinkModel model, String devId) {
        model.devId = devId;
    }

    static void setLocalKeyOf(BleLinkModel model, String localKey) {
        model.localKey = localKey;
    }

    public BleLinkModel(Context context, BleDeviceInfo deviceInfo, SafeHandler handler) {
        super(context, handler);
        this.deviceInfo = deviceInfo;
    }

    /**
     * Use this form for a device that is already bound, whose cloud device id and login key are
     * known. The three-argument constructor leaves both null (first configuration).
     */
    public BleLinkModel(Context context, BleDeviceInfo deviceInfo, String devId, String localKey, SafeHandler handler) {
        super(context, handler);
        this.deviceInfo = deviceInfo;
        this.devId = devId;
        this.localKey = localKey;
    }

    @Override
    public boolean isFirstConfig() {
        // a device with no cloud id yet is registered and activated before it is paired
        return TextUtils.isEmpty(devId);
    }

    @Override
    public String getVirtualId() {
        return devId;
    }

    @Override
    public void register(String authKey) {
        if (session == null) {
            session = BleCache.getInstance();
        }
        JSONObject postData = new JSONObject();
        postData.put("uuid", getUuid());
        postData.put("productId", deviceInfo.getProductId());
        postData.put("mac", deviceInfo.mac);
        postData.put("authKey", authKey);
        postData.put("version", version);
        session.request(getUuid(), getUuid(), "device.ble.register", "1.0", postData.toJSONString(),
                new BleRegisterResultListener(this));
    }

    @Override
    public void active(BLEDevInfoBean bindTokenBean) {
        if (session == null) {
            session = BleCache.getInstance();
        }
        JSONObject postData = new JSONObject();
        postData.put("uuid", getUuid());
        postData.put("authKey", bindTokenBean == null ? null : bindTokenBean.getAuthKeyString());
        session.request(devId, devId, "device.ble.active", "1.0", postData.toJSONString(),
                new BleActiveResultListener(this));
    }

    @Override
    public byte[] getAesKey(byte[] random) {
        // session key: the first 16 bytes of MD5(login key | random of the device info)
        try {
            java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
            md5.update((localKey == null ? "" : localKey).getBytes(StandardCharsets.US_ASCII));
            if (random != null) {
                md5.update(random);
            }
            return md5.digest();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getUuid() {
        if (uuid == null && deviceInfo != null) {
            uuid = deviceInfo.getUuid();
        }
        return uuid;
    }

    @Override
    public void setDevInfo(BLEDevInfoBean dev) {
        devInfo = dev;
        if (dev != null) {
            randomBytes = dev.getRandom();
            version = dev.getVersion();
            if (!TextUtils.isEmpty(dev.getUuid())) {
                uuid = dev.getUuid();
            }
        }
        connected = dev != null;
    }

    @Override
    public String getAddress() {
        if (address == null && deviceInfo != null) {
            address = deviceInfo.getAddress();
        }
        return address;
    }

    @Override
    public String getDevName() {
        DeviceBean bean = devId == null ? null : TuyaUser.getDeviceInstance().getDev(devId);
        if (bean != null && !TextUtils.isEmpty(bean.getName())) {
            return bean.getName();
        }
        if (deviceInfo != null && deviceInfo.getBeacon() != null
                && !TextUtils.isEmpty(deviceInfo.getBeacon().getBluetoothName())) {
            return deviceInfo.getBeacon().getBluetoothName();
        }
        return getUuid();
    }

    @Override
    public String getLoginKey() {
        return localKey;
    }

    @Override
    public String getPairId() {
        return devId;
    }

    @Override
    public void onDestroy() {
        // the business is the app's shared one, so only this model stops
        super.onDestroy();
        connected = false;
    }
}
