/*
 * Plain holder filled through setters after the no-argument constructor. md5 and size describe the
 * archive at url, so whoever downloads it can check the file it fetched. The String fields stay
 * null and size stays 0 until set.
 */
package com.syteno.stencil.bean;

/**
 * The cloud's answer about a device panel UI package: which UI it is ("id_version", as in
 * DevBean.ui), its kind ("RN" bundle or "H5" page), where the archive is downloaded from, and its
 * checksum and size.
 */
public class UiBean {

    private String ui;
    /**
     * Compared as text, such as "RN" or "H5"; nothing here rejects other values.
     */
    private String uiType;
    private String url;
    private String md5;
    private long size;

    public UiBean() {
    }

    public String getUi() {
        return ui;
    }

    public void setUi(String ui) {
        this.ui = ui;
    }

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
