package com.belrenix.Housekeeper.wxapi;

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

/**
 * The WeChat SDK delivers results only to an activity with this exact name in the wxapi subpackage
 * of the app package, so neither may be renamed.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public static final String TAG = "WXEntryActivity";

    private IWXAPI api;
    private LoginManager socialLoginManager;

    // Registers the hot-patched native method bodies.
    static {
        fixHelper.fixfunc(new int[]{6274, 6275, 6276, 6277, 6278, 6279, 6280, 6281, 6282});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public native String getPageName();

    @Override
    public native void onCreate(Bundle savedInstanceState);

    /**
     * A reused instance receives later results here instead of through onCreate.
     */
    @Override
    protected native void onNewIntent(Intent intent);

    @Override
    public native void onReq(BaseReq req);

    @Override
    public native void onResp(BaseResp resp);

    private native LoginManager socialLoginService();

    private native void initData();

    private native void initLoginResult(BaseResp baseResp);
}
