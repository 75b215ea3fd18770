/*
 * Runs one Wi-Fi network setup for a device, in AP or EZ mode as the ActivatorBuilder says. start
 * builds the mode's IConfig on first use and then starts it. The config reports back through
 * ActivatorConnectListener or ActivatorApConnectListener, which reach the user listener via
 * listenerOf. stop cancels the config but keeps it, while onDestroy frees and drops it, so the
 * next start builds a new one.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.SyteNoApConnect;
import com.tuya.smart.android.device.SyteNoEasyConnect;
import com.tuya.smart.android.device.link.APConfigBuilder;
import com.tuya.smart.android.device.link.EZConfigBuilder;
import com.tuya.smart.android.device.link.IConfig;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

public class TuyaActivator2 implements ITuyaActivator {

  /**
   * 设备配网listener
   */
  private ITuyaSmartActivatorListener listener;

  /**
   * 配网方式
   */
  private IConfig config;

  /**
   * 配网构造器
   */
  private ActivatorBuilder activatorBuilder;

  static {
    // Native method bodies are restored at runtime by the hot-fix helper.
    fixHelper.fixfunc(new int[]{18333, 18334, 18335, 18336, 18337, 18338});
    // Never taken; only keeps a reference to Exists0.
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  /**
   * Step names handed to onStep: a device was found (data: its gateway id) and bound to the account
   * (data: the GwDevResp).
   */
  public static final String STEP_DEVICE_FIND = "device_find";
  public static final String STEP_DEVICE_BIND_SUCCESS = "device_bind_success";

  /**
   * Accessor for the connect listeners of this activator.
   */
  static ITuyaSmartActivatorListener listenerOf(TuyaActivator2 activator) {
    return activator.listener;
  }

  public TuyaActivator2(ActivatorBuilder builder) {
    this.activatorBuilder = builder;
    // The listener is read from the builder once, here; a listener set on the builder later never
    // reaches this activator.
    this.listener = builder.getListener();
  }

  @Override
  public void start() {
    if (config == null) {
      // Only the AP model selects b(); every other model, null included, gets the EZ config from
      // a(). The choice is made once per config, so a changed model on the builder takes effect
      // only after onDestroy.
      config = activatorBuilder.getActivatorModel() == ActivatorModelEnum.AP ? b() : a();
    }
    config.start();
  }

  @Override
  public void stop() {
    if (config != null) {
      config.cancel();
    }
  }

  @Override
  public void onDestroy() {
    if (config != null) {
      config.onDestroy();
      config = null;
    }
  }

  /**
   * Both configs hand this activator to their listener and take the context, SSID, password, token
   * and timeout from the same builder.
   */
  private IConfig a() {
    // EZ: the settings are broadcast while the device listens
    EZConfigBuilder builder = new EZConfigBuilder(activatorBuilder.getContext())
        .setSsid(activatorBuilder.getSsid())
        .setPasswd(activatorBuilder.getPassword())
        .setToken(activatorBuilder.getToken())
        .setTimeOut(activatorBuilder.getTimeOut())
        .setConnectListener(new ActivatorConnectListener(this));
    return new SyteNoEasyConnect(builder);
  }

  private IConfig b() {
    // AP: the phone hands the settings to the device's own access point
    APConfigBuilder builder = new APConfigBuilder()
        .setContext(activatorBuilder.getContext())
        .setTargetSSID(activatorBuilder.getSsid())
        .setTargetSSIDPasswd(activatorBuilder.getPassword())
        .setToken(activatorBuilder.getToken())
        .setTimeOut(activatorBuilder.getTimeOut())
        .setApConnectListener(new ActivatorApConnectListener(this));
    return new SyteNoApConnect(builder);
  }
}
