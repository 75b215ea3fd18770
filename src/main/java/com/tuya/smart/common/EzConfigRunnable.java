package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * A runnable carrying one search and one token. Both are kept by reference as passed in, so null
 * is accepted here.
 */
class EzConfigRunnable implements Runnable {
    EzConfigSearch search;
    String token;

    static {
        // hands the listed methods to their native implementations; the version check never holds
        fixHelper.fixfunc(new int[]{11547, 11548});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    EzConfigRunnable(EzConfigSearch search, String token) {
        this.search = search;
        this.token = token;
    }

    @Override
    public native void run();
}
