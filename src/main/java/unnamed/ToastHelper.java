/*
 * Shows short and long toasts, from text or from string resources, through one private show
 * method. The last toast is kept in a static field, so each new toast cancels the previous one
 * first and cancelToast can remove it later. The field is read and written without locking.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows the app's toasts. One toast is kept: a new one replaces the one still on screen, and
 * {@link #cancelToast()} takes it down. Empty texts show nothing.
 */
public class ToastHelper {

    /**
     * Holds only the most recent toast. It is null when none has been shown or after a cancel.
     */
    private static Toast toast;

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        // The resource id is resolved through the caller's context before the text reaches show.
        showToast(context, context.getString(resId));
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    public static void show(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showTip(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    /**
     * A notice stays up longer than a plain toast.
     */
    public static void showNotice(Context context, String msg) {
        // Uses LENGTH_LONG where the plain toasts use LENGTH_SHORT.
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showNotice(Context context, int resId) {
        showNotice(context, context.getString(resId));
    }

    /**
     * Shows the error text a failed request carries.
     */
    public static void showErrorToast(Context context, String error) {
        showToast(context, error);
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            // Cleared after cancelling, so a second call does nothing.
            toast = null;
        }
    }

    public static void cancel() {
        cancelToast();
    }

    private static void show(Context context, String msg, int duration) {
        // A null context, or null or empty text, is ignored, and any current toast stays on
        // screen.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The old toast is cancelled first, so toasts do not queue behind each other.
        cancelToast();
        // The application context keeps the toast from holding the screen that asked for it.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        toast = Toast.makeText(appContext, msg, duration);
        toast.show();
    }
}
