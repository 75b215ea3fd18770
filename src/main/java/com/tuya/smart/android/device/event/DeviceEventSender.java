/*
 * Static entry points that wrap device changes in event model objects and post them on the SDK
 * event bus, where subscribers implementing the matching interfaces, such as DpUpdateEvent or
 * GwUpdateEvent, receive them. LAN frame results are handled differently: a failure is logged and
 * then turned into a device update event, while a success is only logged. The class holds no state
 * and cannot be instantiated.
 */
package com.tuya.smart.android.device.event;

import com.syteno.stencil.event.type.AlarmTimerEventModel;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.security.hardware.enums.FrameTypeEnum;

/**
 * Posts the device SDK's events on the SDK event bus ({@link TuyaSdk#getEventBus()}).
 */
public class DeviceEventSender {
    /**
     * Tag under which the LAN failure and acknowledgement messages are written to the log.
     */
    private static final String TAG = "DeviceEventSender";

    /**
     * Private so the class is used only through its static methods.
     */
    private DeviceEventSender() {
    }

    /**
     * Timers of a device changed (cloud protocol 14): the app's timer lists load them again.
     */
    public static void timerChange() {
        // The posted model carries no ids, so every timer subscriber reacts, not only the one for
        // the changed device.
        TuyaSdk.getEventBus().post(new AlarmTimerEventModel());
    }

    /**
     * A device reported a firmware update state (cloud protocol 9).
     */
    public static void romUpdate(String gwId, String devId, int status, int type) {
        // Status and type travel as raw numbers; RomUpdateModel converts them to enums only when a
        // subscriber asks.
        TuyaSdk.getEventBus().post(new RomUpdateModel(gwId, devId, status, type));
    }

    public static void romUpdateProgress(RomUpdateProgressEventModel model) {
        // The caller builds and fills the model; it is posted as is, with no copy made here.
        TuyaSdk.getEventBus().post(model);
    }

    public static void devInfoUpdate(String gwId, String devId) {
        TuyaSdk.getEventBus().post(new DevInfoUpdateEventModel(gwId, devId));
    }

    public static void gwRelationUpdate(boolean success) {
        TuyaSdk.getEventBus().post(new GwRelationUpdateEventModel(success));
    }

    /**
     * @param dps JSON object of the changed dps
     */
    public static void dpUpdate(String gwId, String devId, String dps) {
        // dps stays a JSON string here; nothing is parsed or checked before posting.
        TuyaSdk.getEventBus().post(new DpUpdateEventModel(gwId, devId, dps));
    }

    public static void devUpdate(String gwId, String devId) {
        TuyaSdk.getEventBus().post(new DevUpdateEventModel(gwId, devId));
    }

    /**
     * isShare is a boxed Boolean and may be null; it is passed through unchanged along with mode.
     */
    public static void gwUpdate(String gwId, Boolean isShare, int mode) {
        TuyaSdk.getEventBus().post(new GwUpdateEventModel(gwId, isShare, mode));
    }

    /**
     * A LAN frame of the given type was answered with an error code: the device's listeners are
     * told to read the device again, as the state they show may not have been applied.
     */
    public static void actionError(FrameTypeEnum type, String gwId, String devId, String error) {
        L.e(TAG, "LAN " + type + " of " + gwId + "/" + devId + " failed: " + error);
        // Reuses devUpdate, so a failure reaches subscribers as an ordinary DevUpdateEventModel,
        // not as a separate error event; the error text only goes to the log.
        devUpdate(gwId, devId);
    }

    /**
     * A LAN frame of the given type was acknowledged.
     */
    public static void actionSuccess(FrameTypeEnum type, String gwId, Object data) {
        // Logging only: no event is posted on success, and a null data adds nothing after the word
        // acknowledged.
        L.d(TAG, "LAN " + type + " of " + gwId + " acknowledged" + (data == null ? "" : ": " + data));
    }

    /**
     * LAN discovery found a gateway that is not activated yet and is not in AP mode.
     */
    public static void deviceFind(HgwBean gw) {
        // The HgwBean is wrapped by reference in the posted model, not copied.
        TuyaSdk.getEventBus().post(new DeviceFindEventModel(gw));
    }
}
