/*
 * Keeps the user's gateways and their devices in GwDeviceCache in step with the cloud, the MQTT
 * link and LAN discovery. Cloud queries run through one GwBusiness, and each answer passes through
 * cache, which keeps the gateway's LAN bean and subscribes its report topic. forget clears a
 * gateway from the cache, MQTT, the hardware manager and the device models together. Events from
 * the SDK's event bus arrive in the onEvent methods and go on to DeviceEventDispatcher, and the
 * MQTT subscription set is rebuilt from the cache keys each time the link comes up.
 */
package com.tuya.smart.android.device;

import com.syteno.stencil.bean.DeviceListRespBean;
import com.tuya.smart.android.base.event.MqttStatusEvent;
import com.tuya.smart.android.base.event.MqttStatusEventModel;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.bean.DevWrapperBean;
import com.tuya.smart.android.device.bean.GroupRespBean;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.business.GwBusiness;
import com.tuya.smart.android.device.event.MqttArrivedEventModel;
import com.tuya.smart.android.device.utils.RespMapper;
import com.tuya.smart.android.hardware.SyteNoHardwareManager;
import com.tuya.smart.android.hardware.event.HgwResponseEvent;
import com.tuya.smart.android.hardware.event.HgwResponseEventModel;
import com.tuya.smart.android.hardware.event.HgwUpdateEvent;
import com.tuya.smart.android.hardware.event.HgwUpdateEventModel;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.common.ApActiveModel;
import com.tuya.smart.common.DeviceEventDispatcher;
import com.tuya.smart.common.MqttClientModel;
import com.tuya.smart.common.MqttConfigImpl;
import com.tuya.smart.sdk.DeviceModelManager;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.GwDeviceCache;

/**
 * Entry of the device SDK: the user's gateways and devices (kept in {@link GwDeviceCache}), their
 * loading from the cloud, and the state of the MQTT link.
 */
public class SyteNoDevice implements MqttStatusEvent, HgwUpdateEvent, HgwResponseEvent {
    private static final String TAG = "SyteNoDevice";
    /**
     * Topics a gateway's reports arrive on through the cloud, followed by the gateway id.
     */
    public static final String TOPIC_REPORT_PREFIX = "smart/mb/in/";
    /**
     * Created on the first getInstance call and kept for the life of the process. Its constructor
     * registers it on the event bus, so nothing is received before that first call.
     */
    private static SyteNoDevice sInstance;

    /**
     * Shared by every cloud query here and handed to the dispatcher together with LAN updates.
     */
    private final GwBusiness mGwBusiness = new GwBusiness();
    /**
     * Built on the first getActiveModel call with the application context, and null until then.
     */
    private ApActiveModel mActiveModel;

    /**
     * True when the device data came from the offline cache, so dps are asked from a gateway as
     * soon as it shows up on the LAN.
     */
    public boolean offlineData;

    /**
     * Synchronized so that concurrent first calls cannot build two instances that each register on
     * the event bus.
     */
    public static synchronized SyteNoDevice getInstance() {
        if (sInstance == null) {
            sInstance = new SyteNoDevice();
        }
        return sInstance;
    }

    private SyteNoDevice() {
        TuyaSdk.getEventBus().register(this);
        // starts LAN discovery, so gateways on the LAN are connected as soon as they are heard
        SyteNoHardwareManager.getInstance();
    }

    /**
     * The cached gateway, or null.
     */
    public GwWrapperBean getGw(String gwId) {
        return GwDeviceCache.getInstance().getGwWrapper(gwId);
    }

    /**
     * The cached device of the gateway, or null.
     */
    public DevWrapperBean getDev(String gwId, String devId) {
        return GwDeviceCache.getInstance().getDevWrapper(gwId, devId);
    }

    /**
     * The device's schema keyed by dp id, or null when the device is not cached.
     */
    public Map<String, SchemaBean> getSchema(String gwId, String devId) {
        DevWrapperBean dev = getDev(gwId, devId);
        return dev == null ? null : dev.getSchemaMap();
    }

    /**
     * The device's current dps (the cached map itself), or null when the device is not cached.
     */
    public Map<String, Object> getDps(String gwId, String devId) {
        DevWrapperBean dev = getDev(gwId, devId);
        return dev == null ? null : dev.getDps();
    }

    public boolean isMqttConnect() {
        return MqttClientModel.getInstance().isRealConnect();
    }

    /**
     * Loads the user's gateways from the cloud into the cache, then posts the gateway relation
     * event. Gateways the cloud no longer lists leave the cache; the MQTT connection is (re)made
     * and the gateways' topics subscribed.
     */
    public void queryGwList() {
        // Both outcomes post the gateway relation event: false on failure, and true after the
        // cache, the groups and MQTT have been updated.
        mGwBusiness.queryDeviceList(new Business.ResultListener<DeviceListRespBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, DeviceListRespBean bizResult, String apiName) {
                L.d(TAG, "queryGwList failed: " + bizResponse.getErrorMsg());
                DeviceEventDispatcher.notifyGwRelation(false);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, DeviceListRespBean bizResult, String apiName) {
                // Ids the cloud listed are collected so the sweep below can drop the rest.
                // Example: if A and B are cached and the answer holds B and C, then B is replaced,
                // C is added and A is forgotten. A null device list forgets every cached gateway.
                Set<String> listed = new HashSet<>();
                if (bizResult.getDevices() != null) {
                    for (GwDevResp gwDevResp : bizResult.getDevices()) {
                        cache(gwDevResp);
                        listed.add(gwDevResp.getGwId());
                    }
                }
                // Loops over a copy of the keys, because forget removes entries from the same map
                // while the loop runs.
                for (String gwId : new ArrayList<>(GwDeviceCache.getInstance().gwWrapperMap.keySet())) {
                    if (!listed.contains(gwId)) {
                        forget(gwId);
                    }
                }
                // Null groups are passed on as null; otherwise the list is copied into the
                // ArrayList handed to RespMapper.toGroupBeans.
                ArrayList<GroupRespBean> groups = bizResult.getGroups() == null ? null
                        : new ArrayList<>(bizResult.getGroups());
                TuyaUser.getDeviceInstance().setGroupList(RespMapper.toGroupBeans(groups));
                // Cleared because the cache now holds cloud data rather than the offline data this
                // flag marks.
                offlineData = false;
                // Subscribes the topics of the new set of gateways when MQTT is up. Otherwise it
                // reconnects and leaves the subscribing to onEvent(MqttStatusEventModel).
                connectMqtt();
                DeviceEventDispatcher.notifyGwRelation(true);
            }
        });
    }

    /**
     * Loads one gateway from the cloud into the cache again.
     */
    public void queryGw(final String gwId) {
        mGwBusiness.queryGw(gwId, new Business.ResultListener<GwDevResp>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, GwDevResp bizResult, String apiName) {
                // A failure only logs: no event is posted, and the cached entry stays as it was.
                L.d(TAG, "queryGw " + gwId + " failed: " + bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, GwDevResp bizResult, String apiName) {
                GwWrapperBean gw = cache(bizResult);
                // gw is the wrapper just stored, so the share flag passed on comes from this
                // answer.
                DeviceEventDispatcher.notifyGwUpdate(gwId, gw.getGwBean().getIsShare(), 1);
            }
        });
    }

    /**
     * Loads a gateway that was added to the user (cloud protocol 0 "add").
     */
    public void addGw(final String gwId) {
        mGwBusiness.queryGw(gwId, new Business.ResultListener<GwDevResp>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, GwDevResp bizResult, String apiName) {
                L.d(TAG, "addGw " + gwId + " failed: " + bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, GwDevResp bizResult, String apiName) {
                // Unlike queryGw, this also runs connectMqtt and posts the relation event, because
                // the set of gateways grew.
                cache(bizResult);
                connectMqtt();
                DeviceEventDispatcher.notifyGwRelation(true);
            }
        });
    }

    /**
     * Drops a gateway that was removed from the user or no longer shared (cloud protocol 0 "del").
     */
    public void removeGw(String gwId, Boolean isShare) {
        // A null id, or a gateway that is not in the cache, returns without logging or posting any
        // event.
        if (gwId == null || GwDeviceCache.getInstance().getGwWrapper(gwId) == null) {
            return;
        }
        // isShare only changes the log text; both kinds of removal take the same path.
        L.d(TAG, "removeGw " + gwId + (Boolean.TRUE.equals(isShare) ? " (shared)" : ""));
        forget(gwId);
        DeviceEventDispatcher.notifyGwRelation(true);
    }

    /**
     * The model of the running AP-mode activation, told which gateway answered in AP mode.
     */
    public synchronized ApActiveModel getActiveModel() {
        if (mActiveModel == null) {
            mActiveModel = new ApActiveModel(TuyaSdk.getApplication());
        }
        return mActiveModel;
    }

    /**
     * Puts the gateway in the cache; its LAN connection, if it is up, stays with it.
     */
    private GwWrapperBean cache(GwDevResp gwDevResp) {
        // Read before cacheGwDevices stores the new wrapper, so the previous wrapper's LAN bean
        // can be carried over to it.
        GwWrapperBean old = GwDeviceCache.getInstance().getGwWrapper(gwDevResp.getGwId());
        GwWrapperBean gw = GwDeviceCache.getInstance().cacheGwDevices(gwDevResp);
        HgwBean hgw = old == null ? null : old.getHgwBean();
        if (hgw == null) {
            // When there is no earlier LAN bean, this takes the one LAN discovery holds for this
            // id and marks it online. If the gateway was never heard on the LAN, the wrapper gets
            // null.
            hgw = SyteNoHardwareManager.getInstance().getDevById(gwDevResp.getGwId());
            if (hgw != null) {
                hgw.setIsOnline(true);
            }
        }
        gw.setHgwBean(hgw);
        // Only a gateway new to the cache is subscribed here, and only on a live link. In other
        // cases subscribeTopics covers it when MQTT comes up or connectMqtt runs.
        if (old == null && MqttClientModel.getInstance().isRealConnect()) {
            MqttClientModel.getInstance().subscribeTopics(new String[]{TOPIC_REPORT_PREFIX + gwDevResp.getGwId()});
        }
        return gw;
    }

    /**
     * Removes the gateway from all four places keyed by its id but posts no event; callers that
     * need one post it themselves.
     */
    private void forget(String gwId) {
        GwDeviceCache.getInstance().gwWrapperMap.remove(gwId);
        MqttClientModel.getInstance().removeTopic(TOPIC_REPORT_PREFIX + gwId);
        SyteNoHardwareManager.getInstance().removeDevice(gwId);
        DeviceModelManager.getInstance().removeDevModel(gwId);
    }

    /**
     * Connects MQTT unless it is up; when it is, subscribes the topics of the user and gateways.
     */
    private void connectMqtt() {
        MqttClientModel mqtt = MqttClientModel.getInstance();
        // When MQTT is down, reconnect leads to onEvent(MqttStatusEventModel), which subscribes
        // once the link is available.
        if (mqtt.isRealConnect()) {
            subscribeTopics();
        } else {
            mqtt.reconnect();
        }
    }

    private void subscribeTopics() {
        List<String> topics = new ArrayList<>();
        String user = new MqttConfigImpl().getUserTopic();
        // The user topic is left out when it equals USER_TOPIC_PREFIX with nothing after it.
        if (!user.equals(MqttConfigImpl.USER_TOPIC_PREFIX)) {
            topics.add(user);
        }
        // Every cached gateway gets its report topic, and all topics go out in one call, including
        // ones subscribed earlier.
        for (String gwId : GwDeviceCache.getInstance().gwWrapperMap.keySet()) {
            topics.add(TOPIC_REPORT_PREFIX + gwId);
        }
        MqttClientModel.getInstance().subscribeTopics(topics.toArray(new String[0]));
    }

    /**
     * MQTT came up: the topics are subscribed (the broker forgets them with the connection).
     */
    @Override
    public void onEvent(MqttStatusEventModel mqttStatusEventModel) {
        // A status that is not available does nothing; topics are sent again only when the link
        // returns.
        if (mqttStatusEventModel.isAvailable()) {
            subscribeTopics();
        }
    }

    /**
     * A message from the cloud or a gateway (on MQTT's thread).
     */
    public void onEvent(MqttArrivedEventModel event) {
        DeviceEventDispatcher.handleMqttArrived(event);
    }

    /**
     * A gateway's LAN connection went up or down.
     */
    @Override
    public void onEventAsync(HgwUpdateEventModel eventModel) {
        // The dispatcher gets the hardware manager and the shared GwBusiness along with the event,
        // so it can act on the change.
        DeviceEventDispatcher.handleHgwUpdate(eventModel, SyteNoHardwareManager.getInstance(), mGwBusiness);
    }

    /**
     * A gateway answered or reported over the LAN.
     */
    @Override
    public void onEventAsync(HgwResponseEventModel eventModel) {
        DeviceEventDispatcher.handleHgwResponse(eventModel);
    }
}
