/*
 * Holds a map region change as Google Maps types: the visible bounds, the center and whether the
 * user caused it. It mirrors the other region event and is stamped with the uptime clock when
 * built. Its event name is null and its dispatch sends nothing.
 */
package unnamed;

import android.os.SystemClock;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class GoogleRegionEvent extends Event<GoogleRegionEvent> {
    /**
     * The fields use fully qualified names, but they are the same types as the imported
     * LatLngBounds and LatLng.
     */
    private com.google.android.gms.maps.model.LatLngBounds bounds;
    private com.google.android.gms.maps.model.LatLng center;
    private boolean userDriven;

    public GoogleRegionEvent(int viewTag, LatLngBounds bounds, LatLng
            center, boolean userDriven) {
        super(viewTag, SystemClock.uptimeMillis());
        this.bounds = bounds;
        this.center = center;
        this.userDriven = userDriven;
    }

    @Override
    public String getEventName() {
        return null;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {

    }

    @Override
    public boolean canCoalesce() {
        // With coalescing off, a later region event never replaces an earlier one still queued for
        // the same view.
        return false;
    }
}
