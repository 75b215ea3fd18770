/*
 * Plain holder that is filled from a panel's request and read by the picker dialog. Unlike the
 * scene beans it is not Serializable.
 */
package com.syteno.stencil.bean;

import java.util.List;

/**
 * What an H5 panel asks the bottom picker dialog to show: title, button texts, the values to pick
 * from, the index selected at start and whether the wheel wraps around.
 */
public class AlertPickBean {

    private String title;
    private String confirmText;
    private String cancelText;
    private List<String> rangeValues;
    /**
     * Index into rangeValues.
     */
    private int selected;
    /**
     * False by default, so the wheel stops at both ends unless the panel asks for looping.
     */
    private boolean loop;

    public AlertPickBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public List<String> getRangeValues() {
        return rangeValues;
    }

    public void setRangeValues(List<String> rangeValues) {
        this.rangeValues = rangeValues;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }
}
