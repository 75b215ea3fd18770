/*
 * Declares one callback a client implements to learn that the beacon service connection is ready.
 */
package com.tuya.dd.ble.scan;

public interface BeaconConsumer {
    public void onBeaconServiceConnect();
}
