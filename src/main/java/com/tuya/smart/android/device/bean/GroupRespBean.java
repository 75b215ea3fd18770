/*
 * Plain response bean for one group, with accessors only and no logic. RespMapper reads its fields
 * when it builds a GroupBean.
 */
package com.tuya.smart.android.device.bean;

import com.tuya.smart.android.mvp.bean.IResponse;

import java.util.ArrayList;

/**
 * A device group as the cloud returns it; {@link com.tuya.smart.android.device.utils.RespMapper}
 * turns it into a {@link com.tuya.smart.sdk.bean.GroupBean}.
 */
public class GroupRespBean implements IResponse {
    /**
     * Numeric group id, the same kind of long that GroupBusiness posts as groupId.
     */
    private long id;
    private String name;
    private String iconUrl;
    /**
     * The accessor pair is isShare and setIsShare, not isIsShare; keep both names in step so the
     * property keeps one name.
     */
    private boolean isShare;
    private String productId;
    private long time;
    /**
     * The list is stored and handed out without a copy, and it stays null until set.
     */
    private ArrayList<GroupDeviceSimpleBean> devices;

    public GroupRespBean() {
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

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

    public ArrayList<GroupDeviceSimpleBean> getDevices() {
        return devices;
    }

    public void setDevices(ArrayList<GroupDeviceSimpleBean> devices) {
        this.devices = devices;
    }
}
