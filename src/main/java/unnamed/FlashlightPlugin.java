/*
 * Turns the camera torch on and off through the camera2 CameraManager, which needs API 23. toggle
 * works out the wanted state from the message or from the torchOn field. It then picks the first
 * camera that reports a flash, sets that camera's torch and answers the resulting state. torchOn
 * records only what this plugin last set, not the device's real torch state.
 */
package unnamed;

import a.does.not.Exists0;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import com.ali.fixHelper;

public class FlashlightPlugin extends WebPlugin {

    static {
        // bind this class's native methods through the hot-fix helper
        fixHelper.fixfunc(new int[]{25852, 25853, 25854});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /** Whether this plugin turned the torch on. */
    private boolean torchOn;

    public FlashlightPlugin() {}

    /**
     * toggle takes the callback first and the message second, the reverse of execute's order.
     * The message's "on" sets the torch; without it the torch is switched over. Answers {"on": state}.
     */
    @TargetApi(23)
    public void toggle(CallBackContext callbackContext, String message) {
        // By default the remembered state flips; the first call turns false into true.
        boolean on = !torchOn;
        if (!TextUtils.isEmpty(message)) {
            // {"on":false} forces the torch off, while {} or {"on":null} keeps the flip.
            Boolean wanted = JSONObject.parseObject(message).getBoolean("on");
            if (wanted != null) {
                on = wanted;
            }
        }
        // Systems older than API 23 have no setTorchMode, so the call is answered NO_HANDLER.
        if (Build.VERSION.SDK_INT < 23) {
            callbackContext.sendPluginResult(PluginResult.NO_HANDLER);
            return;
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String torchCamera = null;
            // The first camera with a flash wins, in the order getCameraIdList gives.
            for (String id : manager.getCameraIdList()) {
                Boolean hasFlash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(hasFlash)) {
                    torchCamera = id;
                    break;
                }
            }
            if (torchCamera == null) {
                callbackContext.sendPluginResult(PluginResult.FAILURE);
                return;
            }
            manager.setTorchMode(torchCamera, on);
            // Updated only after setTorchMode returns, so a failure keeps the old state.
            torchOn = on;
        } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
            LogUtil.error("FlashlightPlugin", "torch: " + e);
            // Each of the three caught exceptions is answered NO_PERMISSION, not only the security
            // one.
            callbackContext.sendPluginResult(PluginResult.NO_PERMISSION);
            return;
        }
        PluginResult result = new PluginResult();
        // The state is sent as a string, for example {"on":"true"}.
        result.setKeyValue("on", String.valueOf(torchOn));
        callbackContext.sendPluginResult(result);
    }

    @Override
    public boolean execute(String action, String data, CallBackContext callbackContext) {
        if ("toggle".equals(action)) {
            toggle(callbackContext, data);
            return true;
        }
        return false;
    }
}
