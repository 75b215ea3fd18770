package com.syteno.stencil.component.update;

import a.does.not.Exists0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;

public class DownloadStatusReceiver extends BroadcastReceiver {
    static {
        fixHelper.fixfunc(new int[]{28652, 28653});
        // Runs once when the class is first loaded, before onReceive can be invoked.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DownloadStatusReceiver() {
    }

    /**
     * Declared native, so the handling of each received broadcast comes from the loaded native
     * library, not from Java.
     */
    @Override
    public native void onReceive(Context context, Intent intent);
}
