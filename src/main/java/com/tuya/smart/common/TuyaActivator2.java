package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.link.IConfig;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.builder.ActivatorBuilder;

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

  public TuyaActivator2(ActivatorBuilder builder) {
    this.activatorBuilder = builder;
    this.listener = builder.getListener();
  }

  @Override
  public native void start();

  @Override
  public native void stop();

  @Override
  public native void onDestroy();

  private native IConfig a();

  private native IConfig b();
}
