/*
 * Plain holder of one group of feedback subjects, with no logic. It is flattened into
 * FeedbackTypeViewBean rows: one title row for the group and one content row per Item.
 */
package com.syteno.stencil.bean;

import java.util.ArrayList;

/**
 * One group of feedback subjects as the server lists them (reply of the feedback types request):
 * a group title and the subjects under it.
 */
public class FeedbackTypeServerBean {

    /**
     * Despite its name, this holds the group's title text, not a numeric type.
     */
    private String type;
    /**
     * Subjects in server order; null when the server sends none.
     */
    private ArrayList<Item> list;

    public FeedbackTypeServerBean() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<Item> getList() {
        return list;
    }

    public void setList(ArrayList<Item> list) {
        this.list = list;
    }

    /**
     * One subject feedback can be given on, e.g. a device (hdType 2, hdId its gateway id).
     */
    public static class Item {

        private String hdId;
        private int hdType;
        private String title;

        public Item() {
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
    }
}
