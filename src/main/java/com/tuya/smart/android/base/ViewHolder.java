package com.tuya.smart.android.base;

import android.view.View;

/**
 * Wrap the root view, and add data refresh method
 */
public abstract class ViewHolder<T> {
    /**
     * Root view set once in the constructor; subclasses fill it from initData.
     */
    protected View contentView;

    public ViewHolder(View rootView) {
        this.contentView = rootView;
    }

    public View getContentView() {
        return contentView;
    }

    abstract public void initData(T t);
}
