/*
 * Mutable option row. key is typed Object, so one screen can carry ints, strings or other values,
 * and readers must cast it back to the type the screen stored. choose starts false.
 */
package com.syteno.stencil.bean;

/**
 * One choice on the operate screen: its label, the value it stands for and whether it is the
 * chosen one.
 */
public class OperateBean {

    private String title;
    private Object key;
    private boolean choose;

    public OperateBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
