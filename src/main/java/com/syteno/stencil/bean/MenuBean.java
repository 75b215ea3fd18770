/*
 * Mutable view model for one list row, built empty and filled by setters. The subtitle is a
 * CharSequence rather than a String, so styled text keeps its spans, while the other text fields
 * stay plain Strings. divider and needShowRedDot start false, so a row is an ordinary tappable
 * entry without a badge until set otherwise, and data stays null for rows not built from an entry.
 */
package com.syteno.stencil.bean;

/**
 * One row of a menu list as the screens show it (personal center, personal info, about, scene
 * condition and action lists). {@link #getData()} keeps the entry it was made from.
 */
public class MenuBean {

    private String title;
    private CharSequence subTitle;
    private String icon;
    private String tag;
    private String uri;
    private String eventName;
    private boolean divider;
    private boolean needShowRedDot;
    /**
     * Source entry and the only way from a row to target, click and needToken, which MenuBean has
     * no fields for; null when the row was built without one.
     */
    private IMenuBean data;

    public MenuBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Plain text or styled text (a Spanned from HTML, a SpannableString).
     */
    public CharSequence getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(CharSequence subTitle) {
        this.subTitle = subTitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * A divider row separates blocks and ignores taps.
     */
    public boolean isDivider() {
        return divider;
    }

    public void setDivider(boolean divider) {
        this.divider = divider;
    }

    public boolean isNeedShowRedDot() {
        return needShowRedDot;
    }

    public void setNeedShowRedDot(boolean needShowRedDot) {
        this.needShowRedDot = needShowRedDot;
    }

    public IMenuBean getData() {
        return data;
    }

    public void setData(IMenuBean data) {
        this.data = data;
    }
}
