/*
 * Answers page calls by action name. Each handled branch sends exactly one result through the
 * callback context and returns true, while an unknown action returns false without sending
 * anything.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * The page's "TYBase" JS API: the basic calls every page may make. PluginRegistrar registers it.
 * <ul>
 * <li>getAppInfo: the app's version, channel and language and the phone's system;</li>
 * <li>isSupported {"name": namespace}: whether a plugin of that name is registered;</li>
 * <li>close: closes the screen showing the page.</li>
 * </ul>
 */
public class BasePlugin extends WebPlugin {

    public BasePlugin() {
    }

    @Override
    public boolean execute(String action, String params, CallBackContext callBackContext) {
        if ("getAppInfo".equals(action)) {
            PluginResult result = new PluginResult();
            result.setKeyValue("os", "Android");
            result.setKeyValue("osSystem", Build.VERSION.RELEASE);
            result.setKeyValue("appVersion", AppContextHolder.appVersion);
            result.setKeyValue("ttid", AppContextHolder.ttid);
            result.setKeyValue("lang", AccountUtil.getLanguage());
            callBackContext.sendPluginResult(result);
            return true;
        }
        if ("isSupported".equals(action)) {
            // Params {"name":"foo"} look up the plugin registered as "foo". Empty params, or a
            // name that is missing or empty, are answered with PARAM_ERR.
            String name = TextUtils.isEmpty(params) ? null : JSONObject.parseObject(params).getString("name");
            if (TextUtils.isEmpty(name)) {
                callBackContext.sendPluginResult(PluginResult.PARAM_ERR);
                return true;
            }
            PluginResult result = new PluginResult();
            // The answer is the string "true" or "false", not a JSON boolean.
            result.setKeyValue("supported", String.valueOf(PluginRegistryStore.getPluginClass(name) != null));
            callBackContext.sendPluginResult(result);
            return true;
        }
        if ("close".equals(action)) {
            // Success is sent before finish so the page still gets its answer. A context that is
            // not an Activity cannot be closed and gets FAILURE.
            if (context instanceof Activity) {
                callBackContext.success();
                ((Activity) context).finish();
            } else {
                callBackContext.sendPluginResult(PluginResult.FAILURE);
            }
            return true;
        }
        return false;
    }
}
