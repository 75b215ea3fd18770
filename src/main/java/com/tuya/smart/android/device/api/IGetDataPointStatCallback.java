/*
 * Callback for one data point statistics request: onSuccess receives the bean, and onError
 * receives an error code and message.
 */
package com.tuya.smart.android.device.api;

import com.tuya.smart.android.device.bean.DataPointStatBean;

/**
 * Result of asking the cloud for the statistics of a data point.
 */
public interface IGetDataPointStatCallback {
    void onSuccess(DataPointStatBean bean);

    void onError(String code, String error);
}
