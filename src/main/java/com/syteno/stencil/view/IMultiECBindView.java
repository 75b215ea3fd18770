/*
 * Extends IECBindView with one callback that replaces the shown DevConfigFacadeBean list.
 */
package com.syteno.stencil.view;

import com.syteno.stencil.bean.DevConfigFacadeBean;
import com.syteno.stencil.model.addDevice.IECBindView;

import java.util.List;

public interface IMultiECBindView extends IECBindView {
    public void updateDevList(List<DevConfigFacadeBean> list);
}
