/*
 * A single callback method; TransferModel posts the HgwResponseEventModel it builds from each
 * service result.
 */
package com.tuya.smart.android.hardware.event;

/**
 * Subscriber of the replies that gateways send over the LAN (HgwResponseEventModel), delivered on a
 * background thread of the SDK event bus.
 */
public interface HgwResponseEvent {

    void onEventAsync(HgwResponseEventModel eventModel);

}
