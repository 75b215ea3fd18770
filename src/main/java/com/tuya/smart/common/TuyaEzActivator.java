/*
 * Runs a network setup that can configure several devices by EZ broadcast at once. start lazily
 * builds a MultiEzConfigWrapper around a MultiEZConfigBuilder and starts it. stop cancels the
 * config but keeps it for a later start, while onDestroy destroys and clears it so that a new one
 * is built next time. Events travel from the config through the wrapper and
 * EzActivatorConnectListener to the user listener.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.link.IConfig;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.builder.MultiEZConfigBuilder;

public class TuyaEzActivator implements ITuyaActivator {

  //设备配网listener
  private ITuyaSmartActivatorListener listener;
  //配网方式
  private IConfig config;
  //配网构造器
  private ActivatorBuilder activatorBuilder;

  static {
    // Native method bodies are restored at runtime by the hot-fix helper.
    fixHelper.fixfunc(new int[]{18212, 18213, 18214, 18215, 18216});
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
  static ITuyaSmartActivatorListener listenerOf(TuyaEzActivator activator) {
    return activator.listener;
  }

  public TuyaEzActivator(ActivatorBuilder builder) {
    this.activatorBuilder = builder;
    // Captured once; a listener set on the builder later is never seen.
    this.listener = builder.getListener();
  }

  /**
   * 开始配网
   */
  @Override
  public void start() {
    if (config == null) {
      config = a();
    }
    config.start();
  }

  /**
   * 停止配网
   */
  @Override
  public void stop() {
    if (config != null) {
      config.cancel();
    }
  }

  /**
   * 销毁资源
   */
  @Override
  public void onDestroy() {
    if (config != null) {
      config.onDestroy();
      config = null;
    }
  }

  private IConfig a() {
    // EZ for several devices: every device that takes the broadcast is reported
    MultiEZConfigBuilder builder = new MultiEZConfigBuilder(activatorBuilder.getContext());
    builder.setSsid(activatorBuilder.getSsid())
        .setPasswd(activatorBuilder.getPassword())
        .setToken(activatorBuilder.getToken())
        .setTimeOut(activatorBuilder.getTimeOut());
    // The listener must be set before the wrapper is made, because the wrapper's constructor reads
    // it from the builder and then puts itself in its place.
    builder.setConnectListener(new EzActivatorConnectListener(this));
    return new MultiEzConfigWrapper(builder);
  }
}
