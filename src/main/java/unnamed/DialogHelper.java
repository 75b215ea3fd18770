/*
 * Builds a Dialog with the given theme and layout that sits at the bottom of the window at full
 * width; the caller still has to call show.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Builds sheets that sit at the bottom of the screen.
 */
public class DialogHelper {

    /**
     * A dialog in the given theme showing the layout at the bottom, as wide as the screen. The
     * caller shows it.
     */
    public static Dialog createBottomDialog(Activity activity, LinearLayout layout, int themeResId) {
        Dialog dialog = new Dialog(activity, themeResId);
        // The layout fills the width and wraps its height inside the dialog; the window attributes
        // below make the window itself match.
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // Without a window, the dialog keeps the theme's own position and size.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
