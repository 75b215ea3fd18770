/*
 * Scan screen callbacks: hide loading, show an id, confirm, and move on with a device id.
 */
package com.syteno.stencil.view;

public interface IDeviceScanView {
    void gotoSucc(String devId);
    void hideLoading();
    void updateUUid(String uid);
    void updateConfirm();
}
