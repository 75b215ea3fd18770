/*
 * Mode choice for one activation run. ActivatorBuilder starts with EZ.
 */
package com.tuya.smart.sdk.enums;

/**
 * How a Wi-Fi device is configured: EZ (the phone broadcasts the network settings while the device
 * listens) or AP (the phone joins the device's own hotspot and hands them over).
 */
public enum ActivatorModelEnum {
    EZ,
    AP
}
