/*
 * Turns the device-sharing selection screen into an editor for one existing share. initView runs
 * the parent's setup, then finds a user block, a name view, a number field and mMG44, shows the
 * block and attaches a click listener to the name. The presenter from initPresenter gets this
 * activity as its IShareUserInfoView, and setMobileAndNickname fills the fields. showView hides
 * the next button that the parent sets up, and backgroundView applies the parent's visibility
 * value to mMG44 as well.
 */
package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.view.shared.IShareUserInfoView;

import unnamed.UserShareDevsPresenter;

public class UserShareEditActivity extends SelectShareDevsActivity implements IShareUserInfoView {
    private static final String TAG = "UserShareEditActivity ggg";
    public static final String INTENT_USERNAME = "intent_username";
    public static final String INTENT_RELATION_ID = "intent_relation_id";

    private TextView mNameET;
    private EditText mInputNumberET;
    private View mUserFLView;
    private View mMG44;

    static {
        fixHelper.fixfunc(new int[]{22685, 22686, 22687, 22688, 22689, 22690, 22691});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Package-level access to the private name view, for helper classes in this package that hold
     * this activity.
     */
    static TextView nameViewOf(UserShareEditActivity activity) {
        return activity.mNameET;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.share_user_edit);
    }

    @Override
    protected void initView() {
        // The parent's setup comes first, and the lookups below follow it. findViewById returns
        // null for an id that is not in the current layout, so a missing id makes the calls below
        // throw.
        super.initView();
        mUserFLView = findViewById(R.id.fl_share_user);
        mNameET = (TextView) findViewById(R.id.tv_share_user_name);
        mInputNumberET = (EditText) findViewById(R.id.et_share_user_number);
        mMG44 = findViewById(R.id.v_share_mg44);
        mUserFLView.setVisibility(View.VISIBLE);
        mNameET.setOnClickListener(new UserShareNameClickListener(this));
    }

    @Override
    protected void showView() {
        super.showView();
        // Each switch here takes effect at once, so this screen has no share button.
        findViewById(R.id.btn_share_devs_next).setVisibility(View.GONE);
    }

    @Override
    protected void initPresenter() {
        // This activity is passed twice. It implements IShareUserInfoView, which declares
        // setMobileAndNickname.
        mPresenter = new UserShareDevsPresenter(this, this);
    }

    @Override
    protected void backgroundView(int type) {
        super.backgroundView(type);
        // type goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE.
        // mMG44 then matches whatever the parent does with the same value.
        mMG44.setVisibility(type);
    }


    @Override
    public void setMobileAndNickname(String mobile, String nickname) {
        // The mobile number goes into the editable field and the nickname into the clickable name
        // view. A null value leaves the view empty.
        mInputNumberET.setText(mobile);
        mNameET.setText(nickname);
    }
}
