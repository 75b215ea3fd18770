/*
 * Empty interface with no methods; implementing it only marks a type.
 */
package com.syteno.stencil.model.addDevice;

public interface IDeviceBindModel {
}
