/*
 * Mutable record of one message-center item, filled by setters after the no-argument constructor,
 * so a JSON parser can populate it. The message fields come from the server reply, while selected
 * is local list state only. dateTime and time carry the same moment twice: once as display text
 * and once as milliseconds.
 */
package com.syteno.stencil.bean;

/**
 * One entry of the message center (reply of the message list request), plus whether the user
 * ticked it in the list's choose mode.
 */
public class MessageFacadeBean {

    private String id;
    /**
     * Message kind as a number; this class gives the values no meaning and defaults to 0.
     */
    private int msgType;
    private String msgTitle;
    private String msgContent;
    /**
     * Icon of the message type.
     */
    private String icon;
    /**
     * Picture attached to the message, if any.
     */
    private String attachPic;
    /**
     * Time as the list shows it.
     */
    private String dateTime;
    /**
     * Time in milliseconds.
     */
    private long time;
    /**
     * Link opened when the user goes on from the message (router or web URL); may be empty.
     */
    private String actionURL;
    /**
     * Local only and not part of the reply; false on a new bean, so nothing is ticked until the
     * user ticks it, and a refetched list starts unticked again.
     */
    private boolean selected;

    public MessageFacadeBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAttachPic() {
        return attachPic;
    }

    public void setAttachPic(String attachPic) {
        this.attachPic = attachPic;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getActionURL() {
        return actionURL;
    }

    public void setActionURL(String actionURL) {
        this.actionURL = actionURL;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
