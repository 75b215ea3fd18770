/*
 * Two static helpers that show dialogs over a given activity. showCustomDialog takes a dialog and
 * a view the caller made and places it as a bottom sheet; showEditDialog builds its own
 * AlertDialog around a single-line EditText and reports through
 * ConfirmAndCancelWithEditTextListener, at most one of onConfirm or onCancel per dialog when a
 * listener is given.
 */
package com.syteno.stencil.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.syteno.stencil.R;

/**
 * Dialogs of the panel screens: a caller-built view shown as a full-width sheet at the bottom of
 * the screen, and a text edit dialog.
 */
public class DialogUtil {

    /**
     * Callbacks of {@link #showEditDialog}.
     */
    public interface ConfirmAndCancelWithEditTextListener {
        void onConfirm(String text);

        void onCancel();
    }

    /**
     * Puts the view into the dialog and shows it at the bottom, as wide as the screen. Nothing is
     * shown once the activity is finishing.
     */
    public static void showCustomDialog(Dialog dialog, ViewGroup contentView, Activity activity) {
        // A finishing or missing activity gets no dialog at all; the call returns without touching
        // the dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        // With no window the dialog still shows, only without the bottom placement and width.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // These ask for the full available width and only the content's height.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // A tap outside the sheet cancels it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Lets the user edit defaultText. The confirm button carries confirmText (OK when empty);
     * cancelling by button or back key goes to onCancel.
     */
    public static void showEditDialog(Activity activity, String defaultText, String confirmText,
                                      final ConfirmAndCancelWithEditTextListener listener) {
        final EditText editText = new EditText(activity);
        editText.setSingleLine(true);
        if (!TextUtils.isEmpty(defaultText)) {
            editText.setText(defaultText);
            // The cursor goes to the end of the default text, so typing extends it rather than
            // replacing it.
            editText.setSelection(defaultText.length());
        }
        FrameLayout container = new FrameLayout(activity);
        // 16 dp in pixels, truncated: density 2.0 gives 32, 1.5 gives 24.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        // No bottom padding; the dialog's button bar sits below.
        container.setPadding(padding, padding, padding, 0);
        container.addView(editText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        String positive = TextUtils.isEmpty(confirmText) ? activity.getString(R.string.confirm) : confirmText;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(container)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // The text is passed as typed, untrimmed and possibly empty;
                            // AlertDialog dismisses itself after the button, which does not
                            // trigger the cancel listener.
                            listener.onConfirm(editText.getText().toString());
                        }
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel, not dismiss, so this button goes through the same
                        // OnCancelListener as the back key.
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .create();
        dialog.show();
    }
}
