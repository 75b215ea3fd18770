package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Status and JSON data sent to the page through CallBackContext; toJsonString gives the text form.
 */
public class PluginResult {

	private int status;

	private JSONObject data;

	public static PluginResult SUCCESS;

	public static PluginResult FAILURE;

	public static PluginResult PARAM_ERR;

	public static PluginResult NO_HANDLER;

	public static PluginResult NO_PERMISSION;

	public static PluginResult CLOSED;

	static {
		// Registers this class's native methods with fixHelper.
		fixHelper.fixfunc(new int[]{28033, 28034, 28035, 28036, 28037, 28038, 28039, 28040, 28041});
		// One shared preset per TY_ status; each is built once when the class loads.
		SUCCESS = new PluginResult("TY_SUCCESS");
		FAILURE = new PluginResult("TY_FAILURE");
		PARAM_ERR = new PluginResult("TY_PARAM_ERR");
		NO_HANDLER = new PluginResult("TY_NO_HANDLER");
		NO_PERMISSION = new PluginResult("TY_NO_PERMISSION");
		CLOSED = new PluginResult("TY_CLOSED");
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * No-argument form; the preset form takes the status string.
	 */
	public PluginResult() {}

	public PluginResult(String message) {}

	public native void setKeepCallback();

	public native void setMessage(String message);

	public native void setKeyValue(String key, String value);

	public native void setResultArray(String key, JSONArray value);

	public native void setResultObject(String key, JSONObject value);

	public native void setResultJson(JSONObject json);

	public native String toJsonString();
}
