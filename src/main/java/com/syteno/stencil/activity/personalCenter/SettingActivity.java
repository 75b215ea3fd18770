package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ali.fixHelper;
import com.kyleduo.switchbutton.SwitchButton;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.model.persionalCenter.ISettingView;

import unnamed.SettingPresenter;

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ISettingView {
    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{15764,15765,15766,15767,15768,15769,15770,15771,15772,15773,15774,15775,15776,15777,15778});
        // SDK_INT is at least 1 on every device, so this branch never runs; it only references
        // Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    private static final String TAG = "SettingActivity";

    private SettingPresenter mSettingPresenter;

    private TextView mTvCacheSize;

    private View.OnClickListener mOnClickListener;

    public TextView settingLangContent;

    /**
     * The two switches are public and can be changed from outside this class.
     */
    public SwitchButton mVoiceSB;

    public SwitchButton mShakeSB;

    // accessor used by the listener classes of this activity
    static SettingPresenter access$000(SettingActivity activity) {
        // This returns the field as it stands, which is null until the presenter is assigned.
        return activity.mSettingPresenter;
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native String getPageName();

    @Override
    public native void updateCacheSize(String totalCacheSize);

    private native void initMenu();

    private native void initView();

    private native void initData();

    private native void initPresenter();

    private native void initSwitchChecked();

    @Override
    public native void setLang(String lang);

    private native void setShake(boolean shakeStatus);

    public native void setVoice(boolean voiceStatus);

    @Override
    public native void setShakeSettingStatus(boolean tag);

    @Override
    public native void setVoiceSettingStatus(boolean tag);

    /**
     * This also runs when setChecked is called from code. Setting a switch from stored settings
     * triggers it unless this listener is detached first.
     */
    @Override
    public native void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
}
