/*
 * Model contract with one method that scans using a uuid and a pskKey.
 */
package com.syteno.stencil.model.addDevice;

public interface IDeviceScanModel {

    void scanDevice(String uuid, String pskKey);
}
