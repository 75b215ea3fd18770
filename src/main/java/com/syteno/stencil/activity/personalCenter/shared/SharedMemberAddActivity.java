package com.syteno.stencil.activity.personalCenter.shared;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.view.shared.ISharedMemberAddView;

import unnamed.SharedMemberAddPresenter2;

/**
 * Screen that adds a member to a share: the user picks a country calling code and types a phone
 * number (or picks a contact), then submits. Each subclass chooses in {@link #initPresenter()}
 * what the submit shares (selected devices and groups, one device's share, one group's share).
 */
public abstract class SharedMemberAddActivity extends BaseActivity implements ISharedMemberAddView {

    private static final String TAG = "SharedMemberAddActivity";

    protected SharedMemberAddPresenter2 mPresenter;

    protected TextView mCountryView;
    protected EditText mMobileView;

    /**
     * Sets {@link #mPresenter} to the presenter of the subclass's share kind.
     */
    protected abstract void initPresenter();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * Finds the country and mobile views and wires the country, contact and submit clicks to
     * the presenter.
     */
    protected native void initView();

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * SharedMemberAddPresenter2 passes the country name first and the calling code second.
     */
    @Override
    public void setCountry(String countryName, String phoneCode) {
        if (mCountryView != null) {
            mCountryView.setText(countryName + " +" + phoneCode);
        }
    }

    @Override
    public void setMobile(String mobile) {
        if (mMobileView != null) {
            mMobileView.setText(mobile);
        }
    }

    @Override
    public String getMobile() {
        return mMobileView == null ? "" : mMobileView.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
