/*
 * Carries a map region change from a 2D map view: the visible bounds, the center point and whether
 * the user caused it. The event is stamped with the uptime clock when it is built. It names no
 * event and its dispatch writes nothing to the emitter.
 */
package unnamed;

import android.os.SystemClock;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class AmapRegionEvent extends Event<AmapRegionEvent> {

    private LatLngBounds bounds;
    private LatLng center;
    private boolean userDriven;

    public AmapRegionEvent(int viewTag, LatLngBounds bounds, LatLng
            center, boolean userDriven) {
        // The timestamp comes from SystemClock.uptimeMillis(), the clock React Native events use
        // to order themselves.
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
        // Returning false keeps each region event separate instead of merging it with an earlier
        // one from the same view.
        return false;
    }

}
