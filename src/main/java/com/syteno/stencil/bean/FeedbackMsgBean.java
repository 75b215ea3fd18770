/*
 * Plain holder of one feedback message, with no logic. The same shape serves as list entry and as
 * the reply to adding a message.
 */
package com.syteno.stencil.bean;

/**
 * One message of a feedback thread: the user's own text (type 0, FeedbackAdapter.USER_MSG_TYPE)
 * or a reply. The add-feedback request answers with the message it stored.
 */
public class FeedbackMsgBean {

    /**
     * A long, while ctime is an int.
     */
    private long id;
    private String content;
    private int type;
    /**
     * Time the message was written, in seconds.
     */
    private int ctime;
    private String hdId;
    private int hdType;

    public FeedbackMsgBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public String getHdId() {
        return hdId;
    }

    public void setHdId(String hdId) {
        this.hdId = hdId;
    }

    public int getHdType() {
        return hdType;
    }

    public void setHdType(int hdType) {
        this.hdType = hdType;
    }
}
