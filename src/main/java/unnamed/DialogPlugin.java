package unnamed;

import a.does.not.Exists0;

import android.content.DialogInterface;
import android.os.Build;

import com.ali.fixHelper;

public class DialogPlugin extends WebPlugin {
	
	private CallBackContext callbackContext;
	
	private String title;
	
	private String message;
	
	private String buttonLabel;
	
	/**
	 * Typed as the interface, so either DialogButtonListener or DialogClickListener can be stored
	 * here.
	 */
	private DialogInterface.OnClickListener buttonListener;

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{25695, 25696, 25697, 25698, 25699});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * The four accessors expose the private title, message, buttonLabel and callbackContext to
	 * classes outside DialogPlugin.
	 */
	static String access$3200(DialogPlugin owner) {
		return owner.title;
	}

	static String access$3300(DialogPlugin owner) {
		return owner.message;
	}

	static String access$3400(DialogPlugin owner) {
		return owner.buttonLabel;
	}

	static CallBackContext access$3500(DialogPlugin owner) {
		return owner.callbackContext;
	}

	public DialogPlugin() {
	}

	@Override 
	public native void onCreate();
	
	public native void show(CallBackContext callbackContext, String data);

	@Override
	public native boolean execute(String action, String data,
			CallBackContext callbackContext);
	
	public native void close(CallBackContext callbackContext, String data);

	/**
	 * This is an inner class, so each listener also holds the enclosing DialogPlugin.
	 */
	class DialogButtonListener implements DialogInterface.OnClickListener {

		static {
			fixHelper.fixfunc(new int[]{21517, 21518, 21519});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		private DialogButtonListener() {
		}

		/**
		 * The tag is ignored. This constructor gives outside code a way past the private
		 * no-argument constructor.
		 */
		DialogButtonListener(DialogClickListener tag) {
			this();
		}

		@Override
		public native void onClick(DialogInterface dialog, int which);
	}
}
