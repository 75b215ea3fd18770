/*
 * Bridges a React Native panel to Android-side services for one device. Battery and wake-lock
 * control go through a BatteryPresenter, and phone and app details are given both as startup
 * constants and through a callback. The remaining methods show loading indicators, dialogs and
 * navigation on the hosting Activity. Each JS-visible method answers by invoking the Callback the
 * panel passed in, and the dialog methods hand the user's choice back the same way. showLoading,
 * hideLoading and setSystemBarColor post their work to the UI thread, while the dialog methods
 * call their helpers directly without posting.
 */
package com.syteno.stencil.model.reactnative.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.location.bean.LocationBean;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.adapter.SimpleListAdapter;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import unnamed.AccountUtil;
import unnamed.AppContextHolder;
import com.syteno.stencil.R;
import unnamed.AppUtil;
import unnamed.BatteryPresenter;
import unnamed.LocationManagerImpl;
import unnamed.PreferenceUtil;
import unnamed.ProgressDialogUtil;
import unnamed.ReactEventEmitter;
import unnamed.SharedPrefs;
import unnamed.UrlRouter;

public class TYRCTPublicManager extends ReactContextBaseJavaModule {

    /**
     * Also returned by getName, so it is the name the JavaScript side uses to reach this module.
     */
    private static final String TAG = "TYRCTPublicManager";
    /**
     * Host Activity used for every dialog, the loading indicator, navigation and the status bar;
     * setSystemBarColor is the only method that checks it for null or finishing.
     */
    private Activity mActivity;
    private final String mDevId;
    /**
     * Set only by the four-argument constructor; every battery and wake-lock method dereferences
     * it, so those methods need an instance built that way.
     */
    private BatteryPresenter mPresenter;

    public TYRCTPublicManager(ReactApplicationContext reactContext, Activity activity, String devId) {
        super(reactContext);
        this.mActivity = activity;
        this.mDevId = devId;
    }


    public TYRCTPublicManager(ReactApplicationContext reactContext, Activity mActivity, String mDevId, BatteryPresenter presenter) {
        super(reactContext);
        this.mActivity = mActivity;
        this.mDevId = mDevId;
        this.mPresenter = presenter;
    }

    /**
     * 监听手机电量变化
     */
    @ReactMethod
    public void registerReceiver(String msg) {
        mPresenter.registerBatteryReceiver(msg);
    }


    /**
     * 取消监听电量变化
     */
    @ReactMethod
    public void unregisterReceiver(String msg) {
        mPresenter.unregisterBatteryReceiver(msg);
    }


    /**
     * 获取手机电量
     */
    @ReactMethod
    public void battery(Callback callback) {
        // Registers under the same fixed key that deviceIsCharging uses, then replies
        // synchronously with whatever percent the presenter's current battery event holds.
        mPresenter.registerBatteryReceiver("receiver_battery");
        callback.invoke(mPresenter.getBatteryEvent().getPercent());
    }

    /**
     * 控制APP常亮屏
     */
    @ReactMethod
    public void screenAlwaysOn(boolean isEnable) {
        mPresenter.setWakeLockEnabled(isEnable);
    }

    /**
     * 查询手机是否在充电
     */
    @ReactMethod
    public void deviceIsCharging(Callback callback) {
        // Same key and same pattern as battery(), but reports the charging flag instead of the
        // percent.
        mPresenter.registerBatteryReceiver("receiver_battery");
        callback.invoke(mPresenter.getBatteryEvent().isCharge());
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // These values are a snapshot taken when React asks for the module constants, unlike
        // getMobileInfo, which reads them again on every call; this map also carries googleMap and
        // iconfontNameMap, which getMobileInfo leaves out.
        Map<String, Object> mobileMap = new HashMap<>();
        // Latitude and longitude come from whatever the location manager singleton's getLocation()
        // returns at this moment.
        LocationBean locationBean = LocationManagerImpl.getInstance(mActivity).getLocation();
        mobileMap.put("os", "Android");
        mobileMap.put("appVersion", AppContextHolder.appVersion);
        mobileMap.put("osSystem", Build.VERSION.RELEASE);
        mobileMap.put("lat", locationBean.getLat());
        mobileMap.put("lon", locationBean.getLon());
        mobileMap.put("lang", AccountUtil.getLanguage());
        mobileMap.put("ele", "");
        mobileMap.put("platform", Build.MODEL);
        mobileMap.put("ttid", AppContextHolder.ttid);
        mobileMap.put("service", TuyaSmartNetWork.getRegion().getId());
        // Fixed version string reported to the panel; getMobileInfo sends the same literal, so the
        // two must change together.
        mobileMap.put("appRnVersion", "2.8");
        mobileMap.put("googleMap", SharedPrefs.getBoolean("GOOGLE_MAP"));
        mobileMap.put("iconfontNameMap", PreferenceUtil.getString("fonts_icon_name"));
        Map<String, Object> constants = new HashMap<>();
        // Nested under a single key, so JS reads these as mobileInfo.os, mobileInfo.lat and so on.
        constants.put("mobileInfo", mobileMap);
        return constants;
    }

    @ReactMethod
    public void getNetworkType(Callback callback) {
        WritableMap writableMap = Arguments.createMap();
        // The network type is looked up for this module's device id and sent back as a map of the
        // form {type: ...}.
        writableMap.putString("type", AppUtil.getNetworkType(mDevId));
        callback.invoke(writableMap);
    }

    @ReactMethod
    public void showLoading(final ReadableMap p) {
        // The progress dialog touches views, so showing it is posted to the Activity's UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The panel may give its own text as "title".
                String text = p != null && p.hasKey("title") ? p.getString("title") : mActivity.getString(R.string.loading);
                ProgressDialogUtil.showWithMessage(mActivity, text);
            }
        });
    }

    @ReactMethod
    public void hideLoading() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressDialogUtil.dismiss();
            }
        });
    }


    @ReactMethod
    public void back() {
        mActivity.finish();
        // Android applies an override transition only when it is called right after finish(), so
        // this order is what gives the slide animation when leaving the panel.
        mActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @ReactMethod
    public void jumpTo(String s) {
        // The string is handed to the router unchanged and opened from the host Activity.
        UrlRouter route = new UrlRouter(s);
        route.open(mActivity);
    }


    @ReactMethod
    public void setSystemBarColor(final String colorStr) {
        // Returns silently when there is no usable Activity, so a call arriving after the screen
        // has closed does nothing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" (for example
                // "#FF0000" is opaque red) and throws IllegalArgumentException for a string it
                // does not recognise, which would then be raised on the UI thread.
                AccountUtil.setStatusBarColor(mActivity, Color.parseColor(colorStr));
            }
        });

    }

    /**
     * 获取手机信息
     */
    @ReactMethod
    public void getMobileInfo(Callback callback) {
        // Same fields as the mobileInfo constant minus googleMap and iconfontNameMap, read fresh
        // on each call; lat and lon are sent as doubles.
        WritableMap writableMap = Arguments.createMap();
        LocationBean locationBean = LocationManagerImpl.getInstance(mActivity).getLocation();
        writableMap.putString("os", "Android");
        writableMap.putString("appVersion", AppContextHolder.appVersion);
        writableMap.putString("osSystem", Build.VERSION.RELEASE);
        writableMap.putDouble("lat", locationBean.getLat());
        writableMap.putDouble("lon", locationBean.getLon());
        writableMap.putString("lang", AccountUtil.getLanguage());
        writableMap.putString("ele", "");
        writableMap.putString("platform", Build.MODEL);
        writableMap.putString("ttid", AppContextHolder.ttid);
        writableMap.putString("service", TuyaSmartNetWork.getRegion().getId());
        writableMap.putString("appRnVersion", "2.8");
        callback.invoke(writableMap);
    }

    @ReactMethod
    public void showPromptDialog(String title, String content, String defaultStr, final Callback ok, final Callback cancel) {
        // The two overloads of a() split the outcome: the one without text is the cancel path, and
        // the one that receives the entered text is the confirm path.
        DialogUtil.simpleInputDialog(mActivity, title, content,
                defaultStr, false, new DialogUtil.SimpleInputDialogInterface() {
                    @Override
                    public void a(DialogInterface dialogInterface) {
                        cancel.invoke();
                    }

                    @Override
                    public void a(DialogInterface dialogInterface, String inputText) {
                        ok.invoke(inputText);
                    }
                });
    }

    @ReactMethod
    public void bottomListDialog(ReadableArray list, final String defaultVal, final Callback callback) {
        // The view is inflated with no parent and handed, together with the dialog, to
        // showCustomDialog for display.
        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        ViewGroup dialogView = (ViewGroup) layoutInflater.inflate(R.layout.dialog_bottom_list, null);
        final Dialog dialog  = new Dialog(mActivity, R.style.Theme_CustomDialog_Fullscreen_Animation);
        ListView listView = (ListView) dialogView.findViewById(R.id.list_view);
        SimpleListAdapter adapter = new SimpleListAdapter(mActivity);
        // defaultVal goes to the adapter along with the list converted from the JS array.
        adapter.setData(ReactEventEmitter.toList(list), defaultVal);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses first, then reports the zero-based row index, so tapping the third
                // entry sends 2.
                dialog.dismiss();
                callback.invoke(position);
            }
        });
        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog; the panel's callback is not invoked in this
                // case.
                dialog.dismiss();
            }
        });
        com.syteno.stencil.utils.DialogUtil.showCustomDialog(dialog, dialogView, mActivity);
    }


    @ReactMethod
    public void showEditDialog(String resumeBtnText, String defaultStr, final Callback ok, final Callback cancel) {
        // The helper takes the default text before the button text, the reverse of this method's
        // own parameter order.
        com.syteno.stencil.utils.DialogUtil.showEditDialog(mActivity, defaultStr, resumeBtnText,
                new com.syteno.stencil.utils.DialogUtil.ConfirmAndCancelWithEditTextListener() {
                    @Override
                    public void onCancel() {
                        cancel.invoke();
                    }

                    @Override
                    public void onConfirm(String s) {
                        ok.invoke(s);
                    }
                });
    }

    @ReactMethod
    public void simpleConfirmDialog(String okBtnText, String content, final Callback ok, final Callback cancel) {

        DialogUtil.simpleConfirmDialog(mActivity, okBtnText, content, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button counts as OK; any other button value goes to cancel.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ok.invoke();
                } else {
                    cancel.invoke();
                }
            }
        });
    }

    @ReactMethod
    public void simpleTipDialog(String content, final Callback callback) {
        DialogUtil.simpleTipDialog(mActivity, content, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Invoked for whichever button closes the tip, since the which value is ignored.
                callback.invoke();
            }
        });
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // Only defers to the base class; nothing held by this module is released here.
        super.onCatalystInstanceDestroy();
    }
}
