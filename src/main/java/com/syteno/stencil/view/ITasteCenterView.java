/*
 * Shows an untyped object list and starts or ends a loading state.
 */
package com.syteno.stencil.view;

import java.util.List;

public interface ITasteCenterView {
    void updateDeviceList(List<Object> list);
    void loadStart();
    void loadFinish();
}
