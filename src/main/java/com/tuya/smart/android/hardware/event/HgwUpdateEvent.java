/*
 * TransferModel posts these events whenever the transfer service reports a gateway's connection
 * going up or down.
 */
package com.tuya.smart.android.hardware.event;

/**
 * Subscriber of the LAN presence updates of gateways (HgwUpdateEventModel: online or offline),
 * delivered on a background thread of the SDK event bus.
 */
public interface HgwUpdateEvent {

    void onEventAsync(HgwUpdateEventModel eventModel);

}
