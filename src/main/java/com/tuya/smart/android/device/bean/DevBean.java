/*
 * Holds a device's descriptive fields as public members, each with a getter and setter that read
 * or write the member directly. DevResp extends it with the dps, so one device object from the
 * cloud fills both. Lists and maps are stored as given, without copies, so changing them after a
 * set call also changes this bean.
 */
package com.tuya.smart.android.device.bean;

import com.tuya.smart.android.mvp.bean.IBean;

import java.util.List;
import java.util.Map;

/**
 * One device of a gateway as the app keeps it: the descriptive fields of a {@link
 * com.tuya.smart.android.device.api.response.DevResp}, without the dps. {@code schema} is the
 * schema JSON (an array of {@link SchemaBean}); {@link DevWrapperBean#buildSchema()} parses it.
 */
public class DevBean implements IBean {
    /**
     * The cache looks devices up by the gateway id together with this id, as in
     * getDevWrapper(gwId, devId).
     */
    public String devId;
    public String name;
    public String icon;
    public String iconUrl;
    /**
     * Defaults to false, so a device whose data never set this field reads as offline.
     */
    public boolean isOnline;
    public int ability;
    public String productCode;
    /**
     * Raw JSON text, never parsed in this class.
     */
    public String schema;
    /**
     * UI package id; RN panels and H5 pages are stored under this name.
     */
    public String ui;
    public String verSw;
    /**
     * "RN" for a React Native panel, anything else for an H5 page.
     */
    public String uiType;
    public String productId;
    public String appRnVersion;
    public boolean rnFind;
    public boolean supportGroup;
    public String uiPhase;
    public Map<String, Object> uiConfig;
    /**
     * Time stamp of the product's language package; 0 when there is none.
     */
    public long i18nTime;
    public Map<String, Object> panelConfig;
    public List<String> displayDps;
    public Map<String, Object> displayMsgs;
    public List<String> quickOpDps;

    /**
     * All fields start at Java's defaults: null, false or 0.
     */
    public DevBean() {
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * This pair keeps "Is" in its names, while supportGroup uses the isSupportGroup form; callers
     * must use each name as it stands.
     */
    public boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public int getAbility() {
        return ability;
    }

    public void setAbility(int ability) {
        this.ability = ability;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getSchema() {
        return schema;
    }

    /**
     * Replaces only the text; nothing else in this bean changes with it.
     */
    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getUi() {
        return ui;
    }

    public void setUi(String ui) {
        this.ui = ui;
    }

    public String getVerSw() {
        return verSw;
    }

    public void setVerSw(String verSw) {
        this.verSw = verSw;
    }

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAppRnVersion() {
        return appRnVersion;
    }

    public void setAppRnVersion(String appRnVersion) {
        this.appRnVersion = appRnVersion;
    }

    public boolean getRnFind() {
        return rnFind;
    }

    public void setRnFind(boolean rnFind) {
        this.rnFind = rnFind;
    }

    public boolean isSupportGroup() {
        return supportGroup;
    }

    public void setSupportGroup(boolean supportGroup) {
        this.supportGroup = supportGroup;
    }

    public String getUiPhase() {
        return uiPhase;
    }

    public void setUiPhase(String uiPhase) {
        this.uiPhase = uiPhase;
    }

    public Map<String, Object> getUiConfig() {
        return uiConfig;
    }

    public void setUiConfig(Map<String, Object> uiConfig) {
        this.uiConfig = uiConfig;
    }

    /**
     * Java's default of 0 is the "no package" value, so a bean whose time was never set reads as
     * having no language package.
     */
    public long getI18nTime() {
        return i18nTime;
    }

    public void setI18nTime(long i18nTime) {
        this.i18nTime = i18nTime;
    }

    public Map<String, Object> getPanelConfig() {
        return panelConfig;
    }

    public void setPanelConfig(Map<String, Object> panelConfig) {
        this.panelConfig = panelConfig;
    }

    public List<String> getDisplayDps() {
        return displayDps;
    }

    public void setDisplayDps(List<String> displayDps) {
        this.displayDps = displayDps;
    }

    public Map<String, Object> getDisplayMsgs() {
        return displayMsgs;
    }

    public void setDisplayMsgs(Map<String, Object> displayMsgs) {
        this.displayMsgs = displayMsgs;
    }

    public List<String> getQuickOpDps() {
        return quickOpDps;
    }

    /**
     * Like every setter here, stores the list itself, so later changes by the caller show in this
     * bean.
     */
    public void setQuickOpDps(List<String> quickOpDps) {
        this.quickOpDps = quickOpDps;
    }
}
