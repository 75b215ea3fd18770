package com.tuya.smart.android.hardware.event;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.intranet.api.response.HResponse;

/**
 * Holds a single HResponse in a public field, which can be read or set without the
 * accessors.
 */
public class HgwResponseEventModel {
    public HResponse response;

    static {
        fixHelper.fixfunc(new int[]{17787, 17788, 17789});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public void setResponse(HResponse response) {
        this.response = response;
    }

    public HResponse getResponse() {
        return response;
    }
}
