package com.syteno.stencil.model.reactnative.manager;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.facebook.react.bridge.Callback;

import java.util.List;

/**
 * Batch geocode listener for evilTransform. It holds the JS callback that the native
 * onGeocodeResult answers with the address list.
 */
class TYRCTPanelManager$2 implements TuyaGeocodeSearch.OnTuyaGeocodeSearchListener {
    TYRCTPanelManager this$0;
    Callback val$callback;

    // Registers the native implementations of this class's methods
    static {
        fixHelper.fixfunc(new int[]{14128, 14129});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    TYRCTPanelManager$2(TYRCTPanelManager manager, Callback callback) {
        this.this$0 = manager;
        this.val$callback = callback;
    }

    @Override
    public native void onGeocodeResult(List<TuyaGeocodeSearch.GeocodeAddress> addresses);
}
