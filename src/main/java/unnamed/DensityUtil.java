/*
 * Scales a dp count by the display density and rounds half up by adding 0.5 before the int cast.
 */
package unnamed;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the current screen.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * Rounds to the nearest pixel, e.g. 56 dp is 168 px at density 3.0.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
