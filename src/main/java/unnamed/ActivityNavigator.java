/*
 * Every screen change goes through one private path. Each public overload either takes a ready
 * Intent or builds one from a target class, then hands it to go with a request code and a
 * transition type. go chooses startActivityForResult or startActivity by the request code,
 * overrides the pending transition right after the start call, and only then finishes the caller
 * if asked. Overloads without a request code pass NO_REQUEST, so they never expect a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BrowserActivity;

/**
 * Starts the app's screens with the transition the caller names, and finishes the calling screen
 * when asked. The many method names are the ones the callers use; they all end in
 * {@link #go(Activity, Intent, int, int, boolean)}.
 */
public class ActivityNavigator {

    /**
     * The new screen slides in from the right.
     */
    public static final int ANIMATE_FORWARD = 0;
    /**
     * The new screen slides in from the left, as when going back.
     */
    public static final int ANIMATE_BACK = 1;
    /**
     * No transition.
     */
    public static final int ANIMATE_NONE = 2;
    /**
     * The new screen fades in; used for screens that start a flow.
     */
    public static final int ANIMATE_FADE = 3;

    /**
     * Request code meaning "no result wanted".
     */
    private static final int NO_REQUEST = -1;

    public static void startActivity(Activity activity, Intent intent, int animateType, boolean finish) {
        go(activity, intent, NO_REQUEST, animateType, finish);
    }

    /**
     * Needs a non-null activity, because the Intent is built from it before go can check for null.
     */
    public static void startActivity(Activity activity, Class<?> target, int animateType, boolean finish) {
        go(activity, new Intent(activity, target), NO_REQUEST, animateType, finish);
    }

    public static void navigate(Activity activity, Intent intent, int animateType, boolean finish) {
        go(activity, intent, NO_REQUEST, animateType, finish);
    }

    public static void navigate(Activity activity, Class<?> target, int animateType, boolean finish) {
        go(activity, new Intent(activity, target), NO_REQUEST, animateType, finish);
    }

    /**
     * A negative requestCode makes this a plain start, the same as the overloads without one.
     */
    public static void navigate(Activity activity, Intent intent, int requestCode, int animateType, boolean finish) {
        go(activity, intent, requestCode, animateType, finish);
    }

    public static void start(Activity activity, Intent intent, int animateType, boolean finish) {
        go(activity, intent, NO_REQUEST, animateType, finish);
    }

    public static void open(Activity activity, Intent intent, int animateType, boolean finish) {
        go(activity, intent, NO_REQUEST, animateType, finish);
    }

    public static void open(Activity activity, Class<?> target, int animateType, boolean finish) {
        go(activity, new Intent(activity, target), NO_REQUEST, animateType, finish);
    }

    public static void open(Activity activity, Intent intent, int requestCode, int animateType, boolean finish) {
        go(activity, intent, requestCode, animateType, finish);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, int animateType, boolean finish) {
        go(activity, intent, requestCode, animateType, finish);
    }

    /**
     * For a result, with the forward transition.
     */
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, boolean finish) {
        go(activity, intent, requestCode, ANIMATE_FORWARD, finish);
    }

    public static void startForResult(Activity activity, Intent intent, int requestCode, int animateType, boolean finish) {
        go(activity, intent, requestCode, animateType, finish);
    }

    public static void navigateForResult(Activity activity, Intent intent, int requestCode, int animateType, boolean finish) {
        go(activity, intent, requestCode, animateType, finish);
    }

    /**
     * Opens a web page in the app's browser screen, with the title on its toolbar.
     */
    public static void openUrl(Activity activity, String url, String title) {
        // A null activity, or a null or empty url, opens nothing and reports nothing to the
        // caller.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("Uri", url);
        intent.putExtra("Title", title);
        intent.putExtra("Toolbar", true);
        // finish is false, so the calling screen stays underneath the browser.
        go(activity, intent, NO_REQUEST, ANIMATE_FORWARD, false);
    }

    /**
     * Starts the screen (for a result when requestCode is 0 or more), plays the transition and
     * finishes the calling screen when finish is set.
     */
    private static void go(Activity activity, Intent intent, int requestCode, int animateType, boolean finish) {
        if (activity == null || intent == null) {
            return;
        }
        // Zero counts as a real request code: 0 starts for a result, while -1 (NO_REQUEST) starts
        // plainly.
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        // overridePendingTransition only takes effect when it is called right after the start
        // call, which is why it comes before the caller is finished.
        overrideTransition(activity, animateType);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * Maps one of the ANIMATE_ constants to an enter and exit animation pair. The first id
     * animates the incoming screen and the second the outgoing one. For example, ANIMATE_BACK
     * slides the new screen in from the left while the old one leaves to the right.
     */
    private static void overrideTransition(Activity activity, int animateType) {
        switch (animateType) {
            case ANIMATE_FORWARD:
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case ANIMATE_BACK:
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case ANIMATE_NONE:
                // Zero resource ids mean no animation for either screen.
                activity.overridePendingTransition(0, 0);
                break;
            case ANIMATE_FADE:
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            default:
                // an unknown type keeps the system transition
                break;
        }
    }
}
