package com.syteno.stencil.activity.login;

import android.os.Bundle;

import com.syteno.stencil.activity.base.BaseActivity;

/**
 * Country picker: the chosen country's name and phone code come back as the result extras
 * {@link #EXTRA_COUNTRY_NAME} and {@link #EXTRA_PHONE_CODE}.
 */
public class CountryListActivity extends BaseActivity {

    public static final String EXTRA_COUNTRY_NAME = "COUNTRY_NAME";
    public static final String EXTRA_PHONE_CODE = "PHONE_CODE";

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native String getPageName();
}
