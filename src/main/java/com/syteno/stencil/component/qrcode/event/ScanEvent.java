/*
 * Callback interface whose single method receives each scanned result.
 */
package com.syteno.stencil.component.qrcode.event;

import unnamed.ScanResultModel;

/**
 * Subscriber of {@link ScanResultModel} (a QR code was scanned) on the SDK event bus.
 */
public interface ScanEvent {
    void onEvent(ScanResultModel scanResultModel);
}
