/*
 * Converts a list of geocode results into one React Native array for the callback captured at
 * construction. Each GeocodeAddress becomes its own map and is pushed in list order, so entry i in
 * JS matches entry i of the list the geocoder delivered.
 */
package com.syteno.stencil.model.reactnative.manager;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.Callback;

import java.util.List;

/**
 * Batch geocode listener for evilTransform. It holds the JS callback that the native
 * onGeocodeResult answers with the address list.
 */
class PanelGeocodeBatchListener implements TuyaGeocodeSearch.OnTuyaGeocodeSearchListener {
    TYRCTPanelManager this$0;
    Callback val$callback;

    // Registers the native implementations of this class's methods
    static {
        fixHelper.fixfunc(new int[]{14128, 14129});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    PanelGeocodeBatchListener(TYRCTPanelManager manager, Callback callback) {
        this.this$0 = manager;
        this.val$callback = callback;
    }

    /**
     * Answers JS with one entry per point, in the order asked: latitude, longitude, address and
     * city (the last two null when the lookup found nothing).
     */
    @Override
    public void onGeocodeResult(List<TuyaGeocodeSearch.GeocodeAddress> addresses) {
        WritableArray array = Arguments.createArray();
        // An empty list still answers JS, with an empty array.
        for (TuyaGeocodeSearch.GeocodeAddress address : addresses) {
            WritableMap map = Arguments.createMap();
            map.putDouble("latitude", address.getLatitude());
            map.putDouble("longitude", address.getLongitude());
            map.putString("address", address.getAddress());
            // city is read straight from the field, while the other three values come through
            // getters.
            map.putString("city", address.city);
            array.pushMap(map);
        }
        // One invocation per batch, after every map is built, since a React Native callback may
        // run only once.
        val$callback.invoke(array);
    }
}
