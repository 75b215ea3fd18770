/*
 * Model contract for starting and cancelling a firmware upgrade.
 */
package com.syteno.stencil.presenter.firmware;

import com.tuya.smart.android.mvp.model.IModel;

public interface IFirmwareUpgrade extends IModel {

    void startUpgrade();

    void cancelUpgrade();
}
