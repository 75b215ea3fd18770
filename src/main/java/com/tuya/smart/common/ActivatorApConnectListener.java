package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.link.IApConnectListener;

class ActivatorApConnectListener implements IApConnectListener {

  TuyaActivator2 activator;

  static {
    // Native method bodies are restored at runtime by the hot-fix helper.
    fixHelper.fixfunc(new int[]{17254, 17255, 17256, 17257, 17258, 17259, 17260, 17261, 17262, 17263});
    // Never taken; only keeps a reference to Exists0.
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  ActivatorApConnectListener(TuyaActivator2 activator) {
    this.activator = activator;
  }

  @Override
  public native void onConfigSuccess();

  @Override
  public native void onConfigError(int code);

  @Override
  public native void onActiveCommandSuccess();

  @Override
  public native void onActiveCommandError(int code);

  @Override
  public native void onDeviceConnect(String devId);

  @Override
  public native void onDeviceDisconnect(String devId);

  @Override
  public native void onDeviceBindSuccess(GwDevResp device);

  @Override
  public native void onActiveSuccess(GwDevResp device);

  @Override
  public native void onActiveError(String code, String error);

}
