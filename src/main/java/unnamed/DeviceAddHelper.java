/*
 * Two stateless helpers for adding devices. isApMode compares the current Wi-Fi name with
 * AP_SSID_PREFIX. toDeviceList turns the activator's list of results into display rows through
 * toFacade.
 */
package unnamed;

import android.app.Activity;

import com.syteno.stencil.bean.DevConfigFacadeBean;
import com.tuya.smart.android.device.api.response.DevResp;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.utils.WiFiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the add-device screens.
 */
public class DeviceAddHelper {

    /**
     * True when the phone is connected to a device's own hotspot (the device is in AP mode) rather
     * than to the home network.
     */
    public static boolean isApMode(Activity activity) {
        String ssid = WiFiUtil.getCurrentSSID(activity);
        // The comparison is case-sensitive, and a null SSID (no Wi-Fi) counts as not in AP mode.
        return ssid != null && ssid.startsWith(AP_SSID_PREFIX);
    }

    /**
     * Start of the network name a device in AP mode serves.
     */
    public static final String AP_SSID_PREFIX = "SmartDevice-";

    /**
     * One row of the "devices added" list per activated device, in the order given; entries that
     * are not GwDevResp are skipped.
     */
    public static List<DevConfigFacadeBean> toDeviceList(List devices) {
        List<DevConfigFacadeBean> rows = new ArrayList<>();
        // A null list gives an empty, modifiable list rather than null, so callers can add to it.
        if (devices == null) {
            return rows;
        }
        // Null entries fail the instanceof test and are skipped as well.
        for (Object item : devices) {
            if (item instanceof GwDevResp) {
                rows.add(toFacade((GwDevResp) item));
            }
        }
        return rows;
    }

    /**
     * The row names the gateway's first device when it reports one (that is the device renamed and
     * shared from the row), else the gateway itself.
     */
    private static DevConfigFacadeBean toFacade(GwDevResp dev) {
        DevConfigFacadeBean bean = new DevConfigFacadeBean();
        List<DevResp> subDevices = dev.getDevices();
        // E.g. a gateway reporting devices [A, B] gives a row with devId A and the gateway's gwId.
        // An empty list or a null first entry falls back to the gateway id for both.
        if (subDevices != null && !subDevices.isEmpty() && subDevices.get(0) != null) {
            bean.setDevId(subDevices.get(0).getDevId());
        } else {
            bean.setDevId(dev.getGwId());
        }
        bean.setGwId(dev.getGwId());
        bean.setName(dev.getName());
        bean.setIconUrl(dev.getIconUrl());
        return bean;
    }
}
