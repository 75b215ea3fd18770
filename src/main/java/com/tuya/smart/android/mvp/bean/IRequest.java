package com.tuya.smart.android.mvp.bean;

/**
 * Marker of request beans.
 */
public interface IRequest extends IBean {
}
