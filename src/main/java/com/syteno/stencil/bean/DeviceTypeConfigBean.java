/*
 * Plain holder of one device type's tip screen config, with no logic. The tip images and
 * imageDuration drive the status-light animation, while memo, help and add texts fill the rest of
 * the screen.
 */
package com.syteno.stencil.bean;

import java.util.List;

/**
 * Tip-screen config of a device type (stored as JSON under the pref device_type_config_json when a
 * type is picked): the tip text and status-light images, the memo, the help link and the text of the
 * add button.
 */
public class DeviceTypeConfigBean {

    private String tip;
    /**
     * Status-light images shown in turn as the tip animation.
     */
    private List<String> images;
    /**
     * How long each status-light image is shown, in milliseconds.
     */
    private int imageDuration;
    private String memo;
    private String helpText;
    private String helpUrl;
    /**
     * Text for the add button, taken from the config rather than fixed in the app.
     */
    private String addText;

    public DeviceTypeConfigBean() {
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getImageDuration() {
        return imageDuration;
    }

    public void setImageDuration(int imageDuration) {
        this.imageDuration = imageDuration;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getAddText() {
        return addText;
    }

    public void setAddText(String addText) {
        this.addText = addText;
    }
}
