package unnamed;

import a.does.not.Exists0;

import android.app.ProgressDialog;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syteno.stencil.R;

import com.ali.fixHelper;

public class ProgressDialogPlugin extends WebPlugin {

	/**
	 * This count is static, so every plugin instance shares it, unlike the per-instance
	 * dialogShowing flag.
	 */
	private static int dialogCount;
	
	private boolean dialogShowing;

	private ProgressDialog dialog;

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{26659, 26660, 26661, 26662, 26663, 26664});
		// Resets dialogCount to 0 after fixfunc has run.
		__clinit__();
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	static void __clinit__() {
		dialogCount = 0;
	}

	public ProgressDialogPlugin() {
	}

	/**
	 * Shows a progress dialog with data's "title" and "message" (else the loading text); with
	 * "max" it counts up to max (update sets "progress").
	 */
	public final void show(String dataString, CallBackContext callbackContext) {
		JSONObject json = TextUtils.isEmpty(dataString) ? new JSONObject() : JSONObject.parseObject(dataString);
		String message = json.getString("message");
		// A dialog not on screen is made anew, as its style is fixed once it has been shown.
		if (dialog == null || !dialogShowing) {
			dialog = new ProgressDialog(context);
		}
		dialog.setTitle(json.getString("title"));
		dialog.setMessage(TextUtils.isEmpty(message) ? context.getString(R.string.loading) : message);
		Integer max = json.getInteger("max");
		dialog.setIndeterminate(max == null);
		if (max != null) {
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dialog.setMax(max);
		}
		dialog.setCancelable(json.getBooleanValue("cancelable"));
		dialog.show();
		if (!dialogShowing) {
			dialogShowing = true;
			dialogCount++;
		}
		callbackContext.success();
	}

	@Override
	public boolean execute(String action, String data,
			CallBackContext callbackContext) {
		if ("show".equals(action)) {
			show(data, callbackContext);
		} else if ("hide".equals(action)) {
			hide(data, callbackContext);
		} else if ("update".equals(action)) {
			update(data, callbackContext);
		} else if ("cancel".equals(action)) {
			cancel(data, callbackContext);
		} else {
			return false;
		}
		return true;
	}

	public final void hide(String data, CallBackContext callbackContext) {
		if (dialog != null) {
			dialog.dismiss();
		}
		closed();
		callbackContext.success();
	}

	/**
	 * Changes the message and/or progress of the dialog on screen.
	 */
	public final void update(String data, CallBackContext callbackContext) {
		if (dialog == null || !dialogShowing) {
			callbackContext.sendPluginResult(PluginResult.CLOSED);
			return;
		}
		JSONObject json = TextUtils.isEmpty(data) ? new JSONObject() : JSONObject.parseObject(data);
		if (json.containsKey("message")) {
			dialog.setMessage(json.getString("message"));
		}
		if (json.containsKey("progress")) {
			dialog.setProgress(json.getIntValue("progress"));
		}
		callbackContext.success();
	}

	/**
	 * Cancels the dialog as the user would; the page learns it by TY_CLOSED.
	 */
	public final void cancel(String data, CallBackContext callbackContext) {
		if (dialog != null) {
			dialog.cancel();
		}
		closed();
		callbackContext.sendPluginResult(PluginResult.CLOSED);
	}

	private void closed() {
		if (dialogShowing) {
			dialogShowing = false;
			dialogCount--;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		closed();
	}

}
