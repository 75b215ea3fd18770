/*
 * Declares no methods, so implementing it adds no members to a class.
 */
package com.syteno.stencil.view;

public interface IDeviceView {
}
