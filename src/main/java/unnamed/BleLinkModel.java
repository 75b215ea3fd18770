package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.ble.IBLILinkManagerModel;
import com.tuya.ble.bean.BLEDevInfoBean;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;

/**
 * Implements IBLILinkManagerModel entirely with native methods. The Java side only holds the
 * construction arguments and the fields below.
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
    public native boolean isFirstConfig();

    @Override
    public native String getVirtualId();

    @Override
    public native void register(String authKey);

    @Override
    public native void active(BLEDevInfoBean bindTokenBean);

    @Override
    public native byte[] getAesKey(byte[] random);

    @Override
    public native String getUuid();

    @Override
    public native void setDevInfo(BLEDevInfoBean dev);

    @Override
    public native String getAddress();

    @Override
    public native String getDevName();

    @Override
    public native String getLoginKey();

    @Override
    public native String getPairId();

    @Override
    public native void onDestroy();
}
