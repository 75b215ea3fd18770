/*
 * Base screen of the device-adding flow that shows the status-light tip: a picture, a tip, a memo,
 * a confirm button and a help link, with texts and icons supplied by subclass hooks. When it is
 * opened as the entry with a stored device-type config, that config's texts override the hooks.
 * The config's pictures are cycled by a background ImageLoadRunnable, which posts indexes through
 * a SafeHandler to TipImageHandlerCallback and showTipImage; without pictures, a two-frame on/off
 * blink plays instead. The confirm button calls the subclass's gotoNextActivity, and a page-close
 * event from the SDK event bus finishes the screen.
 */
package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BrowserActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.bean.DeviceTypeConfigBean;
import com.syteno.stencil.event.PageCloseEvent;
import com.syteno.stencil.event.type.PageCloseEventModel;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.List;

import unnamed.SharedPrefs;

public abstract class AddDeviceStartActivity extends BaseActivity implements View.OnClickListener, PageCloseEvent {

    public static final String EXTRA_DEVICE_TYPE_SHCEME = "extra_device_type_shceme";

    /**
     * Request code for the Wi-Fi choice screen, shared so subclasses can tell its result apart.
     */
    protected static final int REQUEST_CHOOSE_WIFI = 0x32b;

    protected String mDeviceTypeScheme;     //保存设备 type 信息

    /**
     * Null unless the screen was opened as the entry and a stored JSON object parsed. Null selects
     * the default views, the AP help link in APTipActivity, and no picture cycling.
     */
    protected DeviceTypeConfigBean mDeviceTypeConfigBean;

    /**
     * Set only by defaultInitTipImageView; it stays null while config pictures are cycled, so
     * onResume and onPause skip the blink.
     */
    private AnimationDrawable mStatusLightAnimation;
    private SimpleDraweeView mStatusLightImageView;
    private TextView mStatusLightTip;
    private TextView mStatusLightMemo;
    private Button mStatusLightOption;

    private TextView mStatusLightHelp;

    private static final int MSG_UPDATE_TIP_IMAGE_VIEW = 9089;

    private SafeHandler mHandler;
    /**
     * Non-null only between its start in onResume and the interrupt in onPause or onDestroy.
     */
    private Thread mImageLoadThread;

    static {
        fixHelper.fixfunc(new int[]{23932, 23933, 23934, 23935, 23936, 23937, 23938, 23939, 23940, 23941, 23942});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Accessors for ImageLoadRunnable and TipImageHandlerCallback, which turn the status-light
     * pictures of the device type in turn.
     */
    static SafeHandler handlerOf(AddDeviceStartActivity activity) {
        return activity.mHandler;
    }

    static int updateTipImageMessage() {
        return MSG_UPDATE_TIP_IMAGE_VIEW;
    }

    /**
     * Checked for null and bounds, so a stale index or an unbound view is dropped instead of
     * throwing: with three pictures, index 3 is ignored.
     */
    static void showTipImage(AddDeviceStartActivity activity, int index) {
        List<String> images = activity.mDeviceTypeConfigBean == null ? null : activity.mDeviceTypeConfigBean.getImages();
        if (images != null && index >= 0 && index < images.size() && activity.mStatusLightImageView != null) {
            activity.mStatusLightImageView.setImageURI(Uri.parse(images.get(index)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_tip);
        mDeviceTypeScheme = getIntent().getStringExtra(EXTRA_DEVICE_TYPE_SHCEME);
        // the tip of the device type picked in the list, on the screen the list opened
        String config = getIntent().getBooleanExtra("extra_is_entry", false)
                ? SharedPrefs.getString("device_type_config_json") : null;
        // Only a string starting with '{' is parsed, so a missing or non-object value leaves the
        // config null and the defaults in place.
        if (config != null && config.startsWith("{")) {
            mDeviceTypeConfigBean = JSONObject.parseObject(config, DeviceTypeConfigBean.class);
        }
        // The handler exists before initView and before onResume starts the thread that posts to
        // it.
        mHandler = new SafeHandler(new TipImageHandlerCallback(this));
        initView();
        initMenu();
        // Lets onEvent finish the screen on a page-close event; onDestroy undoes it.
        TuyaSdk.getEventBus().register(this);
    }

    private void initView() {
        mStatusLightImageView = (SimpleDraweeView) findViewById(R.id.sdv_status_light);
        mStatusLightTip = (TextView) findViewById(R.id.tv_status_light_tip);
        mStatusLightMemo = (TextView) findViewById(R.id.tv_status_light_memo);
        mStatusLightOption = (Button) findViewById(R.id.bt_status_light_option);
        mStatusLightHelp = (TextView) findViewById(R.id.tv_status_light_help);
        mStatusLightOption.setOnClickListener(this);
        mStatusLightHelp.setOnClickListener(this);
        if (mDeviceTypeConfigBean != null) {
            configViewInit();
        } else {
            defaultViewInit();
        }
    }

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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_status_light_option) {
            gotoNextActivity();
        } else if (id == R.id.tv_status_light_help) {
            String helpUrl = mDeviceTypeConfigBean == null ? null : mDeviceTypeConfigBean.getHelpUrl();
            // Help URL precedence: the type config's, then the extra_help_url intent extra, then
            // the app's default add-device help URL.
            if (helpUrl == null) {
                helpUrl = getIntent().getStringExtra("extra_help_url");
            }
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("Login", false);
            intent.putExtra("Refresh", true);
            intent.putExtra("Toolbar", true);
            intent.putExtra("Title", getHelpBtText());
            intent.putExtra("Uri", helpUrl == null ? getString(R.string.ty_add_device_help_url) : helpUrl);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the status light blinks while the screen shows
        if (mStatusLightAnimation != null) {
            mStatusLightAnimation.start();
        }
        // Starts only when the config has at least one picture. A running thread is never doubled,
        // since the field stays non-null until onPause clears it.
        if (mImageLoadThread == null && mDeviceTypeConfigBean != null && mDeviceTypeConfigBean.getImages() != null
                && !mDeviceTypeConfigBean.getImages().isEmpty()) {
            mImageLoadThread = new Thread(new ImageLoadRunnable(this), "tip-images");
            mImageLoadThread.start();
        }
    }

    protected void defaultViewInit() {
        mStatusLightTip.setText(getTip());
        mStatusLightMemo.setText(getMemoText());
        mStatusLightMemo.setCompoundDrawablesWithIntrinsicBounds(getDefaultMemoBtRes(), 0, 0, 0);
        mStatusLightOption.setText(getAddBtText());
        mStatusLightOption.setCompoundDrawablesWithIntrinsicBounds(getDefaultAddBtRes(), 0, 0, 0);
        mStatusLightHelp.setText(getHelpBtText());
        mStatusLightHelp.setCompoundDrawablesWithIntrinsicBounds(getDefaultHelpBtRes(), 0, 0, 0);
        defaultInitTipImageView();
        statusLightTipInit();
    }


    private void defaultInitTipImageView() {
        // the light blinks at the pace of this mode: on and off, each for getImageTipDuration()
        AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(getResources().getDrawable(R.drawable.ty_status_light_on), getImageTipDuration());
        animation.addFrame(getResources().getDrawable(R.drawable.ty_status_light_off), getImageTipDuration());
        // Looping, so at APTipActivity's 1500 ms per frame, one on-off cycle lasts 3000 ms.
        animation.setOneShot(false);
        mStatusLightImageView.setImageDrawable(animation);
        mStatusLightAnimation = animation;
    }

    protected abstract void statusLightTipInit();

    @Override
    protected void onDestroy() {
        // The image thread is interrupted before the handler it posts to is destroyed, and the bus
        // registration is undone before the base teardown.
        if (mImageLoadThread != null) {
            mImageLoadThread.interrupt();
            mImageLoadThread = null;
        }
        mHandler.destroy();
        TuyaSdk.getEventBus().unregister(this);
        super.onDestroy();
    }

    private void configViewInit() {
        // the texts of the device type, the mode's own where the type gives none
        DeviceTypeConfigBean config = mDeviceTypeConfigBean;
        mStatusLightTip.setText(config.getTip() != null ? config.getTip() : getTip());
        mStatusLightMemo.setText(config.getMemo() != null ? config.getMemo() : getMemoText());
        mStatusLightMemo.setCompoundDrawablesWithIntrinsicBounds(getDefaultMemoBtRes(), 0, 0, 0);
        mStatusLightOption.setText(config.getAddText() != null ? config.getAddText() : getAddBtText());
        mStatusLightOption.setCompoundDrawablesWithIntrinsicBounds(getDefaultAddBtRes(), 0, 0, 0);
        mStatusLightHelp.setText(config.getHelpText() != null ? config.getHelpText() : getHelpBtText());
        mStatusLightHelp.setCompoundDrawablesWithIntrinsicBounds(getDefaultHelpBtRes(), 0, 0, 0);
        // With config pictures, the view is left for the image thread to fill; without them, the
        // mode's blink is used as in the default setup.
        if (config.getImages() == null || config.getImages().isEmpty()) {
            defaultInitTipImageView();
        }
        statusLightTipInit();
    }

    @Override
    protected void onPause() {
        if (mStatusLightAnimation != null) {
            mStatusLightAnimation.stop();
        }
        // Interrupting ends the thread's sleep or loop; clearing the field lets the next onResume
        // start a fresh cycle from index 0.
        if (mImageLoadThread != null) {
            mImageLoadThread.interrupt();
            mImageLoadThread = null;
        }
        super.onPause();
    }


    @Override
    public void onEvent(PageCloseEventModel event) {
        // Any PageCloseEventModel closes this screen; the event's contents are not read.
        finish();
    }
}
