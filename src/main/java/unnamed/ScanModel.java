/*
 * MVP model for scan results. verifyScan reads only the parsed query parameters, never the url
 * itself. For a gateway id or a device-type scheme, it posts the matching event on TuyaSdk's event
 * bus and reports the scan as handled.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syteno.stencil.bean.CommonDeviceBean;
import com.syteno.stencil.bean.DeviceTypeBean;
import com.syteno.stencil.bean.DeviceTypeBeanWrapper;
import com.syteno.stencil.event.type.AddDeviceEventModel;
import com.syteno.stencil.event.type.DeviceTypeEventModel;
import com.syteno.stencil.model.scan.IScanModel;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.Map;

/**
 * Handles the QR codes that add a device: a scanned URL naming a device to bind is taken here (the
 * add-device event follows); any other URL is left to the router.
 */
public class ScanModel extends BaseModel implements IScanModel {

    public ScanModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * True when the scanned URL (with its parsed query parameters) is an add-device code and has
     * been handled here.
     */
    @Override
    public boolean verifyScan(String url, Map<String, String> params) {
        if (params == null) {
            return false;
        }
        // a gateway's code: the gateway is to be bound to the account
        String gwId = params.get("gwId");
        // gwId is checked first, so a code carrying both gwId and scheme is treated as a gateway,
        // and the gateway id doubles as the device id. For example, {gwId: "g1", name: "Hub"}
        // posts an AddDeviceEventModel for devId g1 and returns true.
        if (!TextUtils.isEmpty(gwId)) {
            CommonDeviceBean bean = new CommonDeviceBean();
            bean.setDevId(gwId);
            bean.setGwId(gwId);
            bean.setName(params.get("name"));
            TuyaSdk.getEventBus().post(new AddDeviceEventModel(bean));
            return true;
        }
        // a product's code: its device type opens the add flow of that type
        String scheme = params.get("scheme");
        if (!TextUtils.isEmpty(scheme)) {
            DeviceTypeBean type = new DeviceTypeBean();
            type.setScheme(scheme);
            type.setName(params.get("name"));
            TuyaSdk.getEventBus().post(new DeviceTypeEventModel(new DeviceTypeBeanWrapper(type)));
            return true;
        }
        // Reached when params has neither a non-empty gwId nor a non-empty scheme; nothing is
        // posted.
        return false;
    }
}
