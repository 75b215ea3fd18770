/*
 * Shows app settings: a language label, the cache size, and shake and voice switches, all kept in
 * step with a SettingPresenter. The presenter fills the screen through setLang, updateCacheSize
 * and the two set...SettingStatus methods. User changes on the switches go back through
 * onCheckedChanged to setShakeEnabled and setVoiceEnabled. The language and cache rows share one
 * SettingClickListener. The order in initData matters: the listeners are attached only after
 * refreshSettings, so states shown while it runs are not written back.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ali.fixHelper;
import com.kyleduo.switchbutton.SwitchButton;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.model.persionalCenter.ISettingView;

import unnamed.SettingPresenter;

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ISettingView {
    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{15764,15765,15766,15767,15768,15769,15770,15771,15772,15773,15774,15775,15776,15777,15778});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    private static final String TAG = "SettingActivity";

    private SettingPresenter mSettingPresenter;

    private TextView mTvCacheSize;

    private View.OnClickListener mOnClickListener;

    public TextView settingLangContent;

    public SwitchButton mVoiceSB;

    public SwitchButton mShakeSB;

    // accessor used by the listener classes of this activity
    static SettingPresenter presenterOf(SettingActivity activity) {
        return activity.mSettingPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initMenu();
        initView();
        initPresenter();
        initData();
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void updateCacheSize(String totalCacheSize) {
        mTvCacheSize.setText(totalCacheSize);
    }

    private void initMenu() {
        setTitle(R.string.setting_title);
        setDisplayHomeAsUpEnabled();
    }

    private void initView() {
        mTvCacheSize = (TextView) findViewById(R.id.tv_cache_size);
        settingLangContent = (TextView) findViewById(R.id.tv_lang);
        mShakeSB = (SwitchButton) findViewById(R.id.sb_shake);
        mVoiceSB = (SwitchButton) findViewById(R.id.sb_voice);
        mOnClickListener = new SettingClickListener(this);
        findViewById(R.id.rl_lang).setOnClickListener(mOnClickListener);
        findViewById(R.id.rl_cache).setOnClickListener(mOnClickListener);
    }

    private void initData() {
        mSettingPresenter.refreshSettings();
        // Because the listeners are attached after refreshSettings, a setChecked made during that
        // call does not reach onCheckedChanged. Swapping the two lines would send each shown state
        // back to the presenter as if the user had changed it.
        initSwitchChecked();
    }

    private void initPresenter() {
        mSettingPresenter = new SettingPresenter(this, this);
    }

    /**
     * Listens to the switches only once they show the stored states.
     */
    private void initSwitchChecked() {
        mShakeSB.setOnCheckedChangeListener(this);
        mVoiceSB.setOnCheckedChangeListener(this);
    }

    @Override
    public void setLang(String lang) {
        settingLangContent.setText(lang);
    }

    private void setShake(boolean shakeStatus) {
        mSettingPresenter.setShakeEnabled(shakeStatus);
    }

    public void setVoice(boolean voiceStatus) {
        mSettingPresenter.setVoiceEnabled(voiceStatus);
    }

    @Override
    public void setShakeSettingStatus(boolean tag) {
        // Once the listeners are attached, a setChecked that changes the state also fires
        // onCheckedChanged, so a later call here is passed on to setShakeEnabled.
        mShakeSB.setChecked(tag);
    }

    @Override
    public void setVoiceSettingStatus(boolean tag) {
        mVoiceSB.setChecked(tag);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both switches share this listener and are told apart by reference; any other button is
        // ignored.
        if (buttonView == mShakeSB) {
            setShake(isChecked);
        } else if (buttonView == mVoiceSB) {
            setVoice(isChecked);
        }
    }
}
