/*
 * Empty view contract; it inherits everything from IView and adds nothing.
 */
package com.syteno.stencil.model.firmware;

import com.tuya.smart.android.mvp.view.IView;

public interface IFirmwareUpgradeView extends IView {
}
