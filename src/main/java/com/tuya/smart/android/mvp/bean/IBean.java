package com.tuya.smart.android.mvp.bean;

import java.io.Serializable;

/**
 * Marker of the SDK's data beans.
 */
public interface IBean extends Serializable {
}
