package com.syteno.stencil.view;

import android.content.Intent;

import java.util.List;

import unnamed.BleDeviceInfo;

/**
 * Screen listing BleDeviceInfo entries; exit passes back a result code and an Intent.
 */
public interface IBLEConfigView {
    void updateList(List<BleDeviceInfo> list);
    void exit(int resultCode, Intent data);
    void loadStart();
    void loadFinish();
}
