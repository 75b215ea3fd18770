/*
 * Plain holder of one thread summary, with no logic. The hdId and hdType pair identifies the
 * thread, and title, content and ctime are what a list row shows.
 */
package com.syteno.stencil.bean;

/**
 * One feedback thread in the user's list (reply of the feedback conversation request). hdId and
 * hdType name what the thread is about: hdType 2 is a device (hdId its gateway id).
 */
public class FeedbackTalkBean {

    private String hdId;
    /**
     * Read together with hdId; an id alone does not say what kind of subject it names.
     */
    private int hdType;
    /**
     * Name of the thread's subject (device name or feedback type).
     */
    private String title;
    /**
     * Text of the latest message.
     */
    private String content;
    /**
     * Time of the latest message, in seconds.
     */
    private int ctime;

    public FeedbackTalkBean() {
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }
}
