/*
 * Common view contract: every screen can show a short message and close itself.
 */
package com.tuya.smart.android.mvp.view;

/**
 * Base of the screens' view interfaces.
 */
public interface IView {

    void showToast(String msg);

    void finishActivity();
}
