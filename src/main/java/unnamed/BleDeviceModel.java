package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.ble.BLEPresenter;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.model.addDevice.IBLEModel;

import java.util.List;

public class BleDeviceModel extends BaseModel implements IBLEModel {

    private List<BleDeviceInfo> bleDevices;

    private BleCache bleModel;

    private BLEPresenter.OnBLEScanListener scanListener;

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{21260, 21261, 21262, 21263, 21264, 21265});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Returns the field itself as a raw List, not a copy. Changes through it alter the model's
     * list.
     */
    static List access$3200(BleDeviceModel model) {
        return model.bleDevices;
    }

    /**
     * This accessor and access$3400 return the same inherited mHandler.
     */
    static SafeHandler access$3300(BleDeviceModel model) {
        return model.mHandler;
    }

    static SafeHandler access$3400(BleDeviceModel model) {
        return model.mHandler;
    }

    public BleDeviceModel(Context context, SafeHandler handler) {
        // The constructor sets no fields, so bleDevices, bleModel and scanListener start null.
        super(context, handler);
    }

    @Override
    public native void startScan();

    @Override
    public native void addDevice(BleDeviceInfo bleDevice);

    public native void bindDevice(BleDeviceInfo device);

    @Override
    public native List<BleDeviceInfo> getDeviceList();

    @Override
    public native void onDestroy();

}
