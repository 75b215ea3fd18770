/*
 * Declares device operations whose results arrive asynchronously through IControlCallback,
 * IPropertyCallback or IGetDataPointStatCallback rather than as return values. The two intranet
 * methods are the exception: they answer synchronously, so a caller can test isIntranetControl and
 * then try intranetControl before using another path.
 */
package com.tuya.smart.android.device.model;

import com.tuya.smart.android.device.api.IGetDataPointStatCallback;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.device.enums.DataPointTypeEnum;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.model.IModel;

import java.util.Map;

/**
 * Model of one gateway's device: control over the LAN, MQTT or the cloud, properties, and the
 * device's cloud operations.
 */
public interface IDevModel extends IModel {
    /**
     * @param dps JSON object of the dps to set
     */
    void send(String dps, IControlCallback callback);

    /**
     * Stores one key/value property for the device named by uid and devId; the outcome goes to
     * callback, not a return value.
     */
    void saveDeviceProperty(String uid, String devId, String key, String value, IControlCallback callback);

    void renameGw(String gwId, String name, IControlCallback callback);

    void getDeviceProperty(String uid, String devId, IPropertyCallback<Map> callback);

    void removeDevice(IControlCallback callback);

    /**
     * The statistic is chosen by type, offset and dpId together; groupId and code narrow it, and
     * the answer arrives through the stat callback.
     */
    void getDataPointStat(DataPointTypeEnum type, long offset, int dpId, String groupId, String code,
                          IGetDataPointStatCallback callback);

    void getDp(String dpId, IControlCallback callback);

    /**
     * True when the gateway can be reached on the LAN, so control goes there first.
     */
    boolean isIntranetControl();

    /**
     * Sends the dps over the LAN; false when they could not be sent that way.
     */
    boolean intranetControl(String params, IControlCallback callback);
}
