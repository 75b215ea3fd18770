/*
 * Mutable bean for one gateway. Every field is public and also has a getter and a setter, so code
 * may use either, and a JSON mapper can fill it. The boolean accessors are named getIsOnline,
 * getIsActive and getIsShare, with matching setters, so the bean property names keep the "is"
 * prefix. No method checks or derives anything; each value is exactly what was last set.
 */
package com.tuya.smart.android.device.bean;

import com.tuya.smart.android.mvp.bean.IBean;

/**
 * A gateway as the app keeps it (the gateway part of a {@link
 * com.tuya.smart.android.device.api.response.GwDevResp}).
 */
public class GwBean implements IBean {
    public String gwId;
    public String name;
    /**
     * These primitive booleans default to false, so a gateway whose data lacks the flags reads as
     * offline, inactive and not shared.
     */
    public boolean isOnline;
    public boolean isActive;
    public boolean isShare;
    /**
     * A primitive int that reads 0 when never set.
     */
    public int ability;
    /**
     * The software version is kept as text and is never parsed or compared here.
     */
    public String verSw;
    public String icon;
    public String iconUrl;
    /**
     * Key of the gateway's signed and encrypted messages (MQTT and LAN).
     */
    public String localKey;
    /**
     * Cloud protocol version of the gateway, e.g. "2.1".
     */
    public String pv;
    public String bv;
    /**
     * Stored as a long exactly as received; nothing here converts its unit.
     */
    public long time;
    /**
     * Hardware id; BLE devices are matched to their gateway by it.
     */
    public String uuid;
    /**
     * Environment the gateway runs in, e.g. "prod".
     */
    public String runtimeEnv;
    /**
     * Gateway type; "v" marks a virtual (demo) gateway.
     */
    public String gwType;
    /**
     * Latitude and longitude are held as text, so callers must parse them before doing any
     * arithmetic.
     */
    public String lat;
    public String lon;

    public GwBean() {
    }

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean getIsShare() {
        return isShare;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }

    public int getAbility() {
        return ability;
    }

    public void setAbility(int ability) {
        this.ability = ability;
    }

    public String getVerSw() {
        return verSw;
    }

    public void setVerSw(String verSw) {
        this.verSw = verSw;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLocalKey() {
        return localKey;
    }

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getBv() {
        return bv;
    }

    public void setBv(String bv) {
        this.bv = bv;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRuntimeEnv() {
        return runtimeEnv;
    }

    public void setRuntimeEnv(String runtimeEnv) {
        this.runtimeEnv = runtimeEnv;
    }

    public String getGwType() {
        return gwType;
    }

    public void setGwType(String gwType) {
        this.gwType = gwType;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
