package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.link.IConnectListener;

class EzActivatorConnectListener implements IConnectListener {

  TuyaEzActivator activator;

  static {
    // Native method bodies are restored at runtime by the hot-fix helper.
    fixHelper.fixfunc(new int[]{5433, 5434, 5435, 5436, 5437, 5438, 5439, 5440});
    // Never taken; only keeps a reference to Exists0.
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  EzActivatorConnectListener(TuyaEzActivator activator) {
    this.activator = activator;
  }

  @Override
  public native void onConfigStart();

  @Override
  public native void onConfigEnd();

  @Override
  public native void onWifiError(String errorCode);

  @Override
  public native void onDeviceFind(String devId);

  @Override
  public native void onDeviceBindSuccess(GwDevResp device);

  @Override
  public native void onActiveSuccess(GwDevResp device);

  @Override
  public native void onActiveError(String code, String error);

}
