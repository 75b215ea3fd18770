/*
 * Empty model contract; IModel supplies every member it has.
 */
package com.syteno.stencil.model.persionalCenter;

import com.tuya.smart.android.mvp.model.IModel;

public interface IFriendModel extends IModel {
}
