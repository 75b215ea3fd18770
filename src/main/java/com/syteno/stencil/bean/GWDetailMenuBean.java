/*
 * Plain holder of one toolbar menu request from an H5 page, with no logic; the page sends it and
 * the toolbar reads it.
 */
package com.syteno.stencil.bean;

/**
 * One right-hand toolbar menu entry that an H5 device page asks for (JS "setRightButton"): the
 * item id, its text, an optional icon-font glyph and the action (URL) a tap opens.
 */
public class GWDetailMenuBean {

    /**
     * Identifies the item so a tap can be traced back to the entry that requested it.
     */
    private int id;
    private String title;
    /**
     * Optional; null when the page sends no glyph.
     */
    private String icon;
    private String action;

    public GWDetailMenuBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
