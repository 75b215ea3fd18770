package com.syteno.stencil.model.persionalCenter;

import com.tuya.smart.android.mvp.model.IModel;

/**
 * Sends feedback with its ticket, content and numeric category.
 */
public interface IAddFeedbackModel extends IModel {
    void submitFeedback(String ticket, String content, int category);
}
