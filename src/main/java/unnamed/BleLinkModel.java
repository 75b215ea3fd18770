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
     * Use this form when address and uuid are already known. The three-argument constructor leaves
     * both null.
     */
    public BleLinkModel(Context context, BleDeviceInfo deviceInfo, String address, String uuid, SafeHandler handler) {
        super(context, handler);
        this.deviceInfo = deviceInfo;
        this.address = address;
        this.uuid = uuid;
    }

    @Override
    public native boolean f();

    @Override
    public native String a();

    @Override
    public native void a(String id);

    @Override
    public native void a(BLEDevInfoBean bindTokenBean);

    @Override
    public native byte[] a(byte[] bytes);

    @Override
    public native String b();

    @Override
    public native void b(BLEDevInfoBean dev);

    @Override
    public native String c();

    @Override
    public native String d();

    @Override
    public native String e();

    @Override
    public native void onDestroy();
}
