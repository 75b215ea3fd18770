/*
 * Receives the WeChat SDK's callbacks and turns a WeChat sign-in answer into either a cloud login
 * or a cancelled one. onCreate builds the API handle from the app id in the network settings and
 * passes it the launch intent. onNewIntent reuses that handle for later intents. The SDK then
 * calls onReq or onResp. Both callbacks finish the activity, and so does an intent the SDK can't
 * handle, so the screen is never left open. Only a SendAuth response acts on the login: a success
 * hands the returned code to the social LoginManager, and any other code cancels that login.
 */
package com.belrenix.Housekeeper.wxapi;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.syteno.activity.SocialActivity;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.utils.CountryUtils;

import unnamed.LoginManager;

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
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first because it sets api; handleIntent below would throw a
        // NullPointerException on a null api.
        initData();
        // Started by WeChat with its answer; nothing else to show.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent rather than the one that first
        // launched the activity.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // WeChat opened the app without an answer for it.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        initLoginResult(resp);
        finish();
    }

    /**
     * Created on first use from a response and then reused for the rest of the activity's life.
     */
    private LoginManager socialLoginService() {
        // The login the social screen started, which tells that screen the outcome.
        if (socialLoginManager == null) {
            socialLoginManager = LoginManager.getInstance(this, getApplicationContext(), null);
        }
        return socialLoginManager;
    }

    private void initData() {
        // Falls back to an empty string when the setting is absent; the same id is used both to
        // create the handle and to register the app.
        String appId = TuyaSmartNetWork.getSetting(SocialActivity.SETTING_WX_APP_ID, "");
        api = WXAPIFactory.createWXAPI(this, appId, true);
        api.registerApp(appId);
    }

    private void initLoginResult(BaseResp baseResp) {
        // Any other response type leaves the login alone, though onResp still finishes the
        // activity.
        if (!(baseResp instanceof SendAuth.Resp)) {
            return;
        }
        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The cloud exchanges WeChat's code for the user.
            socialLoginService().loginWithOAuth(resp.code, LoginManager.PLATFORM_WECHAT, CountryUtils.getPhoneCode(this));
        } else {
            // Any code other than ERR_OK ends the pending social login rather than leaving it
            // waiting.
            socialLoginService().cancelLogin();
        }
    }
}
