package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.security.device.link.BaseECSearch;

/**
 * Activation listener bound to one EzSearchPresenter. EzSearchControlCallback instances refer back
 * to it.
 */
class EzSearchGwListener implements BaseECSearch.ActiveGWListener {
    EzSearchPresenter ezSearchPresenter;

    static {
        fixHelper.fixfunc(new int[]{4711, 4712});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    EzSearchGwListener(EzSearchPresenter basePresenter) {
        this.ezSearchPresenter = basePresenter;
    }

    @Override
    public native void onGwActive(String gwId);
}
