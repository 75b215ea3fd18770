/*
 * Answer sent back to the page: a JSON object whose "ret" key holds a status such as TY_SUCCESS,
 * plus any keys the plugin adds. A keep-callback flag, read by CallBackContext, decides whether
 * the page's callback stays registered. toJsonString adds TY_SUCCESS when no status was set.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginResult {

	private int status;

	private JSONObject data;

	/**
	 * These constants are shared by every caller, so none of them may be changed through the
	 * setters, or every later answer that uses it changes too.
	 */
	public static PluginResult SUCCESS;

	public static PluginResult FAILURE;

	public static PluginResult PARAM_ERR;

	public static PluginResult NO_HANDLER;

	public static PluginResult NO_PERMISSION;

	public static PluginResult CLOSED;

	static {
		// Registers this class's native methods with fixHelper.
		fixHelper.fixfunc(new int[]{28033, 28034, 28035, 28036, 28037, 28038, 28039, 28040, 28041});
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

	public PluginResult() {
		data = new JSONObject();
	}

	public PluginResult(String message) {
		this();
		try {
			data.put("ret", message);
		} catch (JSONException e) {
			LogUtil.error("PluginResult", e.getMessage());
		}
	}

	/**
	 * Whether the page's callback stays registered for further results (setKeepCallback).
	 */
	boolean isKeepCallback() {
		// 1 is the only value that means keep. The field starts at 0, and nothing here sets it
		// back.
		return status == 1;
	}

	public void setKeepCallback() {
		status = 1;
	}

	public void setMessage(String message) {
		// The message is stored under "msg".
		put("msg", message);
	}

	public void setKeyValue(String key, String value) {
		put(key, value);
	}

	public void setResultArray(String key, JSONArray value) {
		put(key, value);
	}

	public void setResultObject(String key, JSONObject value) {
		put(key, value);
	}

	public void setResultJson(JSONObject json) {
		// The whole answer is replaced; a status set by the constructor stays.
		Object ret = data.opt("ret");
		// Example: a status of TY_FAILURE and json {a:1} give {a:1, ret:TY_FAILURE}; a json that
		// has its own ret keeps it. The object passed in is stored as it is, so later setters
		// change it too.
		data = json == null ? new JSONObject() : json;
		if (ret != null && !data.has("ret")) {
			put("ret", ret);
		}
	}

	/**
	 * The answer as the page reads it; without a status of its own it counts as TY_SUCCESS.
	 */
	public String toJsonString() {
		// A status that is already present is sent unchanged.
		if (data.has("ret")) {
			return data.toString();
		}
		JSONObject out = new JSONObject();
		try {
			// Example: data {path:/p} gives {ret:TY_SUCCESS, path:/p}, built in a new object so
			// data itself stays without a status.
			out.put("ret", "TY_SUCCESS");
			java.util.Iterator<String> keys = data.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				out.put(key, data.get(key));
			}
		} catch (JSONException e) {
			LogUtil.error("PluginResult", e.getMessage());
		}
		return out.toString();
	}

	private void put(String key, Object value) {
		try {
			// Errors are logged, not thrown, so the setters never fail for the caller.
			data.put(key, value);
		} catch (JSONException e) {
			LogUtil.error("PluginResult", e.getMessage());
		}
	}
}
