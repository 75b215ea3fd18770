/*
 * Holds one switch for sharing devices that are added later. Its start state comes from an intent
 * extra, and a flip reaches operationWithServer through ShareFutureSwitchListener. When the "with
 * server" extra is set, the new state is sent with the relation id through
 * TuyaDeviceShare.setShareFuture, and the callback receives the switch and the requested state.
 * Otherwise only a ShareNewEventModel is posted on the SDK event bus.
 */
package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.ali.fixHelper;
import com.kyleduo.switchbutton.SwitchButton;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.event.type.ShareNewEventModel;
import com.tuya.smart.sdk.TuyaDeviceShare;
import com.tuya.smart.sdk.TuyaSdk;

import unnamed.ProgressDialogUtil;

public class ShareSettingActivity extends BaseActivity {

    private SwitchButton mSwitchButton;
    private long mRelationId;
    private boolean mServer;

    private static final String TAG = "ShareSettingActivity";

    public static String INTENT_SHARE_NEW_SHARE = "intent_share_new_share";
    public static final String INTENT_SHARE_NEW_SHARE_WITH_SERVER = "intent_share_new_share_with_server";

    static {
        // Native method bodies are bound by id.
        fixHelper.fixfunc(new int[]{26360, 26361, 26362, 26363, 26364, 26365, 26366});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_setting);
        initTitle();
        initView();
    }

    @Override
    protected String getPageName() {
        return TAG;
    }


    private void initView() {
        mSwitchButton = (SwitchButton) findViewById(R.id.sb_share_new);
        // -1 when the extra is absent; read only when mServer is true.
        mRelationId = getIntent().getLongExtra("intent_relation_id", -1);
        mServer = getIntent().getBooleanExtra(INTENT_SHARE_NEW_SHARE_WITH_SERVER, false);
        // The no-event setter keeps the start state from reaching the listener, so opening the
        // screen sends no request and posts no event.
        mSwitchButton.setCheckedImmediatelyNoEvent(getIntent().getBooleanExtra(INTENT_SHARE_NEW_SHARE, false));
        mSwitchButton.setOnCheckedChangeListener(new ShareFutureSwitchListener(this));
    }

    private void initTitle() {
        setTitle(R.string.share_setting);
        setDisplayHomeAsUpEnabled();
    }

    /**
     * Takes the switch and the requested state so the result callback can act on that same switch.
     * A share not made yet (no "with server" extra) only tells the device selection the new state.
     */
    void operationWithServer(CompoundButton button,boolean isChecked) {
        if (!mServer) {
            shareNewEvent(isChecked);
            return;
        }
        ProgressDialogUtil.showProgressRes(this, R.string.loading);
        TuyaDeviceShare.getInstance().setShareFuture(mRelationId, isChecked, new ShareFutureResultCallback(this, button, isChecked));
    }

    void shareNewEvent(boolean isShareNew) {
        // Posts the state on the SDK event bus; this is the whole local path of
        // operationWithServer.
        TuyaSdk.getEventBus().post(new ShareNewEventModel(isShareNew));
    }
}
