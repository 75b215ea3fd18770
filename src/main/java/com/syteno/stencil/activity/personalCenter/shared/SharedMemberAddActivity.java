/*
 * Base screen for adding a share member. onCreate builds the views, lets the subclass create the
 * presenter, then asks the presenter for the default country. After that the presenter drives the
 * screen through the view methods here, and results of screens it opens come back through
 * onActivityResult, which is forwarded to it. onDestroy releases the presenter.
 */
package com.syteno.stencil.activity.personalCenter.shared;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syteno.stencil.R;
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

    /**
     * onCreate calls loadDefaultCountry right after initPresenter, so a subclass that leaves this
     * null throws there.
     */
    protected SharedMemberAddPresenter2 mPresenter;

    protected TextView mCountryView;
    protected EditText mMobileView;

    /**
     * Sets {@link #mPresenter} to the presenter of the subclass's share kind.
     */
    protected abstract void initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_member_add);
        setTitle(R.string.share_member_add);
        setDisplayHomeAsUpEnabled();
        // initView runs before initPresenter, so the views and the click listener exist before the
        // presenter can call back. The listener reads mPresenter only when a click happens.
        initView();
        initPresenter();
        // Runs last, when the country view has been found, so setCountry can fill it.
        mPresenter.loadDefaultCountry();
    }

    /**
     * Finds the country and mobile views and wires the country, contact and submit clicks to
     * the presenter.
     */
    protected void initView() {
        mCountryView = (TextView) findViewById(R.id.tv_member_country);
        mMobileView = (EditText) findViewById(R.id.et_member_mobile);
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids other than these three do nothing.
                int id = v.getId();
                if (id == R.id.ll_member_country) {
                    mPresenter.openCountryList();
                } else if (id == R.id.tv_member_contacts) {
                    mPresenter.pickContact();
                } else if (id == R.id.btn_member_submit) {
                    mPresenter.submit();
                }
            }
        };
        findViewById(R.id.ll_member_country).setOnClickListener(clicks);
        findViewById(R.id.tv_member_contacts).setOnClickListener(clicks);
        findViewById(R.id.btn_member_submit).setOnClickListener(clicks);
    }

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
            // A name "Chile" with code "56" shows as "Chile +56". Calls made before initView has
            // run are dropped.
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
        // Never returns null; spaces at both ends are trimmed, so " 123 " becomes "123".
        return mMobileView == null ? "" : mMobileView.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base class has seen the result; no presenter means the result is
        // ignored here.
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released after the base class teardown.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
