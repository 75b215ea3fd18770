package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ali.fixHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.bean.DeviceTypeConfigBean;
import com.syteno.stencil.event.PageCloseEvent;
import com.syteno.stencil.event.type.PageCloseEventModel;

/**
 * Base screen for starting device setup; subclasses supply tip text, image duration, button texts
 * and icons, the menu, and the next step.
 */
public abstract class AddDeviceStartActivity extends BaseActivity implements View.OnClickListener, PageCloseEvent {

    /**
     * The string value is the extra key; keep its spelling as is, or senders and readers stop
     * matching.
     */
    public static final String EXTRA_DEVICE_TYPE_SHCEME = "extra_device_type_shceme";

    /**
     * Protected so subclasses share it; keep it distinct from any request code they define, such
     * as APTipActivity's 0x03fd.
     */
    protected static final int REQUEST_CHOOSE_WIFI = 0x32b;

    protected String mDeviceTypeScheme;     //保存设备 type 信息

    protected DeviceTypeConfigBean mDeviceTypeConfigBean;

    private AnimationDrawable mStatusLightAnimation;
    private SimpleDraweeView mStatusLightImageView;
    private TextView mStatusLightTip;
    private TextView mStatusLightMemo;
    private Button mStatusLightOption;

    private TextView mStatusLightHelp;

    private static final int MSG_UPDATE_TIP_IMAGE_VIEW = 9089;

    private SafeHandler mHandler;
    private Thread mImageLoadThread;

    static {
        fixHelper.fixfunc(new int[]{23932, 23933, 23934, 23935, 23936, 23937, 23938, 23939, 23940, 23941, 23942});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native void initView();

    protected abstract void gotoNextActivity();

    protected abstract String getTip();

    protected abstract int getImageTipDuration();

    // 向用户传递的备注信息
    protected abstract String getMemoText();

    // 备注信息对应的图标
    protected abstract int getDefaultMemoBtRes();

    // 用以传入帮助按钮的文本信息
    protected abstract String getHelpBtText();

    // 传入帮助按钮的图标
    protected abstract int getDefaultHelpBtRes();

    // 配网按钮对应的文本
    protected abstract String getAddBtText();

    // 配网按钮对应的图标
    protected abstract int getDefaultAddBtRes();

    // 设置menu
    protected abstract void initMenu();

    @Override
    public native void onClick(View v);

    @Override
    protected native void onResume();

    protected native void defaultViewInit();


    private native void defaultInitTipImageView();

    protected abstract void statusLightTipInit();

    @Override
    protected native void onDestroy();

    private native void configViewInit();

    @Override
    protected native void onPause();


    @Override
    public native void onEvent(PageCloseEventModel event);
}
