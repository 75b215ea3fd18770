/*
 * Holds two Android int ids for a panel menu item: the item id and a string resource id. Both are
 * 0 until set, and 0 is not a usable resource id.
 */
package com.syteno.stencil.bean;

/**
 * One entry of a device panel's menu: the menu item id and the string resource of its title.
 */
public class PanelMenuBean {

    private int id;
    private int stringId;

    public PanelMenuBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * String resource id of the title.
     */
    public int getStringId() {
        return stringId;
    }

    public void setStringId(int stringId) {
        this.stringId = stringId;
    }
}
