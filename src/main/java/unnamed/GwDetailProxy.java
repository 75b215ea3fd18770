/*
 * Connects a hybrid web panel to one device under a gateway. The page calls execute with an action
 * name and a JSON parameter string, and execute hands off to a handler. Each handler parses the
 * string with fastjson, then drives the top bar presenter, talks to the device or the cloud, or
 * opens another screen. Results go back through the CallBackContext passed in, often later from
 * SDK callbacks. initWithArgs must run first, because it sets the web view, presenter, ids, device
 * handle and virtual flag that every handler shares; when the presenter carries a group, commands
 * and alarm navigation go to that group instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.device.bean.DevWrapperBean;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.device.utils.RespMapper;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.location.bean.LocationBean;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.syteno.stencil.activity.alarm.AlarmActivity;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.bean.AlertPickBean;
import com.syteno.stencil.bean.GWDetailMenuBean;
import com.syteno.stencil.component.webview.BrowserHybridWebView;
import com.syteno.stencil.component.webview.webview.TuyaWebView;
import com.syteno.stencil.presenter.webview.AlertPickDialog;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

public class GwDetailProxy extends WebPlugin {
    private BrowserHybridWebView webView2;

    private String gwId;
    private String devId;
    private ITuyaDevice device;
    private DevicePresenter2 topBar;
    /**
     * Chooses where getDevInformation reads from: the local GwDeviceCache when true, SyteNoDevice
     * otherwise. It stays false if initWithArgs receives null.
     */
    private boolean isVDevice = false;

    @Override
    public void initWithArgs(Context context, TuyaWebView webView, Object[] objects) {
        // The slot order is fixed: view, presenter, gateway id, device id, device, virtual flag.
        // Slot 5 is unboxed, so it must hold a non-null Boolean.
        if (objects != null) {
            webView2 = (BrowserHybridWebView) objects[0];
            topBar = (DevicePresenter2) objects[1];
            gwId = (String) objects[2];
            devId = (String) objects[3];
            device = (TuyaDevice) objects[4];
            isVDevice = (boolean) objects[5];
        }
        // Pushes the device properties to the page once at start, through a context bound to
        // webView2 rather than to any page call.
        CallBackContext callBackContext = new CallBackContext(this.webView2);
        getDevProperty(callBackContext);
    }

    /**
     * The parameters must contain "command", which is passed on unchanged as the dps string, and
     * an integer "option", which is unboxed and so must be present. The notify settings are
     * applied before publishing, whatever the publish outcome.
     */
    public void putDpData(String dpsValue, final CallBackContext callBackContext) {
        JSONObject jsonObject = JSONObject.parseObject(dpsValue);
        final String dpsString = jsonObject.getString("command");
        int statusGroup = jsonObject.getInteger("option");
        // 对消息提示设置
        applyNotifySettings(statusGroup);
        publishDps(dpsString, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                // Failures are reported with text looked up from the error code, sent keep-alive;
                // success sends a bare success().
                callBackContext.sendPluginResultKeepAlive(new PluginResult(AppUtil.getErrorText(code)));
            }

            @Override
            public void onSuccess() {
                callBackContext.success();
            }
        });
    }

    /**
     * A group's panel commands the whole group, any other the device.
     */
    private void publishDps(String dps, IControlCallback callback) {
        // The group check is made on each call, so the target follows whatever group the presenter
        // holds at that moment.
        if (topBar.group != null) {
            topBar.group.sendCommand(dps, callback);
        } else {
            device.publishDps(dps, callback);
        }
    }

    /**
     * 对消息提示设置
     *
     * @param optionType 0 不受监听 1震动 2声音 3震动和声音
     */
    private static void applyNotifySettings(int optionType) {
        // When nothing is stored, vibration defaults to on and sound to off.
        boolean setting_shake_state = SharedPrefs.getBoolean("setting_shake_state", true);
        boolean setting_voice_state = SharedPrefs.getBoolean("setting_voice_state", false);
        // Each channel needs both the user setting and a matching option. For example, option 3
        // with shake on and voice off gives vibrate true and sound false, while option 0 turns
        // both off.
        AccountUtil.setVibrateAndSound(StencilApp.context, setting_shake_state &&
                        (optionType == 1 || optionType == 3),
                setting_voice_state && (optionType == 2 || optionType == 3));
    }


    /**
     * 设置WebView title
     */
    public void setWebViewTitle(String titleOption) {
        StencilLog.info("TuyaGWDetailProxy", "setWebViewTitle");
        // An empty argument is ignored and leaves the title unchanged; the same pattern guards the
        // other top bar setters.
        if (!TextUtils.isEmpty(titleOption)) {
            JSONObject jsonObj = JSONObject.parseObject(titleOption);
            topBar.setTitle(jsonObj.getString("titleName"));
        }
    }

    /**
     * 设置左侧按钮
     */
    public void setLeftButton(String args) {
        StencilLog.info("TuyaGWDetailProxy", "setLeftButton");
        if (!TextUtils.isEmpty(args)) {
            JSONObject jsonObj = JSONObject.parseObject(args);
            // Forwards the "text", "isShow" and "action" fields to the presenter's showProgress.
            topBar.showProgress(jsonObj.getString("text"), jsonObj.getBoolean("isShow"), jsonObj.getString("action"));
        }
    }

    /**
     * 获取设备信息
     */
    public void getDevInformation(CallBackContext callbackContext) {
        StencilLog.info("TuyaGWDetailProxy", "getDevInformation");
        String devInfo;
        if (isVDevice) {
            devInfo = getLocalDevInformation();
        } else {
            devInfo = getCloudDevInformation();
        }
        // When no wrapper is found, the page gets "{}". If the string fails to parse as org.json,
        // the exception is only printed and no result is sent.
        if (TextUtils.isEmpty(devInfo)) {
            callbackContext.sendPluginResult(new PluginResult("{}"));
        } else {
            try {
                PluginResult mPlugin = new PluginResult();
                org.json.JSONObject jsonObject = new org.json.JSONObject(devInfo);
                mPlugin.setResultJson(jsonObject);
                callbackContext.sendPluginResult(mPlugin);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    private String getLocalDevInformation() {
        DevWrapperBean wrapper = GwDeviceCache.getInstance().getDevWrapper(gwId, devId);
        if (wrapper == null) {
            return "";
        }
        // A serialize-and-parse round trip makes a separate copy, so setting the online flag below
        // leaves the cached wrapper untouched.
        DevWrapperBean clone = JSON.parseObject(JSON.toJSONString(wrapper), DevWrapperBean.class);

        // 注意 defWrapperBean 是使用缓存数据哈，重新赋值
        clone.getDevBean().setIsOnline(true);
        String devString = JSON.toJSONString(RespMapper.devRespWrap(clone));
        JSONObject devJSONObject = JSON.parseObject(devString);
        devJSONObject.put("isVDevice", true);
        return devJSONObject.toJSONString();
    }

    private String getCloudDevInformation() {
        DevWrapperBean wrapper = SyteNoDevice.getInstance().getDev(gwId, devId);
        GwWrapperBean gwWrapperBean = SyteNoDevice.getInstance().getGw(gwId);
        // Both the device and its gateway must be known; if either is missing the caller sends
        // "{}".
        if (wrapper == null || gwWrapperBean == null) {
            return "";
        }

        DevWrapperBean clone = JSON.parseObject(JSON.toJSONString(wrapper), DevWrapperBean.class);
        boolean gwOnline = gwWrapperBean.isOnline();
        // The device counts as online only if it and its gateway both are. For example, device
        // online with gateway offline gives false.
        clone.getDevBean().setIsOnline(clone.getDevBean().getIsOnline() && gwOnline);
        return JSON.toJSONString(RespMapper.devRespWrap(clone));
    }

    /**
     * 设置右侧按钮
     */
    public void setRightButton(String rightMenuList) {
        StencilLog.info("TuyaGWDetailProxy", "setRightButton");
        if (!TextUtils.isEmpty(rightMenuList)) {
            JSONObject jsonObj = JSONObject.parseObject(rightMenuList);
            String str = jsonObj.getString("rightMenuList");
            // "rightMenuList" holds a JSON array string nested inside the object, which is parsed
            // into menu beans for the presenter.
            ArrayList<GWDetailMenuBean> menuItems = (ArrayList<GWDetailMenuBean>) JSON.parseArray(str, GWDetailMenuBean.class);
            topBar.setMenuItems(menuItems);
        }
    }

    /**
     * 是否全屏
     */
    public void setFullScreen(String isScreen) {
        StencilLog.info("TuyaGWDetailProxy", "setFullScreen");
        if (!TextUtils.isEmpty(isScreen)) {
            JSONObject jsonObj = JSONObject.parseObject(isScreen);
            topBar.setFullScreen(jsonObj.getBoolean("isFullScreen"));
        }
    }

    /**
     * 跳转到告警列表页
     */
    public void goToAlarmList(String paramsString) {
        // Nothing happens on an empty argument. With a group, the raw string goes to the group;
        // otherwise AlarmActivity opens with the gateway id, device id and raw string as extras.
        if (!TextUtils.isEmpty(paramsString) && topBar.group != null) {
            // A group's timers, as the React Native panel opens them.
            topBar.group.goToAlarmList(paramsString);
        } else if (!TextUtils.isEmpty(paramsString)) {
            Intent intent = new Intent(webView2.getContext(), AlarmActivity.class);
            intent.putExtra("extra_gwid", gwId);
            intent.putExtra("extra_devid", devId);
            intent.putExtra("extra_dp", paramsString);
            // The web view's context is cast to Activity, so the view must be hosted in one.
            ActivityNavigator.startActivity((Activity) webView2.getContext(), intent, 0, false);
        }
    }

    /***
     * 显示底部滚轴控件
     */
    public void showAlertPicker(String paramsString, final CallBackContext callbackContext) {
        if (!TextUtils.isEmpty(paramsString)) {
            JSONObject jsonObj = JSONObject.parseObject(paramsString);
            String str = jsonObj.getString("alertPickBean");
            AlertPickBean alertPickBean = JSONObject.parseObject(str, AlertPickBean.class);
            // Confirm sends the picked string under "value"; cancel sends PluginResult.CLOSED, so
            // every shown picker answers exactly once.
            AlertPickDialog.show((Activity) webView2.getContext(), alertPickBean, new AlertPickDialog.AlertPickCallBack() {


                @Override
                public void onConfirm(String msg) {
                    PluginResult result = new PluginResult();
                    result.setKeyValue("value", msg);
                    callbackContext.sendPluginResult(result);
                }

                @Override
                public void onCancel() {
                    callbackContext.sendPluginResult(PluginResult.CLOSED);
                }
            });
        }
    }

    /**
     * 查询指定 dpId 的数据
     */
    public void queryDpData(String paramsString, final CallBackContext callbackContext) {
        StencilLog.info("TuyaGWDetailProxy", "queryDpData");
        if (!TextUtils.isEmpty(paramsString)) {
            JSONObject jsonObj = JSONObject.parseObject(paramsString);
            String dpId = jsonObj.getString("dpId");
            device.getDp(dpId, new IControlCallback() {


                @Override
                public void onError(String code, String error) {
                    callbackContext.sendPluginResultKeepAlive(new PluginResult(AppUtil.getErrorText(code)));
                }

                @Override
                public void onSuccess() {
                    // The value itself arrives as a TY.Event.DP.dataChange event.
                    callbackContext.success();
                }
            });
        }
    }

    /***
     * 向server查询最新的property数据
     */
    private void getDevProperty(final CallBackContext callbackContext) {
        device.getDeviceProperty(new IPropertyCallback() {
            // The map is serialized by fastjson and reparsed into org.json. On a parse error the
            // message is set instead, and a result is still sent.
            public void handleProperties(Map properties) {
                PluginResult result = new PluginResult();
                try {
                    result.setResultJson(new org.json.JSONObject(JSON.toJSONString(properties)));
                } catch (JSONException e) {
                    result.setMessage(e.getMessage());
                }
                callbackContext.sendPluginResult(result);
            }

            @Override
            public void onError(String code, String error) {
                callbackContext.sendPluginResultKeepAlive(new PluginResult(AppUtil.getErrorText(code)));
            }

            @Override
            public void onSuccess(Object object) {
                // The SDK's result object is cast to Map; any other type would throw here.
                handleProperties((Map) object);
            }
        });
    }

    /***
     * 设置设备property数据
     */
    private void setDevProperty(String paramsString, final CallBackContext callbackContext) {
        // Reads "code" and "value", both as strings, and saves them as one device property.
        if (!TextUtils.isEmpty(paramsString)) {
            JSONObject jsonObj = JSONObject.parseObject(paramsString);
            String code = jsonObj.getString("code");
            String value = jsonObj.getString("value");
            device.saveDeviceProperty(code, value, new IControlCallback() {
                @Override
                public void onError(String code, String error) {
                    callbackContext.sendPluginResultKeepAlive(new PluginResult(AppUtil.getErrorText(code)));
                }

                @Override
                public void onSuccess() {
                    callbackContext.success();
                }
            });
        }
    }

    /**
     * 设置顶部颜色
     */
    private void setTopBar(String paramsString) {
        JSONObject jsonObj = JSONObject.parseObject(paramsString);
        // "backgroundColor" must be an array of integers; it is handed to the presenter as
        // Integer[] without a size check.
        JSONArray jsonArray = jsonObj.getJSONArray("backgroundColor");
        topBar.applyColor(jsonArray.toArray(new Integer[jsonArray.size()]));
    }

    /***
     * api接口请求
     */
    public void apiRequest(String paramsString, final CallBackContext callbackContext) {
        JSONObject jsonObj = JSONObject.parseObject(paramsString);
        String apiName = jsonObj.getString("a");
        String postData = jsonObj.getString("postData");
        String apiVersion = jsonObj.getString("v");
        // A missing "a" field is rejected locally with "api error" and no request is made.
        if (TextUtils.isEmpty(apiName)) {
            callbackContext.sendPluginResultKeepAlive(new PluginResult("api error"));
        } else {
            BleCache stencilHomeBusiness = new BleCache();
            // The request carries the gateway and device ids with the page's "a", "v" and
            // "postData" values, and the listener below relays the outcome.
            stencilHomeBusiness.request(gwId, devId, apiName, apiVersion, postData, new Business.ResultListener() {


                @Override
                public void onFailure(BusinessResponse response, Object object, String error) {
                    handleFailure(response, null, error);
                }

                @Override
                public void onSuccess(BusinessResponse response, Object object, String message) {
                    // Only a fastjson JSONObject payload is passed through as an object; anything
                    // else becomes null and falls back to the raw result.
                    handleSuccess(response, object instanceof JSONObject ? (JSONObject) object : null, message);
                }

                /**
                 * The page gets the cloud's result: an object as the answer's fields, any other
                 * value as "data".
                 */
                public void handleSuccess(BusinessResponse bizResponse, JSONObject bizObject, String message) {
                    PluginResult result = new PluginResult();
                    try {
                        if (bizObject != null) {
                            result.setResultJson(new org.json.JSONObject(bizObject.toJSONString()));
                        } else {
                            // For example, a cloud result of the string "ok" reaches the page as
                            // {"data":"ok"}. The same fallback covers an object that org.json
                            // cannot parse.
                            result.setKeyValue("data", bizResponse.getResult());
                        }
                    } catch (JSONException e) {
                        result.setKeyValue("data", bizResponse.getResult());
                    }
                    callbackContext.sendPluginResult(result);
                }

                public void handleFailure(BusinessResponse bizResponse, JSONObject bizObject, String message) {
                    // The result is built from the response's error code, with the response's
                    // error message attached, and sent keep-alive.
                    PluginResult result = new PluginResult(bizResponse.getErrorCode());
                    result.setMessage(bizResponse.getErrorMsg());
                    callbackContext.sendPluginResultKeepAlive(result);
                }
            });
        }

    }

    /***
     * 将十六进制值解码后以 UTF-8 字符串返回
     */
    private void toBase64(String paramsString, CallBackContext callbackContext) {
        try {
            // Takes "value" as hex, turns it into bytes, passes them through ByteDecoder.decode
            // and returns the bytes read as UTF-8 under "value". An empty argument sends nothing.
            if (!TextUtils.isEmpty(paramsString)) {
                JSONObject jsonObj = JSONObject.parseObject(paramsString);
                String hex = jsonObj.getString("value");
                byte[] decodeBytes = ByteDecoder.decode(HexUtil.hexStringToBytes(hex));
                PluginResult pluingResult = new PluginResult();
                pluingResult.setKeyValue("value", new String(decodeBytes, "utf-8"));
                callbackContext.sendPluginResult(pluingResult);
            }
        } catch (Exception e) {
            // Any exception, such as a bad hex string or a parse failure, goes back as a
            // keep-alive result carrying its message.
            callbackContext.sendPluginResultKeepAlive(new PluginResult(e.getMessage()));
        }
    }

    @Override
    public boolean execute(String action, String paramsString, CallBackContext callbackContext) {
        // Returns true for every action in the main chain, even when the handler ignores empty
        // input.
        boolean bvalue = true;
        if ("putDpData".equals(action)) {
            putDpData(paramsString, callbackContext);
        } else if ("setWebViewTitle".equals(action)) {
            setWebViewTitle(paramsString);
        } else if ("getDevInfo".equals(action)) {
            getDevInformation(callbackContext);
        } else if ("queryDpData".equals(action)) {
            queryDpData(paramsString, callbackContext);
        } else if ("alertPickerView".equals(action)) {
            showAlertPicker(paramsString, callbackContext);
        } else if ("setFullScreen".equals(action)) {
            setFullScreen(paramsString);
        } else if ("setRightButton".equals(action)) {
            setRightButton(paramsString);
        } else if ("goToAlarmListActivity".equals(action)) {
            goToAlarmList(paramsString);
        } else if ("setLeftButton".equals(action)) {
            setLeftButton(paramsString);
        } else if ("setDevProperty".equals(action)) {
            setDevProperty(paramsString, callbackContext);
        } else if ("getDevProperty".equals(action)) {
            getDevProperty(callbackContext);
        } else if ("setTopBar".equals(action)) {
            setTopBar(paramsString);
        } else if ("apiRequest".equals(action)) {  //javascript request
            apiRequest(paramsString, callbackContext);
        } else if ("toBase64".equals(action)) {
            toBase64(paramsString, callbackContext);
        } else {
            // handlerUrl and getMobileInfo are run here but still return false, the same as
            // unknown actions, which do nothing.
            if ("handlerUrl".equals(action)) {
                handleUrl(paramsString);
            } else if ("getMobileInfo".equals(action)){
                getMobileInfo(callbackContext);
            }
            bvalue = false;
        }
        return bvalue;
    }

    /***
     * 处理url跳转
     */
    private void handleUrl(String paramsString) {
        if (!TextUtils.isEmpty(paramsString)) {
            JSONObject jsonObj = JSONObject.parseObject(paramsString);
            String url = jsonObj.getString("url");
            // Only URLs that UrlRouter recognises are opened, using the application context; all
            // others are ignored.
            if(UrlRouter.isRouterUrl(url)){
                UrlRouter urlParser = new UrlRouter(url);
                urlParser.open(AppContextHolder.appContext);
            }
        }
    }


    /**
     * 返回手机系统与应用信息
     */
    private void getMobileInfo(CallBackContext callbackContext){
        PluginResult pluginResult = new PluginResult();
        org.json.JSONObject result = new org.json.JSONObject();
        // The location is read once, and its latitude and longitude fill "lat" and "lon".
        LocationBean location = LocationManagerImpl.getInstance(AppContextHolder.appContext).getLocation();
        try {
            result.put("os", "Android");
            result.put("appVersion", AppContextHolder.appVersion);
            result.put("osSystem", Build.VERSION.RELEASE);
            result.put("lat",location.getLat());
            result.put("lon",location.getLon());
            result.put("lang", AccountUtil.getLanguage());
            // "ele" is always sent as an empty string.
            result.put("ele", "");
            result.put("platform", Build.MODEL);
            result.put("ttid", AppContextHolder.ttid);
            result.put("service", TuyaSmartNetWork.getRegion().getId());
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSONException the action text records the error, and the partly filled result
            // is still sent below.
            callbackContext.setAction("JSONException" + e.toString());
        }
        pluginResult.setResultJson(result);
        callbackContext.sendPluginResult(pluginResult);
    }
}
