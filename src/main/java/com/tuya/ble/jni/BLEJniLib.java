package com.tuya.ble.jni;

import java.util.List;

import unnamed.BlePacket;

/**
 * Packet codec of the BLE device protocol, declared as native methods (its library is not part of
 * the app). The build methods split a request into the packets written to the device one at a time;
 * parsePackage collects the notified bytes and returns the parsed message once it is complete.
 */
public class BLEJniLib {

    private static BLEJniLib instance;

    private BLEJniLib() {
    }

    public static synchronized BLEJniLib getInstance() {
        if (instance == null) {
            instance = new BLEJniLib();
        }
        return instance;
    }

    /**
     * First data written after the services are discovered; the device answers with its device
     * info.
     */
    public native byte[] buildInitData();

    /**
     * Packets that hand the device its login key (first configuration only).
     */
    public native List<BlePacket> buildLoginKeyPackages(String loginKey);

    /**
     * Packets of the pair request, encrypted with the session key.
     */
    public native List<BlePacket> buildPairPackages(String pairId, String loginKey, byte[] aesKey);

    /**
     * Packets that set data points: for each point its id, type code (bool 1, value 2, string 3,
     * enum 4), value length and value bytes, encrypted with the session key.
     */
    public native List<BlePacket> buildDpPackages(int[] dpIds, int[] dpTypes, int[] lengths, byte[][] values, byte[] aesKey);

    /**
     * Packets that reset the device to factory state.
     */
    public native List<BlePacket> buildResetPackages();

    /**
     * Adds one notification's bytes to the message being received. Returns null while the message
     * is incomplete; then the parsed message: a BLEDevInfoBean (device info), a VersionInfo, a
     * DataPointGroup (data point report) or a Frame (typed reply with an encrypted result code).
     * aesKey is null until the device info has arrived.
     */
    public native Object parsePackage(byte[] data, byte[] aesKey);
}
