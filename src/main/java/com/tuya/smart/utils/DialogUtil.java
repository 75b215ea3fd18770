/*
 * Builds AppCompat alert dialogs from strings and listeners. Most public methods go through the
 * seven-argument a(...) builder, adjust the result, and pass it to show(), which displays the
 * dialog and returns it. The input dialogs go through showInput, which puts an EditText in a
 * padded frame. The list and single-choice dialogs build their own Builder. Button texts come from
 * R.string.confirm and R.string.cancel, and every method opens a window, so callers need a Context
 * that can host a dialog and must call from the UI thread.
 */
package com.tuya.smart.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.syteno.stencil.R;

/**
 * The app's standard dialogs (AppCompat alert dialogs). The short names are the ones the callers
 * use:
 * <ul>
 * <li>{@code a(ctx, title, message, positive, negative, neutral, listener)} builds a dialog with up
 * to three buttons and leaves showing it to the caller;</li>
 * <li>{@code b(ctx, message, listener)} asks for a confirmation (OK and Cancel);</li>
 * <li>{@code c(ctx, message, listener)}, {@code a(ctx, message, listener)} and
 * {@code a(ctx, messageRes, listener)} show a tip with one OK button;</li>
 * <li>{@code a(ctx, title, message, listener)} asks for a confirmation under a title;</li>
 * <li>{@code a(ctx, title, defaultText, isPassword, listener)} asks for a line of text;</li>
 * <li>{@code a(ctx, title, items, listener)} offers a list of actions;</li>
 * <li>{@code a(ctx, title, items, checked, listener)} offers a single choice.</li>
 * </ul>
 * All but the first are shown at once and returned. A null or empty title or button text leaves
 * that part out; a null listener lets the buttons just close the dialog.
 */
public class DialogUtil {

    /**
     * Callbacks of the text input dialog.
     */
    public interface SimpleInputDialogInterface {
        /**
         * The user confirmed with the text typed.
         */
        void a(DialogInterface dialog, String inputText);

        /**
         * The user cancelled.
         */
        void a(DialogInterface dialog);
    }

    /**
     * Callbacks of the single choice dialog.
     */
    public interface SingleChoiceDialogInterface {
        /**
         * The user picked the item at position which.
         */
        void a(DialogInterface dialog, int which);

        /**
         * The user cancelled.
         */
        void a(DialogInterface dialog);
    }

    /**
     * Builds, without showing, a dialog with up to three buttons; the listener gets
     * BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL.
     */
    public static AlertDialog a(Context context, String title, String message, String positiveText,
                                String negativeText, String neutralText,
                                DialogInterface.OnClickListener listener) {
        // Each part is added only when its text is non-empty. For example, passing only
        // positiveText gives a one-button dialog, and all-null texts give a dialog with no buttons
        // that can only be cancelled.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            // One listener object is registered for every button, so a caller that only cares
            // about OK must check which itself.
            builder.setPositiveButton(positiveText, listener);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, listener);
        }
        if (!TextUtils.isEmpty(neutralText)) {
            builder.setNeutralButton(neutralText, listener);
        }
        // create() without show() lets the wrappers change buttons or cancelability before the
        // dialog appears.
        return builder.create();
    }

    /**
     * Asks to confirm the message with OK and Cancel; only OK goes to the listener, Cancel just
     * closes the dialog.
     */
    public static AlertDialog b(Context context, String message, DialogInterface.OnClickListener listener) {
        // OK is the only button built with the listener. Cancel is added afterwards without one.
        AlertDialog dialog = a(context, null, message, context.getString(R.string.confirm), null, null, listener);
        // Set on the created dialog rather than the builder, because a() has already built it. The
        // cast picks the OnClickListener overload, and with a null listener the button only
        // dismisses.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel),
                (DialogInterface.OnClickListener) null);
        // show() comes after setButton, so the Cancel button is already in place when the dialog
        // first appears.
        return show(dialog);
    }

    /**
     * Shows the message with one OK button.
     */
    public static AlertDialog c(Context context, String message, DialogInterface.OnClickListener listener) {
        // Unlike the three-argument a(...) tip, this one stays cancelable, so the back key closes
        // it without calling the listener.
        return show(a(context, null, message, context.getString(R.string.confirm), null, null, listener));
    }

    /**
     * Shows the message with one OK button. Only the button closes it.
     */
    public static AlertDialog a(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = a(context, null, message, context.getString(R.string.confirm), null, null, listener);
        // Back and outside taps do nothing, so short of a dismiss in code, the dialog ends through
        // the OK click and the listener.
        dialog.setCancelable(false);
        return show(dialog);
    }

    /**
     * Resolves the string resource, then behaves like the non-cancelable String tip. An unknown id
     * throws Resources.NotFoundException from getString.
     */
    public static AlertDialog a(Context context, int messageRes, DialogInterface.OnClickListener listener) {
        return a(context, context.getString(messageRes), listener);
    }

    /**
     * Asks to confirm the message under the title with OK and Cancel.
     */
    public static AlertDialog a(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        // Both buttons go to the listener, with which set to BUTTON_POSITIVE for OK and
        // BUTTON_NEGATIVE for Cancel. Back cancels without calling it.
        return show(a(context, title, message, context.getString(R.string.confirm),
                context.getString(R.string.cancel), null, listener));
    }

    /**
     * Asks for one line of text, prefilled with defaultText; isPassword hides what is typed.
     */
    public static AlertDialog a(Context context, String title, String defaultText, boolean isPassword,
                                SimpleInputDialogInterface listener) {
        // Same as simpleInputDialog but without a message line.
        return showInput(context, title, null, defaultText, isPassword, listener);
    }

    /**
     * Offers the items as a list; a tap closes the dialog and goes to the listener with the
     * item's position.
     */
    public static AlertDialog a(Context context, String title, String[] items,
                                final AdapterView.OnItemClickListener listener) {
        // No buttons are added, so the only ways out are tapping an item or cancelling.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        ListView listView = new ListView(context);
        // Each string is shown as one text row. items must not be null, because ArrayAdapter wraps
        // the array as its list.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        builder.setView(listView);
        // The dialog is created before the click listener is set, because the listener needs it in
        // order to dismiss.
        final AlertDialog dialog = builder.create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before calling back, so the listener can open another dialog without
                // stacking it on this one.
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        return show(dialog);
    }

    /**
     * Offers the items as a single choice with checkedItem ticked; a pick closes the dialog.
     */
    public static AlertDialog a(Context context, String title, String[] items, int checkedItem,
                                final SingleChoiceDialogInterface listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // A checkedItem of -1 ticks nothing. which is the tapped index, for example 2 for the
        // third item.
        builder.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissing here makes a tap final, since there is no OK button to confirm it.
                dialog.dismiss();
                if (listener != null) {
                    listener.a(dialog, which);
                }
            }
        });
        // Cancel reaches the listener's one-argument a. Cancelling with back does not, because no
        // cancel listener is set.
        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.a(dialog);
                }
            }
        });
        return show(builder.create());
    }

    /**
     * Asks for one line of text under a title and a message.
     */
    public static AlertDialog simpleInputDialog(Activity activity, String title, String message, String defaultText,
                                                boolean isPassword, SimpleInputDialogInterface listener) {
        return showInput(activity, title, message, defaultText, isPassword, listener);
    }

    /**
     * Asks to confirm the message; the positive button carries okText.
     */
    public static AlertDialog simpleConfirmDialog(Activity activity, String okText, String message,
                                                  DialogInterface.OnClickListener listener) {
        // Falls back to the standard OK text when okText is null or empty.
        String positive = TextUtils.isEmpty(okText) ? activity.getString(R.string.confirm) : okText;
        // Both buttons report to the same listener, as BUTTON_POSITIVE or BUTTON_NEGATIVE.
        return show(a(activity, null, message, positive, activity.getString(R.string.cancel), null, listener));
    }

    /**
     * Shows the message with one OK button.
     */
    public static AlertDialog simpleTipDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        // Same as c(...): cancelable, with one OK button.
        return c(activity, message, listener);
    }

    private static AlertDialog showInput(Context context, String title, String message, String defaultText,
                                         boolean isPassword, final SimpleInputDialogInterface listener) {
        // Single-line keeps the field one row high and its text on one line.
        final EditText editText = new EditText(context);
        editText.setSingleLine(true);
        if (isPassword) {
            // The password variation is combined with TYPE_CLASS_TEXT because the variation alone
            // is not a complete input type.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        if (!TextUtils.isEmpty(defaultText)) {
            editText.setText(defaultText);
            // Puts the cursor after the prefilled text, for example at 5 for "hello", so typing
            // adds to the end.
            editText.setSelection(defaultText.length());
        }
        // The frame holds the field so the padding below keeps it away from the dialog's side
        // edges.
        FrameLayout container = new FrameLayout(context);
        // 16 dp in pixels: density 2.0 gives 32 px and density 3.0 gives 48 px. The cast truncates
        // any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        container.setPadding(padding, 0, padding, 0);
        container.addView(editText);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setView(container);
        builder.setPositiveButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // The text is read at click time, so it is whatever is in the field then, and
                    // may be an empty string.
                    listener.a(dialog, editText.getText().toString());
                }
            }
        });
        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // Only the Cancel button reaches this. Cancelling with back does not call the
                    // listener.
                    listener.a(dialog);
                }
            }
        });
        return show(builder.create());
    }

    /**
     * Shows and returns the same dialog, so callers can keep it, for example to dismiss it later.
     */
    private static AlertDialog show(AlertDialog dialog) {
        dialog.show();
        return dialog;
    }
}
