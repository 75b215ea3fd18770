/*
 * Switches the app between server environments when one of ENVActivity's buttons is tapped. The
 * chosen EnvConfig is stored in AppContextHolder, mapped by name to the web container's EnvEnum,
 * and used to reinitialise TuyaSmartNetWork with a LegacyApiUrlProvider for that environment. A
 * toast confirms the choice, and the screen closes.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.component.webview.config.EnvEnum;
import com.tuya.smart.android.network.TuyaSmartNetWork;

import unnamed.AppContextHolder;
import unnamed.LegacyApiUrlProvider;
import unnamed.SdkInitializer;
import unnamed.ToastHelper;

class ENVClickListener implements View.OnClickListener {
    ENVActivity activity;

    static {
        fixHelper.fixfunc(new int[]{13519, 13520});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ENVClickListener(ENVActivity activity) {
        this.activity = activity;
    }

    /**
     * Switches the app, its cloud API and its web container to the chosen environment.
     */
    @Override
    public void onClick(View v) {
        StencilApp.EnvConfig config;
        if (v.getId() == R.id.btn_env_preview) {
            config = StencilApp.EnvConfig.PREVIEW;
        } else if (v.getId() == R.id.btn_env_daily) {
            config = StencilApp.EnvConfig.DAILY;
        } else {
            // Any id other than preview or daily, including the online button, selects ONLINE.
            config = StencilApp.EnvConfig.ONLINE;
        }
        AppContextHolder.setEnvConfig(config);
        // valueOf matches by constant name, so EnvEnum needs a constant named like each EnvConfig
        // value; otherwise this throws IllegalArgumentException.
        SdkInitializer.setEnv(EnvEnum.valueOf(config.name()));
        TuyaSmartNetWork.init(activity.getApplicationContext(),
                new LegacyApiUrlProvider(activity.getApplicationContext(), config));
        ToastHelper.showToast(activity, activity.getString(R.string.env_current, config.name()));
        // The activity closes so the next screen runs with the new environment.
        activity.finish();
    }
}
