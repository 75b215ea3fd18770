/*
 * Answers JS with one map built from the first geocode result, for the callback captured at
 * construction; entries after the first are ignored.
 */
package com.syteno.stencil.model.reactnative.manager;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.Callback;

import java.util.List;

/**
 * Geocode listener for updateLocation. The batch it answers always holds the single current
 * location.
 */
class PanelLocationGeocodeListener implements TuyaGeocodeSearch.OnTuyaGeocodeSearchListener {
    TYRCTPanelManager this$0;
    Callback val$callback;

    // Registers the native implementations of this class's methods
    static {
        fixHelper.fixfunc(new int[]{14073, 14074});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    PanelLocationGeocodeListener(TYRCTPanelManager manager, Callback callback) {
        this.this$0 = manager;
        this.val$callback = callback;
    }

    /**
     * Answers JS with the phone's place: latitude, longitude, address and city (the last two null
     * when the lookup found nothing).
     */
    @Override
    public void onGeocodeResult(List<TuyaGeocodeSearch.GeocodeAddress> addresses) {
        WritableMap map = Arguments.createMap();
        // With no result JS is still called, but with an empty map, so it has to check for each
        // key before reading it.
        if (!addresses.isEmpty()) {
            TuyaGeocodeSearch.GeocodeAddress address = addresses.get(0);
            map.putDouble("latitude", address.getLatitude());
            map.putDouble("longitude", address.getLongitude());
            map.putString("address", address.getAddress());
            // Same four keys as the batch listener, so JS can read a single location and a batch
            // entry alike.
            map.putString("city", address.city);
        }
        // Runs once per geocode answer, whether or not the map was filled.
        val$callback.invoke(map);
    }
}
