package com.syteno.stencil.activity.base;

import com.facebook.react.ReactActivity;

/**
 * Base of the screens that host a React Native panel. React Native's ReactActivity runs the
 * bundle (getJSBundleFile, getMainComponentName, getLaunchOptions, getPackages,
 * getUseDeveloperSupport); like BaseActivity, every screen also names itself for page tracking.
 */
public abstract class BaseReactActivity extends ReactActivity {

    /**
     * Name of the screen for page tracking.
     */
    protected abstract String getPageName();
}
