/*
 * Builds a Bundle describing one device for a panel screen. The constructor reads two values from
 * the launching activity's intent: whether the device is virtual, and its BLE address.
 * buildDeviceInfo looks up the device and gateway wrappers, by deviceId, from either the virtual
 * cache or the device SDK. It flattens their fields, schema, datapoint values, UI config and panel
 * config into nested Bundles through three helper builders. Network type and a universal-panel
 * preference are added in every case, and the result is wrapped under the key devInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.ble.BLEPresenter;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.device.bean.DevBean;
import com.tuya.smart.android.device.bean.DevWrapperBean;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.mvp.presenter.BasePresenter;

import java.util.Map;

public class DeviceInfoPresenter extends BasePresenter {
    private String deviceId;
    private final Context context;
    private String bleAddress;
    private boolean isVirtualDevice;

    public DeviceInfoPresenter(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;

        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent intent = ((Activity) context).getIntent();
        String isVDevice = intent.getStringExtra("isVDevice");
        // The device is virtual only when the extra is "1"; a missing extra gives false.
        isVirtualDevice = TextUtils.equals("1", isVDevice);
        bleAddress = intent.getStringExtra("ble_address");
    }

    /**
     * If either lookup returns null, devInfo holds only networkType and isUniversalPanel. Both
     * lookups pass deviceId for the device id and the gateway id alike.
     */
    public Bundle buildDeviceInfo() {
        Bundle devInfo = new Bundle();
        DevWrapperBean dev;
        GwWrapperBean gw;
        if (isVirtualDevice) {
            dev = GwDeviceCache.getInstance().getDevWrapper(deviceId, deviceId);
            gw = GwDeviceCache.getInstance().getGwWrapper(deviceId);
        } else {
            dev = SyteNoDevice.getInstance().getDev(deviceId, deviceId);
            gw = SyteNoDevice.getInstance().getGw(deviceId);
        }
        if (dev != null && gw != null) {
            DevBean devBean = dev.getDevBean();
            devInfo.putBundle("schema", buildSchemaBundle(dev.getSchemaMap()));
            // For ability 5, online state comes from BLEPresenter's connection check on the
            // intent's address. Otherwise the device and its gateway must both report online.
            if (devBean.getAbility() == 5) {
                devInfo.putBoolean("isOnline", BLEPresenter.getInstance().isDeviceConnectedByAddress(bleAddress));
            } else {
                devInfo.putBoolean("isOnline", devBean.getIsOnline() && gw.isOnline());
            }
            devInfo.putInt("ability", devBean.getAbility());
            devInfo.putString("icon", devBean.getIcon());
            devInfo.putString("devId", devBean.getDevId());
            devInfo.putString("gwId", gw.getGwId());
            devInfo.putBundle("dps", buildDpsBundle(dev.getDps()));
            // The name is taken from the gateway bean, not the device bean.
            devInfo.putString("name", gw.getGwBean().getName());
            devInfo.putString("ui", devBean.getUi());
            devInfo.putString("verSw", devBean.getVerSw());
            devInfo.putBoolean("isShare", gw.getGwBean().getIsShare());
            devInfo.putBundle("uiConfig", buildDpsBundle(devBean.getUiConfig()));
            devInfo.putBoolean("isVDevice", isVirtualDevice);
            // uiId is the part of ui before the first underscore, so "abc_1.0" gives "abc". A ui
            // value with no underscore is used whole.
            devInfo.putString("uiId", devBean.getUi().split("_")[0]);
            devInfo.putString("bv", gw.getGwBean().getBv());
            devInfo.putString("uiPhase", devBean.getUiPhase());
            devInfo.putString("productId", devBean.getProductId());
            devInfo.putBundle("panelConfig", buildPanelConfigBundle(devBean.getPanelConfig()));
        }
        //当前的网络类型
        String networkType = AppUtil.getNetworkType(deviceId);
        devInfo.putString("networkType", networkType);
        // The preference key is the prefix followed by deviceId, and it defaults to false.
        boolean check = SharedPrefs.getBoolean("tyrct_universal_panel" + deviceId, false);
        devInfo.putBoolean("isUniversalPanel", check);
        Bundle bun = new Bundle();
        bun.putBundle("devInfo", devInfo);
        return bun;
    }

    /**
     * Produces one sub-bundle per schema entry, keyed by the map key. passive is only stored when
     * it is non-null, so a missing key marks an unset value.
     */
    private Bundle buildSchemaBundle(Map<String, SchemaBean> maps) {
        Bundle schemaBun = new Bundle();
        for (Map.Entry<String, SchemaBean> item : maps.entrySet()) {
            String key = item.getKey();
            SchemaBean value = item.getValue();
            Bundle temp = new Bundle();
            temp.putString("id", value.getId());
            temp.putString("code", value.getCode());
            temp.putString("name", value.getName());
            temp.putString("mode", value.getMode());
            temp.putString("type", value.getType());
            temp.putString("iconname", value.getIconname());
            temp.putString("schemaType", value.getSchemaType());
            if (value.getPassive() != null) {
                temp.putBoolean("passive", value.getPassive());
            }
            temp.putString("property", value.getProperty());
            schemaBun.putBundle(key, temp);
        }
        return schemaBun;
    }

    /**
     * Copies only String, Number and Boolean values. Integer stays an int, while any other Number
     * becomes a double, so a Long 5 is stored as 5.0. Null values and values of any other type are
     * dropped. Used for both dps and uiConfig.
     */
    private Bundle buildDpsBundle(Map<String, Object> maps) {
        Bundle dpsBun = new Bundle();
        for (Map.Entry<String, Object> item : maps.entrySet()) {
            String key = item.getKey();
            Object value = item.getValue();
            if (value != null) {
                if (value instanceof String) {
                    dpsBun.putString(key, (String) value);
                } else if (value instanceof Number) {
                    if (value instanceof Integer) {
                        dpsBun.putInt(key, (int) value);
                    } else {
                        dpsBun.putDouble(key, ((Number) value).doubleValue());
                    }
                } else if (value instanceof Boolean) {
                    dpsBun.putBoolean(key, (boolean) value);
                }
            }
        }
        return dpsBun;
    }

    /**
     * Each value is stored as fastjson JSON text, so true becomes "true" and a string keeps its
     * quotes. A null value becomes an empty string, and a null map gives an empty bundle.
     */
    private Bundle buildPanelConfigBundle(Map<String, Object> maps) {
        Bundle bundle = new Bundle();
        if (maps!=null) {
            for (Map.Entry<String, Object> item : maps.entrySet()) {
                String key = item.getKey();
                Object value = item.getValue();
                bundle.putString(key, value==null?"":JSONObject.toJSONString(value));
            }
        }
        return bundle;
    }
}
