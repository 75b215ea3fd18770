package com.syteno.stencil.event;

import com.syteno.stencil.bean.ActionBeanWrapper;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.user.bean.PersonBean;

/**
 * Posts the app's events on the SDK event bus ({@code TuyaSdk.getEventBus()}), one method per
 * event, so senders need not build the event models themselves.
 */
public class EventSender {

    /**
     * A BLE device was linked ({@code linked} true) or lost.
     */
    public static native void bleLinkSent(String devId, boolean linked);

    /**
     * A friend (share member) changed; {@code operation} tells how.
     */
    public static native void friendUpdate(PersonBean friend, int operation);

    public static native void updateDeviceList();

    public static native void sendDeviceRemovedEvent(String gwId, String devId);

    public static native void sendDevControlPanelOpenedEvent(String devId);

    public static native void sendJumpToGroupPage(Long groupId);

    public static native void addSceneTaskAction(SceneDeviceTaskWapperBean task);

    public static native void addSceneTaskAction(SceneDeviceConditionWapperBean condition);

    public static native void updateSceneTaskAction(SceneDeviceTaskWapperBean task);

    public static native void updateSceneTaskAction(SceneDeviceConditionWapperBean condition);

    public static native void modifySceneTaskAction(ActionBeanWrapper action);

    public static native void modifySceneList();

    public static native void addTimer(AlarmTimerBean timer);

    public static native void deleteTimer(AlarmTimerBean timer);

    public static native void modifyTimer(AlarmTimerBean timer);

    public static native void personalInfoChanged();

    public static native void addUserShare();

    public static native void updateShareList();

    /**
     * Closes the screens opened before the current one (the add-device flow).
     */
    public static native void closeBeforeActivity();
}
