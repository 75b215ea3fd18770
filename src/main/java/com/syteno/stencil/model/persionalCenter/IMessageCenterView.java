/*
 * Empty view contract; it declares nothing beyond IView.
 */
package com.syteno.stencil.model.persionalCenter;

import com.tuya.smart.android.mvp.view.IView;

public interface IMessageCenterView extends IView{
}
