/*
 * Plain holder of one page of messages, with no logic.
 */
package com.syteno.stencil.bean;

import java.util.ArrayList;

/**
 * One page of a feedback thread (reply of the feedback list request).
 */
public class FeedbackMsgListBean {

    /**
     * Holds only one page, so list.size() can be smaller than totalCount; comparing the two tells
     * whether more messages remain.
     */
    private ArrayList<FeedbackMsgBean> list;
    /**
     * Number of messages in the whole thread.
     */
    private int totalCount;

    public FeedbackMsgListBean() {
    }

    public ArrayList<FeedbackMsgBean> getList() {
        return list;
    }

    public void setList(ArrayList<FeedbackMsgBean> list) {
        this.list = list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
