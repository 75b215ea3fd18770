/*
 * Receives the posts of EventSender's addTimer, modifyTimer and deleteTimer, which carry action
 * codes 1, 3 and 2.
 */
package com.syteno.stencil.event;

import com.syteno.stencil.event.type.AlarmTimerEventModel;

/**
 * Callback for an alarm timer that was added, modified or deleted.
 */
public interface AlarmTimerEvent {

    void onEvent(AlarmTimerEventModel model);

}
