/*
 * Hosts the React Native device panel for one device, using the component TYRCTApp. onCreate reads
 * the device id, UI path and debug flag from the intent. It registers the downloaded icon font,
 * sets a black status bar and creates the DeviceInfoPresenter, all before super.onCreate, so the
 * fields the overrides read are set by then. Launch options come from the presenter's device-info
 * bundle. The bundle file comes from the UI directory when a UI path was given. Developer support
 * follows the debug extra, or else the saved debug flag combined with AppConfig.debugEnabled.
 */
package com.syteno.stencil.activity.reactNative;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.ReactPackage;
import com.facebook.react.views.text.ReactFontManager;
import com.tuya.smart.android.device.model.MqttManager;
import com.syteno.stencil.activity.base.BaseReactActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import unnamed.AccountUtil;
import unnamed.AppConfig;
import com.syteno.stencil.R;
import unnamed.AppUtil;
import unnamed.CustomReactPackage;
import unnamed.DeviceInfoPresenter;
import unnamed.SharedPrefs;
import unnamed.TYRCTBasePackage;
import unnamed.ToastHelper;
import unnamed.UiFileManager;

/**
 * React Native 设备面板页面Activity
 */
public class TYRCTSmartPanelActivity extends BaseReactActivity {
    private static final String TAG = "TYRCTSmartPanelActivity";
    private static final String FONT_FAMILY_NAME = "iconfont";

    public static final String VALUE_IS_NOT_VDEVICE = "0";
    public static final String VALUE_IS_VDEVICE = "1";

    public static final String EXTRA_BLE_ADDRESS = "ble_address";
    public static final String EXTRA_SHARE = "share";
    public static final String EXTRA_DEVID = "devId";
    public static final String EXTRA_IS_TASTE_DEVICE = "isVDevice";
    public static final String EXTRA_IS_VDEVICE = "isVDevice";
    public static final String EXTRA_UIPATH = "uiPath";
    public static final String EXTRA_GWID = "gwId";
    public static final String EXTRA_DEBUG = "debug";

    private CustomReactPackage mTYRCTPanelReactPackage;
    private DeviceInfoPresenter mPresenter;
    private String mDeviceId;
    private String mUiPath;
    private boolean isDebug;

    @Override
    protected String getMainComponentName() {
        return "TYRCTApp";
    }

    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        // Needs mPresenter, which onCreate creates before super.onCreate.
        return mPresenter.buildDeviceInfo();
    }

    @Override
    protected boolean getUseDeveloperSupport() {
        // A flag saved on the setup screen counts only when AppConfig.debugEnabled is set, while
        // the intent extra counts on its own. For example, extra false, saved flag true and
        // debugEnabled false gives false.
        Boolean rnDebugEnable = SharedPrefs.getBoolean(TYRCTBeforeActivity.TYRCT_IS_RN_DEBUG, false);
        return isDebug || (rnDebugEnable && AppConfig.debugEnabled);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MqttManager.reConnectMqtt();
    }

    @Override
    protected List<ReactPackage> getPackages() {
        // A new package is built on each call and kept in the field, so onDestroy reaches the
        // latest one. It takes mDeviceId, which initParams has already set.
        mTYRCTPanelReactPackage = new CustomReactPackage(this, mDeviceId);
        return Arrays.asList(new ReactPackage[]{mTYRCTPanelReactPackage, new TYRCTBasePackage()});
    }

    @Nullable
    @Override
    protected String getJSBundleFile() {
        // TextUtils.isEmpty treats null and "" alike, so a panel opened without EXTRA_UIPATH uses
        // the superclass's bundle file.
        return TextUtils.isEmpty(mUiPath)
                ? super.getJSBundleFile()
                : UiFileManager.getUiDirPath(mUiPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before the presenter is created, because the presenter is given mDeviceId.
        initParams();
        initFonts();
        AccountUtil.setStatusBarColor(this, Color.parseColor("#000000"));
        mPresenter = new DeviceInfoPresenter(this, mDeviceId);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    private void initParams() {
        mDeviceId = getIntent().getStringExtra(EXTRA_DEVID);
        mUiPath = getIntent().getStringExtra(EXTRA_UIPATH);
        isDebug = getIntent().getBooleanExtra(EXTRA_DEBUG, false);
        if (TextUtils.isEmpty(mDeviceId)) {
            ToastHelper.showToast(this, R.string.system_error);
            finish();
        }
    }

    /**
     * 初始化字体
     */
    private void initFonts() {
        try {
            // createFromFile throws a RuntimeException when the font file is missing or
            // unreadable. The catch then clears the font cache through AppUtil, and the panel goes
            // on without the icon font.
            Typeface tf = Typeface.createFromFile(UiFileManager.getIconFontPath());
            setReactTypeface(FONT_FAMILY_NAME, Typeface.NORMAL, tf);
        } catch (RuntimeException e) {
            AppUtil.clearFontCache();
        }
    }

    /**
     * React Native 0.20's ReactFontManager loads fonts from assets only and has no setTypeface, so
     * the font goes straight into its family cache, where getTypeface finds it.
     */
    @SuppressWarnings("unchecked")
    private static void setReactTypeface(String fontFamily, int style, Typeface typeface) {
        try {
            // This reads the singleton manager's private per-family cache. If the React Native
            // library uses other field, class or method names, the lookups throw a
            // ReflectiveOperationException, which the catch below only prints.
            Field cacheField = ReactFontManager.class.getDeclaredField("mFontCache");
            cacheField.setAccessible(true);
            Map<String, Object> cache =
                    (Map<String, Object>) cacheField.get(ReactFontManager.getInstance());
            Object family = cache.get(fontFamily);
            // On first use for this family, an empty FontFamily is made through its private
            // no-argument constructor and stored, so later lookups find the same object.
            if (family == null) {
                Class<?> familyClass = Class.forName(ReactFontManager.class.getName() + "$FontFamily");
                Constructor<?> constructor = familyClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                family = constructor.newInstance();
                cache.put(fontFamily, family);
            }
            // getMethod finds only public methods, so this expects a public setTypeface(int,
            // Typeface) on the family class.
            Method setTypeface =
                    family.getClass().getMethod("setTypeface", int.class, Typeface.class);
            setTypeface.setAccessible(true);
            setTypeface.invoke(family, style, typeface);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The package exists only once getPackages has run, hence the check. mPresenter has no
        // check because onCreate creates it unconditionally.
        if (mTYRCTPanelReactPackage != null)
            mTYRCTPanelReactPackage.a();
        mPresenter.onDestroy();
    }
}
