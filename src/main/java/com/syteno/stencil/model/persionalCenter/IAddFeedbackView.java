/*
 * View contract that returns the feedback message as a string.
 */
package com.syteno.stencil.model.persionalCenter;

import com.tuya.smart.android.mvp.view.IView;

public interface IAddFeedbackView extends IView {

    String getFeedbackMessage();

}
