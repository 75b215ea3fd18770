/*
 * Model contract to load messages and to delete messages given a list of ids.
 */
package com.syteno.stencil.model.persionalCenter;

import com.tuya.smart.android.mvp.model.IModel;

import java.util.List;

public interface IMessageModel extends IModel {

    public void loadMessages();

    public void deleteMessages(List<String> messageIds);

}
