/*
 * Model contract to refresh the feedback list and return it as FeedbackMsgBean items.
 */
package com.syteno.stencil.model.persionalCenter;

import com.tuya.smart.android.mvp.model.IModel;
import com.syteno.stencil.bean.FeedbackMsgBean;

import java.util.ArrayList;

public interface IFeedbackListModel extends IModel {

    void refreshFeedbackList();

    ArrayList<FeedbackMsgBean> getFeedbackList();

}
