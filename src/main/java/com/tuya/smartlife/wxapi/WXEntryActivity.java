/*
 * Receives WeChat's callbacks as the SDK's event handler, and is the screen WeChat answers a login
 * request in. It keeps the IWXAPI instance and a LoginManager as fields for those callbacks, and
 * requests and responses arrive through onReq and onResp. Every method is declared native, so the
 * work runs in native code whose method ids the static block registers with fixHelper.
 */
package com.tuya.smartlife.wxapi;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.syteno.stencil.activity.base.BaseActivity;

import unnamed.LoginManager;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public final static String TAG = "WXEntryActivity";
    private IWXAPI api;
    private LoginManager socialLoginManager;

    static {
        // Registers the native method ids with fixHelper.
        fixHelper.fixfunc(new int[]{16105, 16106, 16107, 16108, 16109, 16110, 16111, 16112, 16113, 16114});
        // Never true; only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    private native void initData();


    @Override
    public native boolean needLogin();

    @Override
    protected native void onNewIntent(Intent intent);

    @Override
    public native void onReq(BaseReq req);

    @Override
    public native void onResp(BaseResp baseResp);

    private native void initLoginResult(BaseResp baseResp);


    private native LoginManager socialLoginService();

    @Override
    public native String getPageName();
}
