/*
 * Issues the device.scan cloud call. scanDevice builds a request that needs a session and carries
 * the two codes as post data. The inherited Business.asyncRequest then delivers the parsed
 * CommonDeviceBean, or the failure, to the listener.
 */
package unnamed;

import com.syteno.stencil.bean.CommonDeviceBean;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;

/**
 * Cloud requests for app-level configuration of devices, made by the app's models (DeviceScanModel
 * looks a device up by the code a QR scan or the user gave).
 */
public class ConfigModel extends Business {

    /**
     * Looks up (and activates) the device with a uuid and key read from its QR code.
     */
    public static final String API_SCAN_DEVICE = "device.scan";

    public ConfigModel() {
    }

    /**
     * The listener gets the device as a CommonDeviceBean.
     */
    public void scanDevice(String uuid, String localKey, Business.ResultListener<CommonDeviceBean> listener) {
        ApiParams params = new ApiParams(API_SCAN_DEVICE, "1.0");
        params.setSessionRequire(true);
        // The codes are posted as given; nothing here checks them for null or empty.
        params.putPostData("uuid", uuid);
        params.putPostData("localKey", localKey);
        asyncRequest(params, CommonDeviceBean.class, listener);
    }
}
