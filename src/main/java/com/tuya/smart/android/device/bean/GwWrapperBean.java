package com.tuya.smart.android.device.bean;

import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.mvp.bean.IBean;

import java.util.Map;

/**
 * 网关包装类
 */
public class GwWrapperBean implements IBean {
    /**
     * Bundles the gateway, its hardware-gateway bean and devices keyed by string.
     */
    public GwBean gwBean;
    public HgwBean hgwBean;
    /**
     * Null until set. The getter returns this same map, not a copy.
     */
    public Map<String, DevWrapperBean> devMap;

    public GwWrapperBean() {
    }

    public GwBean getGwBean() {
        return gwBean;
    }

    public void setGwBean(GwBean gwBean) {
        this.gwBean = gwBean;
    }

    public HgwBean getHgwBean() {
        return hgwBean;
    }

    public void setHgwBean(HgwBean hgwBean) {
        this.hgwBean = hgwBean;
    }

    public Map<String, DevWrapperBean> getDevMap() {
        return devMap;
    }

    public void setDevMap(Map<String, DevWrapperBean> devMap) {
        this.devMap = devMap;
    }

    public String getGwId() {
        return null;
    }

    public boolean isEncrypt() {
        return false;
    }

    public boolean isIntranetControl() {
        return false;
    }

    public boolean isCloudOnline() {
        return false;
    }

    public boolean isOnline() {
        return false;
    }
}
