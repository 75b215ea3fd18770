/*
 * Shows at most one app-wide dialog, held in a static field. It is either a custom indeterminate
 * layout with a message or a platform ProgressDialog. showWithMessage replaces a ProgressDialog
 * but reuses its own custom dialog, while showProgressFull always replaces whatever is shown.
 * dismiss hides and dismisses the current dialog and clears the field, so the next show builds a
 * new one.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

public class ProgressDialogUtil {
    /**
     * Null when nothing is shown or after a cancel or dismiss; each show and dismiss reads and
     * writes it.
     */
    private static Dialog dialog;

    public static void showWithMessage(Context ctx, String msg) {
        if (dialog instanceof ProgressDialog) {
            dismiss();
        }
        if (dialog == null) {
            // Cancelling the custom dialog clears the field, so the next call builds a fresh
            // dialog instead of reusing the cancelled one.
            dialog = createDialog(ctx, "", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialog = null;
                }
            });
        }
        // An empty message keeps whatever text a reused dialog showed last; a new one starts with
        // the layout's own text, since createDialog gets "".
        if (!TextUtils.isEmpty(msg)) {
            TextView message = (TextView) dialog.findViewById(R.id.progress_dialog_message);
            message.setText(msg);
        }

        if (!isShowing()) {
            dialog.show();
        }

    }

    /**
     * Works on the current dialog, so it must follow a show call; FLAG_DIM_BEHIND makes the
     * dimAmount take effect.
     */
    public static void setDimAndAlpha(float dimAmount, float alpha) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = dimAmount;
        lp.alpha = alpha;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public static void showProgress(Context context, CharSequence title, CharSequence message) {
        // Neither cancelable nor cancelled by an outside touch, and no cancel listener.
        showProgressCancelable(context, title, message, false);
    }

    public static void showProgressCancelable(Context context, CharSequence title, CharSequence message, boolean isCancelable) {
        showProgressFull(context, title, message, isCancelable, false, null);
    }

    public static void showProgressFull(Context context, CharSequence title, CharSequence message, boolean isCancelable,
                                        boolean isCancelOnTouchOutside, DialogInterface.OnCancelListener listener) {
        if (context == null) {
            return;
        }
        if (dialog != null) {
            dismiss();
        }
        // The boolean false here is the indeterminate argument of ProgressDialog.show.
        dialog = ProgressDialog.show(context, title, message, false, isCancelable, listener);
        dialog.setCanceledOnTouchOutside(isCancelOnTouchOutside);
    }

    /**
     * resId must name a string resource.
     */
    public static void showProgressRes(Context ctx, int resId) {
        showWithMessage(ctx, ctx.getString(resId));
    }

    public static boolean isShowing() {
        return dialog == null ? false : dialog.isShowing();
    }

    @SuppressWarnings("deprecation")
    public static void dismiss() {
        if (dialog != null && dialog.getContext() != null) {
            // hide runs before dismiss, and an exception from dismiss is printed rather than
            // thrown, so callers may dismiss without checking state.
            dialog.hide();
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        dialog = null;
    }

    /**
     * Builds a local dialog and leaves the static field alone; it is cancelable by the back key
     * but not by an outside touch.
     */
    public static Dialog createDialog(Context mContext, String msg, DialogInterface.OnCancelListener listener) {
        Dialog dialog = new Dialog(mContext, R.style.TY_Progress_Dialog);
        dialog.setContentView(R.layout.ty_progress_dialog_h);
        if (!TextUtils.isEmpty(msg)) {
            TextView message = (TextView) dialog.findViewById(R.id.progress_dialog_message);
            message.setText(msg);
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        if (listener != null) {
            dialog.setOnCancelListener(listener);
        }

        return dialog;
    }
}
