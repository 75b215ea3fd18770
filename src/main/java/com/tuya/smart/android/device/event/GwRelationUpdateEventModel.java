/*
 * Reports the outcome of reloading the user's gateways. DeviceEventSender.gwRelationUpdate builds
 * it with only the success flag, so the list is present only if some caller sets it before
 * posting.
 */
package com.tuya.smart.android.device.event;

import com.tuya.smart.android.device.bean.GwWrapperBean;

import java.util.List;

/**
 * Posted when the user's gateway list was loaded again; {@code success} tells whether the load
 * worked, {@code list} holds the gateways when it is known.
 */
public class GwRelationUpdateEventModel {
    private boolean success;
    /**
     * Not set by the constructor, so it stays null unless setList is called; subscribers must
     * allow for null even when success is true.
     */
    private List<GwWrapperBean> list;

    public GwRelationUpdateEventModel(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<GwWrapperBean> getList() {
        return list;
    }

    public void setList(List<GwWrapperBean> list) {
        this.list = list;
    }
}
