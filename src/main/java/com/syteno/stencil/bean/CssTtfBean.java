/*
 * Plain holder of the cloud's icon font answer, with no logic: a version string, two download
 * addresses and a checksum for the font file.
 */
package com.syteno.stencil.bean;

/**
 * The cloud's answer about the panels' icon font: its version, the CSS that names the glyphs and
 * the TTF font file (saved as UiFileManager.getIconFontPath()).
 */
public class CssTtfBean {

    private String version;
    /**
     * Both URLs are addresses to download from, not the content itself.
     */
    private String cssUrl;
    private String ttfUrl;
    private String md5;

    public CssTtfBean() {
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCssUrl() {
        return cssUrl;
    }

    public void setCssUrl(String cssUrl) {
        this.cssUrl = cssUrl;
    }

    public String getTtfUrl() {
        return ttfUrl;
    }

    public void setTtfUrl(String ttfUrl) {
        this.ttfUrl = ttfUrl;
    }

    /**
     * Checksum of the TTF file.
     */
    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
