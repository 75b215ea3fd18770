/*
 * Builds one event model per call from its arguments, or from none, and posts it to
 * TuyaSdk.getEventBus() straight away, with no state kept between calls. Each method pairs with a
 * receiving interface in this package: for example, timer posts reach AlarmTimerEvent and share
 * posts reach FriendUpdateEvent. The code numbers some models carry (scene types, timer actions,
 * friend operations) are taken from the model classes, so those classes define what a receiver
 * sees.
 */
package com.syteno.stencil.event;

import com.syteno.stencil.bean.ActionBeanWrapper;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;
import com.syteno.stencil.event.type.AddSceneConditionEventModel;
import com.syteno.stencil.event.type.AddSceneTaskEventModel;
import com.syteno.stencil.event.type.AddUserEventModel;
import com.syteno.stencil.event.type.AlarmTimerEventModel;
import com.syteno.stencil.event.type.BLELinkEventModel;
import com.syteno.stencil.event.type.DevControlPanelEventModel;
import com.syteno.stencil.event.type.DeviceRemovedModel;
import com.syteno.stencil.event.type.FriendEventModel;
import com.syteno.stencil.event.type.GroupDeviceJumpEventModel;
import com.syteno.stencil.event.type.MyDeviceListUpdateModel;
import com.syteno.stencil.event.type.PageCloseEventModel;
import com.syteno.stencil.event.type.PersonalInfoEventModel;
import com.syteno.stencil.event.type.SceneListModifyEventModel;
import com.syteno.stencil.event.type.SceneModifyActionEventModel;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * Posts the app's events on the SDK event bus ({@code TuyaSdk.getEventBus()}), one method per
 * event, so senders need not build the event models themselves.
 */
public class EventSender {

    /**
     * A BLE device was linked ({@code linked} true) or lost.
     */
    public static void bleLinkSent(String devId, boolean linked) {
        // Unlike the other methods, this one builds its model through setters: linked goes into
        // the model's online flag, so a receiver reads true for a connected device.
        BLELinkEventModel model = new BLELinkEventModel();
        model.setDevId(devId);
        model.setOnline(linked);
        TuyaSdk.getEventBus().post(model);
    }

    /**
     * A friend (share member) changed; {@code operation} tells how.
     */
    public static void friendUpdate(PersonBean friend, int operation) {
        // operation goes into the model unchecked, so any int reaches the receivers.
        TuyaSdk.getEventBus().post(new FriendEventModel(friend, operation));
    }

    /**
     * The posted model carries no data, so a receiver cannot tell what caused the update.
     */
    public static void updateDeviceList() {
        TuyaSdk.getEventBus().post(new MyDeviceListUpdateModel());
    }

    /**
     * The model is built with devId first and gwId second, the reverse of this method's parameter
     * order.
     */
    public static void sendDeviceRemovedEvent(String gwId, String devId) {
        TuyaSdk.getEventBus().post(new DeviceRemovedModel(devId, gwId));
    }

    /**
     * devId is stored in the model's gwId field, so receivers read it back with getGwId.
     */
    public static void sendDevControlPanelOpenedEvent(String devId) {
        TuyaSdk.getEventBus().post(new DevControlPanelEventModel(devId));
    }

    /**
     * groupId may be null; the model keeps it boxed as well.
     */
    public static void sendJumpToGroupPage(Long groupId) {
        TuyaSdk.getEventBus().post(new GroupDeviceJumpEventModel(groupId));
    }

    /**
     * Java picks the overload from the argument's static type: a task bean posts an
     * AddSceneTaskEventModel, and a condition bean posts an AddSceneConditionEventModel.
     */
    public static void addSceneTaskAction(SceneDeviceTaskWapperBean task) {
        TuyaSdk.getEventBus().post(new AddSceneTaskEventModel(task, AddSceneTaskEventModel.TYPE_ADD));
    }

    /**
     * The condition model's TYPE_ADD and TYPE_UPDATE are both 2, so this post and the condition
     * update below produce identical models.
     */
    public static void addSceneTaskAction(SceneDeviceConditionWapperBean condition) {
        TuyaSdk.getEventBus().post(new AddSceneConditionEventModel(condition, AddSceneConditionEventModel.TYPE_ADD));
    }

    /**
     * Task updates carry type 1 and task adds carry type 2, so receivers can tell them apart,
     * which they cannot do for conditions.
     */
    public static void updateSceneTaskAction(SceneDeviceTaskWapperBean task) {
        TuyaSdk.getEventBus().post(new AddSceneTaskEventModel(task, AddSceneTaskEventModel.TYPE_UPDATE));
    }

    public static void updateSceneTaskAction(SceneDeviceConditionWapperBean condition) {
        TuyaSdk.getEventBus().post(new AddSceneConditionEventModel(condition, AddSceneConditionEventModel.TYPE_UPDATE));
    }

    public static void modifySceneTaskAction(ActionBeanWrapper action) {
        TuyaSdk.getEventBus().post(new SceneModifyActionEventModel(action));
    }

    public static void modifySceneList() {
        TuyaSdk.getEventBus().post(new SceneListModifyEventModel());
    }

    /**
     * The action codes come from AlarmTimerEventModel: this method sends 1, deleteTimer sends 3
     * and modifyTimer sends 2.
     */
    public static void addTimer(AlarmTimerBean timer) {
        TuyaSdk.getEventBus().post(new AlarmTimerEventModel(AlarmTimerEventModel.ACTION_ADD, timer));
    }

    public static void deleteTimer(AlarmTimerBean timer) {
        TuyaSdk.getEventBus().post(new AlarmTimerEventModel(AlarmTimerEventModel.ACTION_DELETE, timer));
    }

    public static void modifyTimer(AlarmTimerBean timer) {
        TuyaSdk.getEventBus().post(new AlarmTimerEventModel(AlarmTimerEventModel.ACTION_MODIFY, timer));
    }

    public static void personalInfoChanged() {
        TuyaSdk.getEventBus().post(new PersonalInfoEventModel());
    }

    public static void addUserShare() {
        TuyaSdk.getEventBus().post(new AddUserEventModel());
    }

    public static void updateShareList() {
        // The sent shares list reloads (operation 0: a member was added).
        TuyaSdk.getEventBus().post(new FriendEventModel(null, 0));
    }

    /**
     * Closes the screens opened before the current one (the add-device flow).
     */
    public static void closeBeforeActivity() {
        TuyaSdk.getEventBus().post(new PageCloseEventModel());
    }
}
