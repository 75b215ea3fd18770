package com.syteno.stencil.view;

import android.content.Intent;

import java.util.List;

import unnamed.BleDevice;

/**
 * Screen listing BleDevice entries; exit passes back a result code and an Intent.
 */
public interface IBLEConfigView {
    void updateList(List<BleDevice> list);
    void exit(int resultCode, Intent data);
    void loadStart();
    void loadFinish();
}
