/*
 * Converts dp to px; a float dp lets fractional values in, e.g. 1.5 dp at density 2.0 gives 3 px.
 */
package unnamed;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class DisplayUtils {

    /**
     * dp to whole pixels for the context's screen density, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
