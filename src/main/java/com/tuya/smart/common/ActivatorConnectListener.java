/*
 * Relays the events of an EZ-mode setup run started by TuyaActivator2 to that activator's
 * ITuyaSmartActivatorListener. The start and end of configuration are only logged. A Wi-Fi error
 * becomes onError, a found or bound device becomes an onStep call, and the activation result
 * becomes onActiveSuccess or onError. Each event reads the listener through
 * TuyaActivator2.listenerOf and does nothing when it is null.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.link.IConnectListener;

class ActivatorConnectListener implements IConnectListener {

  TuyaActivator2 activator;

  static {
    // Native method bodies are restored at runtime by the hot-fix helper.
    fixHelper.fixfunc(new int[]{17449, 17450, 17451, 17452, 17453, 17454, 17455, 17456});
    // Never taken; only keeps a reference to Exists0.
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  ActivatorConnectListener(TuyaActivator2 activator) {
    this.activator = activator;
  }

  @Override
  public void onConfigStart() {
    L.d("ActivatorConnectListener", "configuration started");
  }

  @Override
  public void onConfigEnd() {
    L.d("ActivatorConnectListener", "configuration ended");
  }

  /**
   * The code is passed on unchanged, paired with the fixed message "wifi error", while
   * onActiveError passes the device's own message; both kinds of failure arrive at the same
   * onError callback.
   */
  @Override
  public void onWifiError(String errorCode) {
    ITuyaSmartActivatorListener listener = TuyaActivator2.listenerOf(activator);
    if (listener != null) {
      listener.onError(errorCode, "wifi error");
    }
  }

  @Override
  public void onDeviceFind(String devId) {
    ITuyaSmartActivatorListener listener = TuyaActivator2.listenerOf(activator);
    if (listener != null) {
      listener.onStep(TuyaActivator2.STEP_DEVICE_FIND, devId);
    }
  }

  @Override
  public void onDeviceBindSuccess(GwDevResp device) {
    ITuyaSmartActivatorListener listener = TuyaActivator2.listenerOf(activator);
    if (listener != null) {
      listener.onStep(TuyaActivator2.STEP_DEVICE_BIND_SUCCESS, device);
    }
  }

  @Override
  public void onActiveSuccess(GwDevResp device) {
    ITuyaSmartActivatorListener listener = TuyaActivator2.listenerOf(activator);
    if (listener != null) {
      listener.onActiveSuccess(device);
    }
  }

  @Override
  public void onActiveError(String code, String error) {
    ITuyaSmartActivatorListener listener = TuyaActivator2.listenerOf(activator);
    if (listener != null) {
      listener.onError(code, error);
    }
  }

}
