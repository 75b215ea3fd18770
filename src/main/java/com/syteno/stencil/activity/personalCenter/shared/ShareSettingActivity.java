package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.ali.fixHelper;
import com.kyleduo.switchbutton.SwitchButton;
import com.syteno.stencil.activity.base.BaseActivity;

public class ShareSettingActivity extends BaseActivity {

    private SwitchButton mSwitchButton;
    private long mRelationId;
    private boolean mServer;

    private static final String TAG = "ShareSettingActivity";

    public static String INTENT_SHARE_NEW_SHARE = "intent_share_new_share";
    /**
     * Extra key. Its string value must match on the sending and the receiving side.
     */
    public static final String INTENT_SHARE_NEW_SHARE_WITH_SERVER = "intent_share_new_share_with_server";

    static {
        // Native method bodies are bound by id.
        fixHelper.fixfunc(new int[]{26360, 26361, 26362, 26363, 26364, 26365, 26366});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native String getPageName();


    private native void initView();

    private native void initTitle();

    /**
     * Takes the switch and the requested state so the result callback can act on that same switch.
     */
    private native void operationWithServer(CompoundButton button,boolean isChecked);

    private native void shareNewEvent(boolean isShareNew);
}
