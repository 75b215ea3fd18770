/*
 * Plain holder of one chooser row, with no logic. The type constants tell a list adapter which
 * layout to use for the row.
 */
package com.syteno.stencil.bean;

/**
 * One row of the feedback type chooser: a group title row ({@link #TYPE_TITLE}) or a subject row
 * ({@link #TYPE_CONTENT}) that opens the add-feedback screen with its hdId and hdType.
 */
public class FeedbackTypeViewBean {

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;

    /**
     * Defaults to 0, TYPE_TITLE, so a row whose type is never set shows as a title.
     */
    private int type;
    private String title;
    /**
     * hdId and hdType matter only for TYPE_CONTENT rows; on title rows they stay at their
     * defaults.
     */
    private String hdId;
    private int hdType;

    public FeedbackTypeViewBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
