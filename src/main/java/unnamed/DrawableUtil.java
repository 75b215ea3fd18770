/*
 * Loads a drawable by resource id from the SDK's application, using Context.getDrawable on API 21
 * and later and the Resources call on older versions.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;

import com.tuya.smart.sdk.TuyaSdk;

public class DrawableUtil {

    public static Drawable getDrawable2(int resId) {
        if (Build.VERSION.SDK_INT >= 21) {
            return TuyaSdk.getApplication().getDrawable(resId);
        } else {
            return TuyaSdk.getApplication().getResources().getDrawable(resId);
        }
    }
}
