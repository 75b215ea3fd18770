package com.tuya.smart.android.hardware;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.api.IHardwareCheckCallback;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.model.IControlModel;
import com.tuya.smart.android.hardware.model.ITransferModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton. Obtain it only through getInstance().
 */
public class SyteNoHardwareManager {
    private ITransferModel mTransferModel;
    private IControlModel mControlModel;
    private static SyteNoHardwareManager sInstance;

    static {
        fixHelper.fixfunc(new int[]{10895, 10896, 10897, 10898, 10899, 10900, 10901, 10902, 10903, 10904, 10905, 10906});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Synchronized so that concurrent first calls still create just one instance. The first call
     * also runs checkServiceAndStart() through the constructor.
     */
    public static synchronized SyteNoHardwareManager getInstance() {
        if (sInstance == null) {
            sInstance = new SyteNoHardwareManager();
        }
        return sInstance;
    }

    /**
     * Private, so getInstance() stays the only way to get an instance.
     */
    private SyteNoHardwareManager() {
        checkServiceAndStart();
    }

    public native void onDestroy();

    public native void checkServiceAndStart();

    /**
     * Returns a SyteNoHardwareManager so further calls can be chained after it.
     */
    public native SyteNoHardwareManager setFilter(IHardwareCheckCallback filter);

    public native List<HgwBean> queryDevList();

    public native HgwBean getDevById(String devId);

    public native boolean active(String uid, String token, String[] devIdList);

    public native boolean configAp(String ssid, String pwd, String token);

    public native boolean queryDp(String devId);

    public native boolean controlDevice(String devId, String dpValue, HashMap<String, Object> snMap);

    public native boolean control(String uid, String devId, String localKey, Map<String, Object> dpsMap);

    public native void removeDevice(String devId);
}
