/*
 * Mutable gateway record that crosses process boundaries as a Parcel and is also parsed from
 * discovery JSON. The public fields and the bean accessors address the same data. The Parcel
 * constructor must read the fields in exactly the order and types that writeToParcel writes them.
 * Adding a field therefore means changing both in step, or every later field shifts.
 */
package com.tuya.smart.android.hardware.intranet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tuya.smart.android.mvp.bean.IBean;

/**
 * A gateway found on the local network (LAN discovery), as the transfer service keeps it and
 * passes it over AIDL. {@code active} holds an {@link
 * com.tuya.smart.security.hardware.enums.ActiveEnum} type and {@code mode} a {@link
 * com.tuya.smart.security.hardware.enums.GwModeEnum} type.
 */
public class HgwBean implements Parcelable, IBean {
    public String gwId;
    /**
     * Address reported by the gateway; TransferModel fills it from the datagram's source address
     * when the JSON leaves it out.
     */
    public String ip;
    /**
     * LAN protocol version of the gateway, e.g. "3.1".
     */
    public String version;
    public int active;
    public int mode;
    /**
     * Travels in the Parcel as an int, 1 for true and 0 for false.
     */
    public boolean isOnline;
    /**
     * Connection attempts since the gateway was added to the transfer service.
     */
    public int connectCount;
    /**
     * Wi-Fi credentials the gateway is to be given while it is in AP mode.
     */
    public String ssid;
    public String password;

    /**
     * Required by Parcelable: Android looks the creator up by this exact name to rebuild beans,
     * and newArray lets typed arrays be unparcelled.
     */
    public static final Parcelable.Creator<HgwBean> CREATOR = new Parcelable.Creator<HgwBean>() {
        @Override
        public HgwBean createFromParcel(Parcel in) {
            return new HgwBean(in);
        }

        @Override
        public HgwBean[] newArray(int size) {
            return new HgwBean[size];
        }
    };

    /**
     * No-argument constructor used by TransferModel.copy and by JSON parsing, which builds the
     * bean before setting its properties.
     */
    public HgwBean() {
    }

    /**
     * Reads the fields in the order {@link #writeToParcel} writes them.
     */
    protected HgwBean(Parcel in) {
        gwId = in.readString();
        ip = in.readString();
        version = in.readString();
        active = in.readInt();
        mode = in.readInt();
        // Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel writes.
        isOnline = in.readInt() != 0;
        connectCount = in.readInt();
        ssid = in.readString();
        password = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gwId);
        dest.writeString(ip);
        dest.writeString(version);
        dest.writeInt(active);
        dest.writeInt(mode);
        // Parcel had no boolean writer before API 29, so the flag is sent as an int.
        dest.writeInt(isOnline ? 1 : 0);
        dest.writeInt(connectCount);
        dest.writeString(ssid);
        dest.writeString(password);
    }

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Named getIsOnline, so bean-style tools derive the property name isOnline from it, the same
     * name the field has.
     */
    public boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public int getConnectCount() {
        return connectCount;
    }

    public void setConnectCount(int connectCount) {
        this.connectCount = connectCount;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
