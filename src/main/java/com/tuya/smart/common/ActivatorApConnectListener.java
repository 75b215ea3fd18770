/*
 * Receives the events of an AP-mode network setup run for one TuyaActivator2 and turns them into
 * calls on that activator's ITuyaSmartActivatorListener. Events about the network settings, the
 * activation command and leaving the device's access point are only logged. A device connecting or
 * being bound is reported through onStep, and the final result through onActiveSuccess or onError.
 * The user listener is looked up again at every event via TuyaActivator2.listenerOf, and each
 * forwarding call is skipped when that listener is null.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.link.IApConnectListener;

class ActivatorApConnectListener implements IApConnectListener {

  /**
   * Set once by the constructor; only the activator is kept here, and its listener field is read
   * at each event.
   */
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
  public void onConfigSuccess() {
    L.d("ActivatorApConnectListener", "the device took the network settings");
  }

  @Override
  public void onConfigError(int code) {
    // one path of AP mode failed; the run goes on until it succeeds or times out
    L.e("ActivatorApConnectListener", "network settings refused: " + code);
  }

  @Override
  public void onActiveCommandSuccess() {
    L.d("ActivatorApConnectListener", "the device took the activation");
  }

  @Override
  public void onActiveCommandError(int code) {
    L.e("ActivatorApConnectListener", "activation refused: " + code);
  }

  @Override
  public void onDeviceConnect(String devId) {
    // An AP connection is reported with the same STEP_DEVICE_FIND step that the EZ listener uses
    // for onDeviceFind, so the user listener sees one step name in both modes; the data is the
    // device id string.
    ITuyaSmartActivatorListener listener = TuyaActivator2.listenerOf(activator);
    if (listener != null) {
      listener.onStep(TuyaActivator2.STEP_DEVICE_FIND, devId);
    }
  }

  @Override
  public void onDeviceDisconnect(String devId) {
    L.d("ActivatorApConnectListener", "left the access point of " + devId);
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
