/*
 * Exposes a device control panel to React Native JavaScript as a native module: JS calls the
 * annotated methods, and the module answers through the Callback objects it is given, often by
 * wrapping them in listener classes that receive the module itself. Device data points, properties
 * and menus go through the shared SharePresenterBase, while backend API calls go through a
 * HomeBusiness created with the module and destroyed with the React instance. Device and gateway
 * records come from GwDeviceCache for a demo device and from SyteNoDevice otherwise, as decided
 * once from the launching intent. Map helpers convert, geocode and measure coordinates.
 */
package com.syteno.stencil.model.reactnative.manager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NoSuchKeyException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.tuya.ble.BLEPresenter;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.device.bean.DevBean;
import com.tuya.smart.android.device.bean.DevWrapperBean;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.user.business.HomeBusiness;
import com.tuya.smart.location.bean.LocationBean;
import com.syteno.stencil.adapter.ActionSheetAdapter;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.bean.PanelMenuBean;
import com.syteno.stencil.utils.TuyaJniUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import com.syteno.stencil.R;
import unnamed.CoordinateConverter;
import unnamed.DialogHelper;
import unnamed.GwDeviceCache;
import unnamed.PanelMenus;
import unnamed.ReactEventEmitter;
import unnamed.SharePresenterBase;
import unnamed.SharedPrefs;
import unnamed.StencilLog;
import unnamed.UiFileManager;
import unnamed.AccountUtil;
import unnamed.FileDeleter;
import unnamed.LocationManagerImpl;

public class TYRCTPanelManager extends ReactContextBaseJavaModule {

    private static final String TAG = "TYRCTPanelManager";

    /**
     * Feedback options sent by JS in putDpData: 1 asks for vibration, 2 for sound, 3 for both; any
     * other value plays neither.
     */
    private final static int OPTION_SHAKE = 1;
    private final static int OPTION_VOICE = 2;
    private final static int OPTION_VOICE_SHAKE = 3;

    /**
     * Presenter that carries out device commands, property queries, alarm navigation and menu
     * abilities for this panel.
     */
    private SharePresenterBase mPanel;
    /**
     * Host activity, used to read the launching intent, inflate the menu dialog and act as the
     * context for geocoding and location.
     */
    private Activity mActivity;
    /**
     * True only when the launching intent's "isVDevice" extra is "1" (a demo device). In that
     * case device and gateway data come from GwDeviceCache instead of SyteNoDevice.
     */
    private Boolean mIsTasteData = false;
    /**
     * The same id is passed as both device id and gateway id in every device and gateway lookup,
     * and is added to API requests as both "gwId" and "devId".
     */
    private String mDeviceId;
    /**
     * Read from the intent's "ble_address" extra; used only to check connection state for devices
     * whose ability is 5.
     */
    private String mBLEAddress;

    /**
     * Created in the constructor and released in onCatalystInstanceDestroy, so it lives exactly as
     * long as this module.
     */
    private HomeBusiness mHomeBusiness;

    // Gives the callback classes access to the panel presenter
    static SharePresenterBase panelOf(TYRCTPanelManager manager) {
        return manager.mPanel;
    }

    /**
     * initBusiness and initData run here so the request helper and the intent-derived flags exist
     * before JS can call getConstants or any method.
     */
    public TYRCTPanelManager(ReactApplicationContext reactContext, SharePresenterBase panel, Activity activity, String deviceId) {
        super(reactContext);
        mPanel = panel;
        mActivity = activity;
        mDeviceId = deviceId;
        initBusiness();
        initData();
    }

    private void initData() {
        mIsTasteData = TextUtils.equals("1", mActivity.getIntent().getStringExtra("isVDevice"));
        mBLEAddress = mActivity.getIntent().getStringExtra("ble_address");
    }

    private void initBusiness() {
        mHomeBusiness = new HomeBusiness();
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> panelMap = new HashMap<>();
        panelMap.put("isVDevice", mIsTasteData);
        panelMap.put("isUniversalPanel", SharedPrefs.getBoolean("tyrct_universal_panel" + mDeviceId, false));

        Map<String, Object> map = new HashMap<>();
        map.put("panelInfo", panelMap);
        map.put("lang", getLang());
        return map;
    }

    /**
     * Loads the product's translation table from a locally stored JSON file; the result stays
     * empty when there is no device record, when the device's i18n time is not positive, or when
     * parsing throws, since that exception is swallowed.
     */
    private Map getLang() {
        Map map = new HashMap();
        DevWrapperBean devWrapperBean;
        if (mIsTasteData) {
            devWrapperBean = GwDeviceCache.getInstance().getDevWrapper(mDeviceId, mDeviceId);
        } else {
            devWrapperBean = SyteNoDevice.getInstance().getDev(mDeviceId, mDeviceId);
        }
        if (devWrapperBean == null || devWrapperBean.getDevBean() == null) {
            return map;
        }

        long time = devWrapperBean.getDevBean().getI18nTime();
        String productId=devWrapperBean.getDevBean().getProductId();

        String path;
        if (time > 0) {
            // The file path depends on both product id and i18n time, so a newer i18n time points
            // to a different file.
            path = UiFileManager.getProductLogPath(productId, time);
            String langs = FileDeleter.readFile(path);
            try {
                map = JSONObject.parseObject(langs, HashMap.class);
            } catch (Exception e) {
            }
        }

        return map;
    }

    @ReactMethod
    public void getDpDataFromDevice(ReadableMap readableMap, final Callback successCallback, final Callback errorCallback) {
        try {
            String dpId = readableMap.getString("dpId");
            mPanel.sendControl(dpId, new PanelDpQueryCallback(this, errorCallback, successCallback));
        } catch (IllegalViewOperationException err) {
            errorCallback.invoke(ReactEventEmitter.exceptionResult(err.getMessage()));
        }
    }

    @ReactMethod
    public void putDpData(ReadableMap data, final Callback successCallback, final Callback errorCallback) {
        try {
            // "command" holds the data points to publish; it is flattened to a plain map and
            // serialized to a JSON string before being sent, and feedback plays before the command
            // is sent.
            ReadableMap dps = data.getMap("command");
            int option = data.getInt("option");
            playShakeAndVoice(option);
            mPanel.sendCommand(JSON.toJSONString(ReactEventEmitter.convertToMap(dps)), new PanelDpPublishCallback(this, errorCallback, successCallback));
        } catch (IllegalViewOperationException err) {
            errorCallback.invoke(ReactEventEmitter.exceptionResult(err.getMessage()));
        }
    }

    /**
     * Each feedback kind needs both the user setting and a matching option; shake defaults to on
     * and voice to off, so with no saved settings option 3 vibrates only and option 2 plays
     * nothing.
     */
    private static void playShakeAndVoice(int option) {

        AccountUtil.playFeedback(
                StencilApp.context,
                SharedPrefs.getBoolean("setting_shake_state", true)
                        && (option == OPTION_SHAKE || option == OPTION_VOICE_SHAKE),
                SharedPrefs.getBoolean("setting_voice_state", false)
                        && (option == OPTION_VOICE || option == OPTION_VOICE_SHAKE));
    }

    @ReactMethod
    public void calculateWhiteModeColor(ReadableMap data, Callback callback) {
        try {
            int what = data.getInt("brightness");
            int temp = data.getInt("temperature");

            int color = TuyaJniUtil.getColorWithBrightness(what, temp);
            WritableMap map = Arguments.createMap();
            map.putInt("r", Color.red(color));
            map.putInt("g", Color.green(color));
            map.putInt("b", Color.blue(color));
            map.putInt("w", what);

            StencilLog.info(TAG, "color:" + color + ", r:" + Color.red(color) + ", g:" + Color.green(color) + ", b:" + Color.blue(color) + ", w" + what);

            callback.invoke(map);
        } catch (IllegalViewOperationException err) {
            callback.invoke(ReactEventEmitter.exceptionResult(err.getMessage()));
        }
    }

    @ReactMethod
    public void getDevInfo(ReadableMap data, Callback callback) {
        try {
            StencilLog.info(TAG, "getDevInformation");
            WritableMap map = Arguments.createMap();
            DevWrapperBean devWrapperBean;
            GwWrapperBean gwDeviceBean;
            // 体验数据获取逻辑
            if (mIsTasteData) {
                devWrapperBean = GwDeviceCache.getInstance().getDevWrapper(mDeviceId, mDeviceId);
                gwDeviceBean = GwDeviceCache.getInstance().getGwWrapper(mDeviceId);
            } else {
                devWrapperBean = SyteNoDevice.getInstance().getDev(mDeviceId, mDeviceId);
                gwDeviceBean = SyteNoDevice.getInstance().getGw(mDeviceId);
            }
            if (devWrapperBean == null || gwDeviceBean == null) {
                callback.invoke(map);
                return;
            }
            DevBean devBean = devWrapperBean.getDevBean();

            map.putArray("schema", ReactEventEmitter.toWritableArray(devWrapperBean.getSchemaMap()));
            if (devBean.getAbility() == 5) {
                //蓝牙设备采用特殊的监测方式
                map.putBoolean("isOnline", BLEPresenter.getInstance().isDeviceConnectedByAddress(mBLEAddress));
            } else {
                // For other devices online means the device and its gateway both report online.
                map.putBoolean("isOnline", devBean.getIsOnline() && gwDeviceBean.isOnline());
            }
            map.putInt("ability", devBean.getAbility());
            map.putString("icon", devBean.getIcon());
            map.putString("devId", devBean.getDevId());
            map.putString("gwId", gwDeviceBean.getGwId());
            map.putMap("dps", ReactEventEmitter.toWritable(devWrapperBean.getDps()));
            // The display name, sharing flag and "bv" come from the gateway bean, not the device
            // bean.
            map.putString("name", gwDeviceBean.getGwBean().getName());
            map.putString("ui", devBean.getUi());
            map.putString("verSw", devBean.getVerSw());
            map.putBoolean("isShare", gwDeviceBean.getGwBean().getIsShare());
            map.putMap("uiConfig", ReactEventEmitter.toWritable(devBean.getUiConfig()));
            map.putBoolean("isVDevice", mIsTasteData);
            // Keeps the part of the ui string before its first underscore, e.g. "abc_1.2" gives
            // "abc"; a string with no underscore is kept whole.
            map.putString("uiId", devBean.getUi().split("_")[0]);
            map.putString("bv", gwDeviceBean.getGwBean().getBv());
            map.putString("uiPhase", devBean.getUiPhase());
            map.putString("productId", devBean.getProductId());
            map.putMap("panelConfig", ReactEventEmitter.toWritableMap(devBean.getPanelConfig()));


            callback.invoke(map);
        } catch (IllegalViewOperationException err) {
            callback.invoke(ReactEventEmitter.exceptionResult(err.getMessage()));
        }
    }

    @ReactMethod
    public void getDevProperty(final Callback successCallback, final Callback errorCallback) {
        mPanel.queryProperties(new PanelPropertyQueryCallback(this, errorCallback, successCallback));
    }

    @ReactMethod
    public void setDevProperty(String code, String value, final Callback successCallback, final Callback errorCallback) {
        mPanel.sendControlWithValue(code, value, new PanelPropertySetCallback(this, errorCallback, successCallback));
    }

    @ReactMethod
    public void apiRequest(ReadableMap readableMap, final Callback successCallback, final Callback errorCallback) {
        HashMap<String, Object> data = ReactEventEmitter.convertToMap(readableMap);
        String apiName = (String) data.get("a");
        String postData = JSON.toJSONString(data.get("postData"));
        String version = (String) data.get("v");

        if (TextUtils.isEmpty(apiName)) {
            errorCallback.invoke(ReactEventEmitter.errorResult("Api is empty"));
            return;
        }
        if (TextUtils.isEmpty(version)) {
            version = "1.0";
        }
        ApiParams apiParams = new ApiParams(apiName, version);
        // Each top-level postData field is copied into the request, skipping null values, e.g.
        // {"x":1,"y":null} adds only x.
        if (!TextUtils.isEmpty(postData)) {
            JSONObject jsonObject = JSONObject.parseObject(postData);
            // a missing postData serializes to "null" and parses to null
            if (jsonObject != null) {
                Set<String> keySet = jsonObject.keySet();
                for (String key : keySet) {
                    Object value = jsonObject.get(key);
                    if (value != null) {
                        apiParams.putPostData(key, value);
                    }
                }
            }
        }
        // Compared with apiRNRequest, this is the only request that sets the N4H5 flag; both
        // require a session and both add the device id last.
        apiParams.setIsN4H5Request(true);
        apiParams.setSessionRequire(true);
        apiParams.putPostData("gwId", mDeviceId);
        apiParams.putPostData("devId", mDeviceId);

        mHomeBusiness.asyncRequest(apiParams, String.class, new PanelApiRequestListener(this, errorCallback, successCallback));
    }

    @ReactMethod
    public void apiRNRequest(ReadableMap readableMap, final Callback successCallback, final Callback errorCallback) {
        HashMap<String, Object> data = ReactEventEmitter.convertToMap(readableMap);
        String apiName = (String) data.get("a");
        String postData = JSON.toJSONString(data.get("postData"));
        String version = (String) data.get("v");

        if (TextUtils.isEmpty(apiName)) {
            errorCallback.invoke(ReactEventEmitter.errorResult("Api is empty"));
            return;
        }
        if (TextUtils.isEmpty(version)) {
            version = "1.0";
        }
        ApiParams apiParams = new ApiParams(apiName, version);
        if (!TextUtils.isEmpty(postData)) {
            JSONObject jsonObject = JSONObject.parseObject(postData);
            // a missing postData serializes to "null" and parses to null
            if (jsonObject != null) {
                Set<String> set = jsonObject.keySet();
                for (String key : set) {
                    Object value = jsonObject.get(key);
                    if (value != null) {
                        apiParams.putPostData(key, value);
                    }
                }
            }
        }
        apiParams.putPostData("gwId", mDeviceId);
        apiParams.putPostData("devId", mDeviceId);
        apiParams.setSessionRequire(true);
        // 请求后端的数据，然后回传
        mHomeBusiness.asyncRequest(apiParams, String.class, new PanelApiRNRequestListener(this, errorCallback, successCallback));
    }


    @ReactMethod
    public void showDeviceMenu() {

        final ArrayList<PanelMenuBean> beans = PanelMenus.getMenuBeans(mPanel.getAbility2());

        LinearLayout layout = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.dialog_action_sheet, null);

        ListView lv_actionSheet = (ListView) layout.findViewById(R.id.dialog_action_sheet);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.dialog_action_sheet_cancel);

        final ActionSheetAdapter adapter = new ActionSheetAdapter(beans, mActivity);
        lv_actionSheet.setAdapter(adapter);

        final Dialog dialog = DialogHelper.createBottomDialog(mActivity, layout, R.style.Theme_BottomDialog);

        final AdapterView.OnItemClickListener onItemClickListener = new PanelMenuItemClickListener(this, adapter);

        lv_actionSheet.setOnItemClickListener(new PanelActionSheetItemClickListener(this, onItemClickListener, dialog));

        tv_cancel.setOnClickListener(new PanelActionSheetCancelListener(this, dialog));

        dialog.show();
    }

    @ReactMethod
    public void goToAlarmListActivity(ReadableArray array) {
        if (array != null) {
            String dps = JSONObject.toJSONString(ReactEventEmitter.convertToList(array));
            mPanel.goToAlarmList(dps);
        }
    }

    @ReactMethod
    public void gotoDpAlarm(ReadableMap map) {
        if (map != null) {
            String category = "";
            try {
                category = map.getString("category");
            } catch (NoSuchKeyException e) {
            }

            if (TextUtils.isEmpty(category)) {
                return;
            }

            int repeat = 0;
            try {
                repeat = map.getInt("repeat");
            } catch (NoSuchKeyException e) {
            }

            int background = 0;
            try {
                ReadableMap localMap = map.getMap("timerConfig");
                String background_str = localMap.getString("background");
                // Accepts Android color strings such as "#FF0000", stored as a packed ARGB int.
                background = Color.parseColor(background_str);
            } catch (NoSuchKeyException e) {
            }

            // The "data" array is read without a fallback and passed on as a JSON string with the
            // other values.
            ReadableArray readableArray = map.getArray("data");
            String dps = JSONObject.toJSONString(ReactEventEmitter.convertToList(readableArray));
            mPanel.updateValue(dps, category, repeat, background);
        }
    }


    @ReactMethod
    public void evilTransform(ReadableArray readableArray, final Callback callback) {

        int size = readableArray.size();

        final ArrayList<TuyaGeocodeSearch.LatLonPoint> points = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ReadableMap map = readableArray.getMap(i);
            double latitude = map.getDouble("latitude");
            double longitude = map.getDouble("longitude");
            TuyaGeocodeSearch.LatLonPoint latLonPoint = new TuyaGeocodeSearch.LatLonPoint();
            latLonPoint.latitude = latitude;
            latLonPoint.longitude = longitude;
            points.add(latLonPoint);
        }

        TuyaGeocodeSearch tuyaGeocodeSearch = new TuyaGeocodeSearch();
        tuyaGeocodeSearch.geocodeBatch(mActivity, points, new PanelGeocodeBatchListener(this, callback));

    }

    @ReactMethod
    public void calculationDistance(ReadableMap map, final Callback callback) {
        StencilLog.info(TAG, JSONObject.toJSONString(map));
        try {
            //读取旧坐标
            ReadableMap old = map.getMap("oldLocation");
            LatLng oldLatLng = getLatLng(old);

            //读取新坐标
            ReadableMap newL = map.getMap("newLocation");
            LatLng newLatLng = getLatLng(newL);

            //计算两个坐标点距离
            float computeDistance = AMapUtils.calculateLineDistance(newLatLng, oldLatLng);
            callback.invoke(computeDistance);
        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke(ReactEventEmitter.exceptionResult(e.getMessage()));
        }
    }

    /**
     * Requires both "latitude" and "longitude" keys; also used for both points in
     * calculationDistance.
     */
    public static LatLng getLatLng(ReadableMap newL) {
        double latitude = newL.getDouble("latitude");
        double longitude = newL.getDouble("longitude");
        LatLng newLatLng = new LatLng(latitude, longitude);
        return newLatLng;
    }

    @ReactMethod
    public void updateLocation(ReadableMap map, final Callback callback) {
        try {
            LocationBean locationBean = LocationManagerImpl.getInstance(mActivity).getLocation();
            TuyaGeocodeSearch.LatLonPoint latLonPoint = new TuyaGeocodeSearch.LatLonPoint();
            double lat = locationBean.getLat();
            double lon = locationBean.getLon();
            latLonPoint.latitude = lat;
            latLonPoint.longitude = lon;

            TuyaGeocodeSearch tuyaGeocodeSearch = new TuyaGeocodeSearch();
            ArrayList<TuyaGeocodeSearch.LatLonPoint> points = new ArrayList<>() ;
            points.add(latLonPoint);
            tuyaGeocodeSearch.geocodeBatch(mActivity, points, new PanelLocationGeocodeListener(this, callback));
        } catch (IllegalViewOperationException err) {
            err.printStackTrace();
            callback.invoke(ReactEventEmitter.exceptionResult(err.getMessage()));
        }
    }

    @ReactMethod
    public void gcj02ToWgs84Location(ReadableMap map, Callback callback) {
        try {
            double latitude = map.getDouble("latitude");
            double longitude = map.getDouble("longitude");
            CoordinateConverter.GpsPoint gpsPoint = CoordinateConverter.wgs84ToGcj02(latitude, longitude);
            WritableMap writableMap = Arguments.createMap();
            writableMap.putDouble("latitude", latitude * 2 - gpsPoint.getLat());
            writableMap.putDouble("longitude", longitude * 2 - gpsPoint.getLon());
            callback.invoke(writableMap);
        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke(ReactEventEmitter.exceptionResult(e.getMessage()));
        }
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();

        if (mHomeBusiness != null) {
            mHomeBusiness.onDestroy();
        }
    }
}
