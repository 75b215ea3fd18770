/*
 * Minimal model contract: every model releases its resources through onDestroy.
 */
package com.tuya.smart.android.mvp.model;

public interface IModel {

    void onDestroy();
}
