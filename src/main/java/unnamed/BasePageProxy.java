/*
 * Dispatches plugin actions by name. Only getPageInfo is handled, and it is answered with a
 * one-key result; any other action returns false so the caller can treat it as unhandled.
 */
package unnamed;

import com.tuya.smart.android.common.utils.NetworkUtil;

/**
 * Page plugin of an H5 panel that answers "getPageInfo" with the phone's network: {type: "WIFI"},
 * {type: "GPRS"} or {type: "NONE"}. Subclasses may narrow the answer (PageParamProxy answers
 * "NONE" while the gateway cannot be reached).
 */
public class BasePageProxy extends WebPlugin {

    public BasePageProxy() {
    }

    @Override
    public boolean execute(String action, String params, CallBackContext callbackContext) {
        if ("getPageInfo".equals(action)) {
            getPageInfo(params, callbackContext);
            return true;
        }
        return false;
    }

    public void getPageInfo(String params, CallBackContext callbackContext) {
        PluginResult result = new PluginResult();
        result.setKeyValue("type", getNetworkType());
        callbackContext.sendPluginResult(result);
    }

    /**
     * "WIFI" or "GPRS" for the phone's connection, "NONE" without one (or without a context).
     */
    protected String getNetworkType() {
        // A null type, and any connection type other than WiFi or GPRS, falls through to NONE.
        // Subclasses override this method to change the answer.
        String type = NetworkUtil.getNetConnType(context);
        if (NetworkUtil.CONN_TYPE_WIFI.equals(type)) {
            return "WIFI";
        }
        if (NetworkUtil.CONN_TYPE_GPRS.equals(type)) {
            return "GPRS";
        }
        return "NONE";
    }
}
