package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.syteno.stencil.activity.home.HomeGroupActivity;

/**
 * Opens the home screen after a login and closes the screen that asked for it.
 */
public class HomeNavigator {

    public static void gotoHome(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HomeGroupActivity.class);
        ActivityNavigator.startActivity(activity, intent, ActivityNavigator.ANIMATE_FADE, true);
    }

    public static void gotoHomeActivity(Activity activity) {
        gotoHome(activity);
    }
}
