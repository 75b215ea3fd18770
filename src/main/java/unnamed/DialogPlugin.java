/*
 * Shows one two-button alert for the page and answers the "show" call once, when the dialog goes
 * away. show stores the title, message, label and pending callback in fields. It then builds a
 * non-cancelable AlertDialog whose two buttons share buttonListener, a DialogClickListener made in
 * onCreate that forwards each tap to DialogButtonListener. That inner listener dismisses the
 * dialog, clears the dialog field and answers the pending call, so onCreate must run before show.
 * close drives the same listener as if the negative button were tapped.
 */
package unnamed;

import a.does.not.Exists0;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syteno.stencil.R;

import com.ali.fixHelper;

public class DialogPlugin extends WebPlugin {
	
	/**
	 * The show call waiting for the user; DialogButtonListener answers it and then clears it.
	 */
	private CallBackContext callbackContext;
	
	private String title;
	
	private String message;
	
	private String buttonLabel;
	
	private DialogInterface.OnClickListener buttonListener;

	/** The dialog on screen, if any. */
	private AlertDialog dialog;

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{25695, 25696, 25697, 25698, 25699});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * These static readers give other classes in the package access to the private fields.
	 */
	static String titleOf(DialogPlugin owner) {
		return owner.title;
	}

	static String messageOf(DialogPlugin owner) {
		return owner.message;
	}

	static String buttonLabelOf(DialogPlugin owner) {
		return owner.buttonLabel;
	}

	static CallBackContext callbackContextOf(DialogPlugin owner) {
		return owner.callbackContext;
	}

	public DialogPlugin() {
	}

	@Override 
	public void onCreate() {
		super.onCreate();
		// Made here, so a show before onCreate would hand the builder a null listener.
		buttonListener = new DialogClickListener(this);
	}
	
	/**
	 * Shows data's title and message with one button (data's "button", else OK); the call is
	 * answered when the user taps the button ({"button": "confirm"}) or dismisses the dialog
	 * ({"button": "cancel"}).
	 */
	public void show(CallBackContext callbackContext, String data) {
		// Empty data gives an empty object, so title and message are both null and PARAM_ERR
		// follows.
		JSONObject json = TextUtils.isEmpty(data) ? new JSONObject() : JSONObject.parseObject(data);
		title = json.getString("title");
		message = json.getString("message");
		buttonLabel = json.getString("button");
		// An empty label falls back to the confirm string resource.
		if (TextUtils.isEmpty(buttonLabel)) {
			buttonLabel = context.getString(R.string.confirm);
		}
		// One of title or message is enough to show a dialog.
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message)) {
			callbackContext.sendPluginResult(PluginResult.PARAM_ERR);
			return;
		}
		// An open dialog is dismissed before the new one replaces it.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		this.callbackContext = callbackContext;
		// setCancelable(false) makes back and outside taps do nothing, so only the two buttons or
		// close can end the dialog.
		dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(buttonLabel, buttonListener)
				.setNegativeButton(R.string.cancel, buttonListener)
				.setCancelable(false)
				.create();
		dialog.show();
	}

	@Override
	public boolean execute(String action, String data,
			CallBackContext callbackContext) {
		if ("show".equals(action)) {
			show(callbackContext, data);
			return true;
		}
		if ("close".equals(action)) {
			close(callbackContext, data);
			return true;
		}
		return false;
	}
	
	/**
	 * Takes the dialog away; a call still waiting for the user is answered as cancelled.
	 */
	public void close(CallBackContext callbackContext, String data) {
		if (dialog != null && dialog.isShowing()) {
			// Goes through the same listener as a tap on cancel, so the pending show gets
			// {"button":"cancel"}. The close call itself always gets success, including when
			// nothing was open.
			new DialogButtonListener(null).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		}
		callbackContext.success();
	}

	class DialogButtonListener implements DialogInterface.OnClickListener {

		static {
			fixHelper.fixfunc(new int[]{21517, 21518, 21519});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		private DialogButtonListener() {
		}

		DialogButtonListener(DialogClickListener tag) {
			this();
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// Cleared so a later show or close sees no dialog.
			DialogPlugin.this.dialog = null;
			if (callbackContext != null) {
				PluginResult result = new PluginResult();
				// Only the positive button counts as confirm; the negative button and any other
				// value give "cancel".
				result.setKeyValue("button", which == DialogInterface.BUTTON_POSITIVE ? "confirm" : "cancel");
				callbackContext.sendPluginResult(result);
				// Cleared after sending, so a second click cannot answer again.
				callbackContext = null;
			}
		}
	}
}
