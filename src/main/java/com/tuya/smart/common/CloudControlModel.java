package com.tuya.smart.common;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.model.ICloudControlModel;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.model.BaseModel;

import java.util.Map;

public class CloudControlModel extends BaseModel implements ICloudControlModel {
    static {
        // hands the listed methods to their native implementations; the version check never holds
        fixHelper.fixfunc(new int[]{16499, 16500, 16501, 16502, 16503, 16504, 16505, 16506, 16507});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public CloudControlModel(Context context) {
        super(context);
    }

    /**
     * These overloads differ only in the command type. A call whose argument has the static type
     * String binds to the String version; any other type binds to the Object version.
     */
    private native void a(String devId, Object command, IControlCallback callback);

    private native void a(String devId, String command, IControlCallback callback);

    private native void b(String gwId, String devId, String dpId, String value, Map<String, Object> map, IControlCallback callback);

    /**
     * Takes the same parameter list as control and the private b.
     */
    public native void a(String gwId, String devId, String dpId, String value, Map<String, Object> map, IControlCallback callback);

    @Override
    public native void control(String gwId, String devId, String dpId, String value, Map<String, Object> map, IControlCallback callback);

    @Override
    public native void onDestroy();

    /**
     * remove is overloaded for a single id and for an array of ids.
     */
    @Override
    public native void remove(String devid);

    @Override
    public native void remove(String[] devIds);
}
