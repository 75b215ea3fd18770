package com.tuya.smart.android.device.bean;

import com.tuya.smart.android.common.utils.TuyaUtil;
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
        return gwBean == null ? null : gwBean.getGwId();
    }

    /**
     * True when the gateway speaks the LAN protocol 3.1 or later, whose requests are encrypted
     * with the local key.
     */
    public boolean isEncrypt() {
        return hgwBean != null && TuyaUtil.checkHgwVersion(hgwBean.getVersion(), 3.1F);
    }

    /**
     * True while the gateway's LAN connection is up, so control goes there first.
     */
    public boolean isIntranetControl() {
        return hgwBean != null && hgwBean.getIsOnline();
    }

    public boolean isCloudOnline() {
        return gwBean != null && gwBean.getIsOnline();
    }

    public boolean isOnline() {
        return isCloudOnline() || isIntranetControl();
    }
}
