/*
 * Start and stop pair for a location source, with no shared state here.
 */
package com.tuya.smart.location;

public interface ILocation {
    void startLocation();

    void stopLocation();
}
