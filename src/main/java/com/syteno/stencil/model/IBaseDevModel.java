/*
 * Marker interface extending IModel; it declares no members of its own.
 */
package com.syteno.stencil.model;

import com.tuya.smart.android.mvp.model.IModel;

public interface IBaseDevModel extends IModel {
}
