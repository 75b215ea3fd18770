/*
 * Plain holder for what BLEJniLib.parseDeviceInfo decodes: random bytes, auth key, uuid and
 * version, each null until set. The setters keep the arrays they are given without copying, so a
 * caller that later changes an array changes the bean too.
 */
package com.tuya.ble.bean;

/**
 * Device info a BLE device sends back after the init data (packet parsed by BLEJniLib): the random
 * bytes the session AES key is derived from, the device's auth key (sent to the cloud when it is
 * registered), its uuid and firmware version.
 */
public class BLEDevInfoBean {

    private byte[] random;
    private byte[] authKey;
    private String uuid;
    private String version;

    public BLEDevInfoBean() {
    }

    public byte[] getRandom() {
        return random;
    }

    public void setRandom(byte[] random) {
        this.random = random;
    }

    public byte[] getAuthKey() {
        return authKey;
    }

    public void setAuthKey(byte[] authKey) {
        this.authKey = authKey;
    }

    /**
     * The auth key as lower-case hex, two digits per byte ({0x0A, 0xFF} gives "0aff"); null when
     * there is no key.
     */
    public String getAuthKeyString() {
        if (authKey == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(authKey.length * 2);
        for (byte b : authKey) {
            // Each byte is masked to 0-255 and padded to two digits, so the string is twice the
            // key length; an empty key gives an empty string.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
