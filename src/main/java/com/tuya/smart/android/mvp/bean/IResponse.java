package com.tuya.smart.android.mvp.bean;

/**
 * Marker of response beans.
 */
public interface IResponse extends IBean {
}
