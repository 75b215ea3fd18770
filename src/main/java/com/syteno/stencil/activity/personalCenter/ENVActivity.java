/*
 * Shows which server environment the app uses and offers one button each for online, preview and
 * daily. A single ENVClickListener handles all three buttons and performs the switch.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;

import unnamed.AppContextHolder;

public class ENVActivity extends BaseActivity{
    private static final String TAG = "ENVActivity";
    private String env;
    private String str;

    static {
        fixHelper.fixfunc(new int[]{14874, 14875, 14876});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected  String getPageName() {
        return TAG;
    }

    /**
     * Shows the environment in use and one button per environment.
     */
    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_env);
        setTitle(R.string.env_title);
        setDisplayHomeAsUpEnabled();
        // The enum constant's name is used both in the label and, in the listener, to map to the
        // web container's EnvEnum.
        env = AppContextHolder.getEnvConfig().name();
        str = getString(R.string.env_current, env);
        ((TextView) findViewById(R.id.tv_env_current)).setText(str);
        // One listener instance is shared by all three buttons; it tells them apart by view id.
        ENVClickListener listener = new ENVClickListener(this);
        findViewById(R.id.btn_env_online).setOnClickListener(listener);
        findViewById(R.id.btn_env_preview).setOnClickListener(listener);
        findViewById(R.id.btn_env_daily).setOnClickListener(listener);
    }
}
