/*
 * Plain data holder with public fields, getters and setters and no checks. devIds is stored and
 * returned by reference, so whoever changes that list changes it for every holder of the bean.
 */
package com.tuya.smart.sdk.bean;

import com.tuya.smart.android.mvp.bean.IBean;

import java.util.List;

/**
 * A device group as the SDK hands it to the app; {@code devIds} keeps the order of the group's
 * devices.
 */
public class GroupBean implements IBean {
    /**
     * Compared with == in TuyaUser.DeviceInstance.getGroupBean; it is 0 until set, so an unfilled
     * bean matches a lookup for id 0.
     */
    public long id;
    public String name;
    public List<String> devIds;
    public String iconUrl;
    public boolean isShare;
    public String productId;
    public long time;

    public GroupBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getDevIds() {
        return devIds;
    }

    public void setDevIds(List<String> devIds) {
        this.devIds = devIds;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Named isShare() here but getIsShare() in DeviceBean, though both read a field called
     * isShare.
     */
    public boolean isShare() {
        return isShare;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
