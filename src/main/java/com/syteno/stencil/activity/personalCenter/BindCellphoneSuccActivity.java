package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.bean.User;
import com.syteno.stencil.activity.base.BaseActivity;

import unnamed.AccountUtil;

public class BindCellphoneSuccActivity extends BaseActivity{

    static {
        // Runs once, at class initialization, before any method here is called.
        fixHelper.fixfunc(new int[]{11712, 11713, 11714, 11715, 11716, 11717});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The number just bound; without it the account's number is shown.
     */
    public static final String EXTRA_PHONE = "phone";

    @Override
    protected  String getPageName() {
        return "BindCellphoneSuccActivity";
    }

    /**
     * Shows the bound number, masked, and offers to change it.
     */
    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_cellphone_succ);
        setTitle(R.string.phone_number);
        setDisplayHomeAsUpEnabled();
        String phone = getIntent().getStringExtra(EXTRA_PHONE);
        if (TextUtils.isEmpty(phone)) {
            User user = SyteNoUserManager.getInstance().getUser();
            phone = user == null ? "" : AccountUtil.formatMobile(user.getMobile());
        }
        ((TextView) findViewById(R.id.tv_bound_phone)).setText(getString(R.string.bind_phone_current,
                getProvidePhoneNumber(phone)));
        findViewById(R.id.btn_change_phone).setOnClickListener(new BindCellphoneSuccClickListener(this));
    }


    /**
     * The number with all but its first three and last four digits hidden.
     */
    private String getProvidePhoneNumber(String phone) {
        return providePhoneNumber(phone, 4);
    }

    /**
     * Keeps the first three and the last {@code length} digits; a number too short for that is
     * shown as it is.
     */
    private String providePhoneNumber(String phone, int length) {
        if (phone == null || phone.length() <= 3 + length) {
            return phone == null ? "" : phone;
        }
        StringBuilder masked = new StringBuilder(phone.substring(0, 3));
        for (int i = 3; i < phone.length() - length; i++) {
            masked.append('*');
        }
        return masked.append(phone.substring(phone.length() - length)).toString();
    }

    /**
     * Overrides the back key, so the default close on back applies only if this calls super.
     */
    @Override
    public  void onBackPressed() {
        finishActivity();
    }
}
