/*
 * Mutable pair of an action code and an AlarmTimerBean, built by EventSender's addTimer,
 * modifyTimer and deleteTimer and read by AlarmTimerEvent receivers.
 */
package com.syteno.stencil.event.type;

import com.tuya.smart.android.device.bean.AlarmTimerBean;

/**
 * Posted when an alarm timer was added, modified or deleted; it carries what happened and the
 * timer concerned.
 */
public class AlarmTimerEventModel {

    public static final int ACTION_ADD = 1;
    public static final int ACTION_MODIFY = 2;
    public static final int ACTION_DELETE = 3;

    /**
     * Until it is set, action is 0, which matches none of the ACTION_ codes, and timer is null.
     */
    private int action;
    private AlarmTimerBean timer;

    public AlarmTimerEventModel() {
    }

    public AlarmTimerEventModel(int action, AlarmTimerBean timer) {
        this.action = action;
        this.timer = timer;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public AlarmTimerBean getTimer() {
        return timer;
    }

    public void setTimer(AlarmTimerBean timer) {
        this.timer = timer;
    }
}
