/*
 * Model contract to load device types and return them as wrappers.
 */
package com.syteno.stencil.model.addDevice;

import com.syteno.stencil.bean.DeviceTypeBeanWrapper;

import java.util.List;

public interface IDeviceTypeModel {

    void loadDeviceTypes();

    List<DeviceTypeBeanWrapper> getDeviceTypes();
}
