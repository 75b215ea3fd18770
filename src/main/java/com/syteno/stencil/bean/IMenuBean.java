/*
 * Plain data holder for one menu entry, filled through the no-argument constructor and setters so
 * that a JSON parser or a builder can set it field by field. Every field is a String, including
 * the flag-like click and needToken, so callers compare them with text such as "1" rather than
 * booleans. Any field left unset stays null.
 */
package com.syteno.stencil.bean;

/**
 * One menu entry as the server (or MenuBuilder) describes it: what it shows and where a tap
 * leads. MenuModel turns these into {@link MenuBean} rows for the lists.
 */
public class IMenuBean {

    private String title;
    private String subTitle;
    /**
     * Icon reference as text; this class does not resolve or check it.
     */
    private String icon;
    /**
     * Free-form label; this class gives it no meaning.
     */
    private String tag;
    /**
     * Router URL, web URL or a plain keyword ("rate", "version", "checkVersion") of the entry.
     */
    private String target;
    /**
     * "1" when the entry reacts to taps; some builders put a keyword here instead.
     */
    private String click;
    /**
     * "1" when a web target needs the session token, "0" otherwise.
     */
    private String needToken;
    /**
     * Copied as text like the other fields; null unless set.
     */
    private String eventName;

    public IMenuBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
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

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getNeedToken() {
        return needToken;
    }

    public void setNeedToken(String needToken) {
        this.needToken = needToken;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
