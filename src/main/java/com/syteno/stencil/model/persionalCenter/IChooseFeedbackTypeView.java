/*
 * View contract that receives a list of FeedbackTypeViewBean items to display.
 */
package com.syteno.stencil.model.persionalCenter;

import com.tuya.smart.android.mvp.view.IView;
import com.syteno.stencil.bean.FeedbackTypeViewBean;

import java.util.ArrayList;

public interface IChooseFeedbackTypeView extends IView {

    public void updateData(ArrayList<FeedbackTypeViewBean> feedbackTypeViewBeen);
}
