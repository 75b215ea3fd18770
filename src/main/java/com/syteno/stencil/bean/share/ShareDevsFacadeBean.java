/*
 * Mutable row model for the share lists; one type covers both devices and groups, and the group
 * flag tells them apart. id is always a String, so code that compares it with a numeric group id
 * must convert between the two.
 */
package com.syteno.stencil.bean.share;

/**
 * One row of the share device lists: a device or a device group, whether it is shared (its
 * switch is on) and whether the row shows a switch at all.
 */
public class ShareDevsFacadeBean {

    /**
     * Device id, or the group id as decimal text.
     */
    private String id;
    private String name;
    private String iconUrl;
    private boolean group;
    private boolean open;
    /**
     * Starts true, unlike the other flags, so a row shows its switch unless told otherwise, while
     * open starts false, so a shown switch starts off.
     */
    private boolean showSwitchButton = true;

    public ShareDevsFacadeBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isShowSwitchButton() {
        return showSwitchButton;
    }

    public void setShowSwitchButton(boolean showSwitchButton) {
        this.showSwitchButton = showSwitchButton;
    }
}
