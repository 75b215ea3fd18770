/*
 * Contract for cloud-side device control and for dropping devices, by one id or several;
 * DevModel's cloud send path calls control.
 */
package com.tuya.smart.android.device.model;

import com.tuya.smart.android.hardware.model.IControlCallback;

import java.util.Map;

public interface ICloudControlModel {

    void remove(String devId) ;

    void remove(String[] devIds) ;

    /**
     *远程控制
     */
    void control(String uid, String devId,String gwId, String dps, Map<String, Object> devStr, IControlCallback
            callback) ;

}
