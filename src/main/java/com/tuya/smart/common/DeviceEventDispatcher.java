/*
 * Routes incoming gateway traffic, from MQTT and from the local network, into cached device state
 * and DeviceEventSender notifications. handleMqttArrived splits MQTT payloads three ways: JSON on
 * the smart/mb/in/ topic goes to handleProtocolMessage, other JSON goes to handleCommand, and
 * non-JSON on that topic is read as a version-prefixed, signed 2.1 frame. handleHgwResponse and
 * handleHgwUpdate handle local-network replies and gateway presence. Every data point report,
 * whatever its path, ends in handleDps, which parses, checks and merges it and notifies only when
 * something remains. Local and cloud frames with the same gateway sequence number share the
 * seqTimes table, so when both paths are active the copy that arrives second within ten seconds is
 * dropped.
 */
package com.tuya.smart.common;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.device.bean.CloudControlBean2_1;
import com.tuya.smart.android.device.bean.DevWrapperBean;
import com.tuya.smart.android.device.bean.GwBean;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.device.bean.PublishBean;
import com.tuya.smart.android.device.bean.PublishBean2_1;
import com.tuya.smart.android.device.business.GwBusiness;
import com.tuya.smart.android.device.event.DeviceEventSender;
import com.tuya.smart.android.device.event.MqttArrivedEventModel;
import com.tuya.smart.android.device.event.RomUpdateProgressEventModel;
import com.tuya.smart.android.device.utils.DevUtil;
import com.tuya.smart.android.hardware.SyteNoHardwareManager;
import com.tuya.smart.android.hardware.event.HgwResponseEventModel;
import com.tuya.smart.android.hardware.event.HgwUpdateEventModel;
import com.tuya.smart.android.hardware.intranet.api.response.HDpResponse;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.security.hardware.enums.ActiveEnum;
import com.tuya.smart.security.hardware.enums.FrameTypeEnum;
import com.tuya.smart.security.hardware.enums.GwModeEnum;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class DeviceEventDispatcher {

    /**
     * Maps the gateway id joined with a frame sequence number to the millisecond time it was first
     * seen. It is read and written only inside the synchronized isDuplicateSeq, which both
     * handleHgwData and handleCloudPublish2_1 call, so one table deduplicates both paths. Entries
     * ten seconds old or older are pruned once it holds more than 300.
     */
    private static HashMap<String, Long> seqTimes = new HashMap<>(600);


    /**
     * Handles plain JSON commands from topics other than the inbound gateway topic, switching on
     * the protocol number and reading fields from the nested data object. Unknown protocols are
     * ignored. A missing type in protocol 0, or missing data where it is read, throws a
     * NullPointerException, which the try block in handleMqttArrived catches and logs.
     */
    private static void handleCommand(JSONObject obj) {
        int protocol = obj.getIntValue("protocol");
        String type = obj.getString("type");
        JSONObject data = obj.getJSONObject("data");
        switch (protocol) {
            case 0:
                // Protocol 0 changes the gateway list: del removes one and passes its isShare
                // flag, add adds one by id, and all re-queries the whole list. Any other type does
                // nothing.
                if (type.equals("del")) {
                    SyteNoDevice.getInstance().removeGw(data.getString("gwId"),data.getBoolean("isShare"));
                } else if (type.equals("add")) {
                    SyteNoDevice.getInstance().addGw(data.getString("gwId"));
                } else if (type.equals("all")) {
                    SyteNoDevice.getInstance().queryGwList();
                }
                break;
            case 1:
                // Protocol 1 updates a gateway's cached info. Each field is copied only when its
                // key is present, so a partial message leaves the other fields as they were.
                GwWrapperBean gwWrapperBean = SyteNoDevice.getInstance().getGw(data.getString("gwId"));
                GwBean gwBean = gwWrapperBean.getGwBean();
                if (gwBean != null) {
                    if (data.containsKey("name")) {
                        gwBean.setName(data.getString("name"));
                    }
                    if (data.containsKey("online")) {
                        gwBean.setIsOnline(data.getBooleanValue("online"));
                    }
                    if (data.containsKey("ability")) {
                        gwBean.setAbility(data.getIntValue("ability"));
                    }
                    if (data.containsKey("verSw")) {
                        gwBean.setVerSw(data.getString("verSw"));
                    }
                    // The gateway is re-queried after the local fields are patched. Listeners hear
                    // of a device info change only when the name was among the changed fields.
                    SyteNoDevice.getInstance().queryGw(data.getString("gwId"));
                    if (data.containsKey("name")) {
                        notifyDevInfo(data.getString("gwId"), data.getString("devId"));
                    }
                }
                break;

            case 3:
                // Protocol 3 patches one sub-device found in its gateway's device map, with the
                // same copy-if-present rule. A devId that is not in the map makes the whole
                // message a no-op.
                DevWrapperBean devWrapperBean = SyteNoDevice.getInstance().getGw(data.getString("gwId")).getDevMap().get(data.getString("devId"));
                if (devWrapperBean != null) {
                    if (data.containsKey("name")) {
                        devWrapperBean.getDevBean().setName(data.getString("name"));
                    }
                    if (data.containsKey("online")) {
                        devWrapperBean.getDevBean().setIsOnline(data.getBooleanValue("online"));
                    }
                    if (data.containsKey("ability")) {
                        devWrapperBean.getDevBean().setAbility(data.getIntValue("ability"));
                    }
                    if (data.containsKey("verSw")) {
                        devWrapperBean.getDevBean().setVerSw(data.getString("verSw"));
                    }
                    if (data.containsKey("uiId")) {
                    devWrapperBean.getDevBean().setUi(data.getString("uiId"));
                }
                if (data.containsKey("uiType")) {
                    devWrapperBean.getDevBean().setUiType(data.getString("uiType"));
                }
                if (data.containsKey("appRnVersion")) {
                    devWrapperBean.getDevBean().setAppRnVersion(data.getString("appRnVersion"));
                }
                if (data.containsKey("rnFind")) {
                    devWrapperBean.getDevBean().setRnFind(data.getBoolean("rnFind"));
                }
                if (data.containsKey("supportGroup")) {
                    devWrapperBean.getDevBean().setSupportGroup(data.getBoolean("supportGroup"));
                }
                if (data.containsKey("uiPhase")) {
                    devWrapperBean.getDevBean().setUiPhase(data.getString("uiPhase"));
                }

                    SyteNoDevice.getInstance().queryGw(data.getString("gwId"));

                    if (data.containsKey("name")) {
                        notifyDevInfo(data.getString("gwId"), data.getString("devId"));
                    }
                }
                break;

            // Protocol 4 is a cloud data point report. It is applied only when the gateway is
            // known and not under intranet control; otherwise it is only logged, which leaves that
            // gateway's data points to the local-network path.
            case 4:
                GwWrapperBean bean = SyteNoDevice.getInstance().getGw(data.getString("gwId"));
                if (bean != null && !bean.isIntranetControl()) {
                    handleDps(data.getString("gwId"), data.getString("devId"), data.getString("dps"), true);
                } else {
                    if (bean == null) {
                        L.d("SyteNoDeviceManager ggg", "Device == null");
                    } else {
                        L.d("SyteNoDeviceManager ggg", "局域网在线，云数据返回: " + data.getString("dps"));
                    }
                }
                break;
            // Protocol 14 reads no fields and only signals a timer change.
            case 14:
                DeviceEventSender.timerChange();
                break;
            // Protocol 9 forwards a firmware update result. status and type are read with
            // getIntValue, so a missing key becomes 0.
            case 9:
                DeviceEventSender.romUpdate(data.getString("gwId"),
                        data.getString("devId"),
                        data.getIntValue("status"),
                        data.getIntValue("type"));
                break;

        }
    }

    /**
     * Every data point path ends here; mIsCloud only labels the log line. dps must be a JSON
     * object, and parsing it through DpMapTypeReference keeps keys in arrival order. decodeRaw
     * gets the map before DevUtil.checkReceiveCommond decides whether it is accepted. Only a
     * non-empty merge result is serialised back to JSON for notifyDpUpdate, so a rejected report
     * or an unknown device produces no notification.
     */
    public static void handleDps(String gwId, String devId, String dps, boolean mIsCloud) {

        LinkedHashMap<String, Object> dpMap = com.alibaba.fastjson.JSONObject.parseObject(dps, new DpMapTypeReference());

        DevUtil.decodeRaw(gwId, devId, dpMap);
        if (DevUtil.checkReceiveCommond(gwId, devId, dpMap)) {
            Map<String, Object> updateDp = mergeDps(gwId, devId, dpMap);
            if (updateDp != null && updateDp.size() > 0) {
                L.d("SyteNoDeviceManager ggg", "Cloud: " + mIsCloud + " dps: " + dps);
                notifyDpUpdate(gwId, devId, JSONObject.toJSONString(updateDp));
            }
        }
    }

    /**
     * Returns null for an unknown device, which handleDps treats like an empty result. Otherwise
     * it writes each incoming entry into the map getDps returns (a new empty map when that is
     * null) and returns the incoming dpMap itself. The notification therefore lists exactly the
     * points just received: stored {1:true,2:5} plus incoming {2:6} yields {2:6}.
     */
    private static Map<String, Object> mergeDps(String gwId, String devId, Map<String, Object> dpMap) {
        DevWrapperBean dev = SyteNoDevice.getInstance().getDev(gwId, devId);

        if (dev == null) {
            return null;
        } else {
            Map<String, Object> dps = SyteNoDevice.getInstance().getDps(gwId, devId);
            if (dps == null) {
                dps = new HashMap<String, Object>();
            }
            for (Map.Entry<String, Object> entry : dpMap.entrySet()) {
                dps.put(entry.getKey(), entry.getValue());
            }
            return dpMap;
        }
    }

    /**
     * Handles a JSON protocol 4 message on the inbound topic. The outer gwId selects the gateway
     * whose local key is used. A PublishBean is rebuilt from t, pv, protocol and the data string,
     * and the signature computed from it with that key must equal sign before the data is
     * decrypted and parsed. A mismatched signature or an unknown gateway drops the message
     * silently.
     */
    private static void handleSignedMessage(JSONObject obj, int protocol) {
        String gwId = obj.getString("gwId");
        GwWrapperBean gw = SyteNoDevice.getInstance().getGw(gwId);
        if (gw != null) {
            long t = obj.getLong("t");
            String sign = obj.getString("sign");
            String pv = obj.getString("pv");
            String localKey = gw.getGwBean().getLocalKey();
            String signData = obj.getString("data");
            PublishBean publishBean = PublishCodec.parsePublish(gwId, t, pv, protocol, signData);
            String localSign = SignCalculator.calculate(publishBean, localKey);
            if (localSign.equals(sign)) {
                // After decryption, the gateway and device ids come from the inner data rather
                // than the outer gwId. The same intranet-control rule as the plain protocol 4
                // command then decides whether handleDps runs.
                JSONObject data = JSONObject.parseObject(PublishCodec.decryptPublish(publishBean, localKey).getData());
                switch (protocol) {
                    case 4:
                        GwWrapperBean bean = SyteNoDevice.getInstance().getGw(data.getString("gwId"));
                        if (bean != null && !bean.isIntranetControl()) {
                            handleDps(data.getString("gwId"), data.getString("devId"), data.getString("dps"), true);
                        } else {
                            if (bean == null) {
                                L.d("SyteNoDeviceManager ggg", "Device == null");
                            } else {
                                L.d("SyteNoDeviceManager ggg", "局域网在线，云数据返回: " + data.getString("dps"));
                            }
                        }
                        break;

                }
            }
        }
    }

    private static void notifyDevInfo(String gwId, String devId){
        DeviceEventSender.devInfoUpdate(gwId,devId);
    }

    public static void notifyGwRelation(boolean ok) {
        DeviceEventSender.gwRelationUpdate(ok);
    }

    private static void notifyDpUpdate(String gwId, String devId, String data) {
        DeviceEventSender.dpUpdate(gwId,devId,data);
    }

    public static void notifyDevUpdate(String gwId, String devId) {
        DeviceEventSender.devUpdate(gwId,devId);
    }

    /**
     * Logs the three values, then forwards them unchanged.
     */
    public static void notifyGwUpdate(String gwId, Boolean isShare, int mode) {
        L.d("SyteNoDeviceManager ggg", "gwId: " + gwId + "; isShare: " + isShare + "; mode: " + mode);
        DeviceEventSender.gwUpdate(gwId,isShare,mode);
    }

    /**
     * Handles a local-network reply for a known gateway. A non-zero code reports actionError with
     * the frame type and the reply's data, even when that type was not recognised. On success,
     * CONTROL only reports actionSuccess, while DP_QUERY and STATUS carry data points.
     */
    public static void handleHgwResponse(HgwResponseEventModel event){
        String gwId = event.getResponse().getGwId();
        GwWrapperBean gw = SyteNoDevice.getInstance().getGw(gwId);
        if(gw ==null){
            L.d("SyteNoDeviceManager ggg", "dealWithHgwResponse dev == null");
        }else {
            FrameTypeEnum frameTypeEnum = FrameTypeEnum.to(event.getResponse().getType());
            if (event.getResponse().getCode() != 0) {
                DeviceEventSender.actionError(frameTypeEnum, gwId,event.getResponse().getDevId(),event.getResponse().getData());
            } else {
                if (frameTypeEnum != null) {
                    switch (frameTypeEnum) {
                        case CONTROL:
                            DeviceEventSender.actionSuccess(frameTypeEnum, gwId,null);
                            break;
                        case DP_QUERY:
                        case STATUS:
                            // When the gateway's local-network version passes the check against
                            // 3.1, the data is a framed string: three version characters, then the
                            // signature and encrypted body that handleHgwData handles, and the
                            // frame's own version must pass the same check. Otherwise the data is
                            // plain HDpResponse JSON that goes straight to handleDps.
                            if (TuyaUtil.checkHgwVersion(gw.getHgwBean().getVersion(), 3.1F)) {
                                String data = event.getResponse().getData();
                                String pv = data.substring(0, 3);
                                if (TuyaUtil.checkHgwVersion(pv, 3.1F)) {
                                    data = data.substring(3);
                                    handleHgwData(gwId, pv, gw, data);

                                } else {
                                    L.d("SyteNoDeviceManager ggg", "不支持该版本：" + pv + " 最大支持版本信息是：" + 3.1F);
                                }
                            } else {
                                HDpResponse hDpResp1 = JSONObject.parseObject(event.getResponse().getData(), HDpResponse.class);
                                handleDps(gwId, event.getResponse().getDevId(), hDpResp1.getDps(), false);
                            }
                            break;
                    }
                }
            }
        }

    }


    /**
     * Decrypts the body before checking the signature, because the sequence number used for
     * deduplication is inside the decrypted response. A body that fails to decrypt is only logged.
     */
    private static void handleHgwData(String gwId, String pv, GwWrapperBean gw, String data) {
        // The first 16 characters are the signature, the rest is the encrypted payload
        String sign = data.substring(0, 16);

        String aes = data.substring(16);
        String localKey = gw.getGwBean().getLocalKey();
        HDpResponse hDpResponse = PublishCodec.decryptHgwResponse(aes, localKey);
        if (hDpResponse == null) {
            L.d("SyteNoDeviceManager ggg", "hdpResponse == null");
        } else {


            // Skips the report only when MQTT is really connected, the sequence number is set and
            // the same number was seen recently, that is, when the cloud path may already have
            // reported it. The short-circuit matters: isDuplicateSeq records the number as a side
            // effect, and it is never called while MQTT is down, so nothing is recorded then.
            if (!(MqttClientModel.getInstance().isRealConnect() && hDpResponse.getS() != -1 && isDuplicateSeq(gwId, hDpResponse.getS()))) {
                // The signature covers pv plus the still-encrypted body under the gateway's local
                // key, and it must match the first 16 characters exactly.
                String signature = PublishCodec.calcSign(pv, aes, localKey);
                if (sign.equals(signature)) {
                    handleDps(gwId, hDpResponse.getDevId(), hDpResponse.getDps(), false);
                } else {
                    L.d("SyteNoDeviceManager ggg", "The sign is invaild");
                }
            }
        }
    }



    // Returns true when the same sequence number for this gateway was already seen within the last 10 seconds
    private static synchronized boolean isDuplicateSeq(String gwId, int s) {
        // A sequence number of -1 always answers true. A repeat deletes its entry. For gateway g1
        // and s 5 the key is g15: a call at 0 ms stores it and answers false, one at 4000 ms
        // answers true and deletes it, and a third at 6000 ms stores it afresh and answers false.
        boolean result = true;
        if (s != -1) {
            String key = gwId + s;

            long nowTime = System.currentTimeMillis();
            Long oldTime = seqTimes.get(key);
            // The absolute time difference is used, so entries still age out if the clock moves
            // backwards.
            if (oldTime != null && TuyaUtil.absoluteValue(nowTime - oldTime) < 10000) {
                seqTimes.remove(key);
            } else {
                // Pruning runs only when a new key is about to join a table above 300 entries. It
                // drops every entry ten seconds old or older, which bounds the table without a
                // timer.
                if (seqTimes.size() > 300) {
                    Iterator<String> iterator = seqTimes.keySet().iterator();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        long time = seqTimes.get(next);
                        if (TuyaUtil.absoluteValue(nowTime - time) >= 10000) {
                            iterator.remove();
                        }
                    }
                }
                seqTimes.put(key, nowTime);
                result = false;
            }
        }
        return result;
    }


    /**
     * Dispatches JSON from the inbound gateway topic: protocol 4 is signed data point traffic and
     * 16 is firmware update progress. Other protocols are ignored.
     */
    private static void handleProtocolMessage(JSONObject obj) {
        int protocol = obj.getIntValue("protocol");
        switch (protocol) {
            case 4:
                handleSignedMessage(obj, protocol);

                break;
            case 16:
                handleRomUpdateProgress(obj, protocol);
                break;
        }
    }

    /**
     * Only protocol 16 reaches here from handleProtocolMessage. Progress is forwarded only for a
     * gateway already known.
     */
    private static void handleRomUpdateProgress(JSONObject obj, int protocol) {

        String data = obj.getString("data");
        switch (protocol) {
            case 16:// 设备升级Type
                RomUpdateProgressEventModel romUpdateProgressEventModel = JSONObject.parseObject(data, RomUpdateProgressEventModel.class);
                GwWrapperBean gw = SyteNoDevice.getInstance().getGw(romUpdateProgressEventModel.getGwId());
                if (gw == null) {
                    L.d("SyteNoDeviceManager ggg", "dealWithDeviceTopicUnSigned dev ==null");
                } else {
                    DeviceEventSender.romUpdateProgress(romUpdateProgressEventModel);
                }
                break;
        }
    }


    /**
     * Reacts to a gateway appearing on or leaving the local network. For an online but unactivated
     * gateway in AP mode, its id is stored in the active model; otherwise it is announced as
     * found. An activated, known gateway gets its local-network bean attached, may have its data
     * points queried per device, asks for a location update when it lacks latitude or longitude,
     * and is announced with mode 2. Going offline clears the local bean of a known gateway and
     * also announces mode 2. Unknown gateways are ignored.
     */
    public static void handleHgwUpdate(HgwUpdateEventModel event,
                                       SyteNoHardwareManager mSyteNoHardwareManager,
                                       GwBusiness mGwBusiness) {
        L.d("SyteNoDeviceManager ggg", "online: " + event.isOnline + "; gwid: " + event.getGw().getGwId());
        HgwBean gw = event.getGw();
        boolean isOnline = event.isOnline();
        GwWrapperBean gwWrapperBean = SyteNoDevice.getInstance().getGw(gw.getGwId());
        if (isOnline) {

            if (ActiveEnum.UNACTIVE.getType() == gw.getActive()) {
                if (gw.getMode() == GwModeEnum.AP.getType()) {
                    SyteNoDevice.getInstance().getActiveModel().setGwId(gw.getGwId());
                } else {
                    DeviceEventSender.deviceFind(event.getGw());
                }
            } else if (gwWrapperBean != null && ActiveEnum.ACTIVED.getType() == gw.getActive()) {
                L.d("SyteNoDeviceManager ggg", "add new gw");
                gwWrapperBean.setHgwBean(gw);
                // queryDp is sent for each device id in the gateway's map only while offlineData
                // is set.
                if (SyteNoDevice.getInstance().offlineData) {
                    Map<String, DevWrapperBean> devMap = gwWrapperBean.getDevMap();
                    if (devMap != null && !devMap.isEmpty()) {
                        for (String s : devMap.keySet()) {
                            L.d("SyteNoDeviceManager ggg", "query gw dp");
                            if (mSyteNoHardwareManager != null) {
                                mSyteNoHardwareManager.queryDp(s);
                            } else {
                                return;
                            }
                        }
                    }
                }
                GwBean gwBean = gwWrapperBean.getGwBean();
                if (!TuyaUtil.hasLatOrLon(gwBean.getLat(), gwBean.getLon())) {
                    mGwBusiness.gwLocationUpdate(gwBean.getGwId());
                }

                notifyGwUpdate(gwWrapperBean.getGwId(), gwWrapperBean.getGwBean().getIsShare(), 2);

            }
        } else {
            if (gwWrapperBean != null) {
                L.d("SyteNoDeviceManager ggg", "remove gw");
                gwWrapperBean.setHgwBean(null);
                notifyGwUpdate(gwWrapperBean.getGwId(), gwWrapperBean.getGwBean().getIsShare(), 2);
            }

        }
    }

    /**
     * Entry point for every MQTT message; the payload bytes are decoded with the platform default
     * charset. A leading brace means JSON. Otherwise only frames on smart/mb/in/ topics are
     * handled and others are dropped. Any exception, such as a frame shorter than its version
     * prefix, is caught and logged here.
     */
    public static void handleMqttArrived(MqttArrivedEventModel event){
        MqttMessage message = event.getMessage();
        if (message.getPayload() != null) {
            try {
                String msg = new String(message.getPayload());
                if (msg.startsWith("{")) {
                    JSONObject obj = JSONObject.parseObject(msg);
                    if (event.getTopic().startsWith("smart/mb/in/")) {
                        handleProtocolMessage(obj);
                    } else {
                        handleCommand(obj);
                    }
                } else {
                    String topic = event.getTopic();
                    if (topic.startsWith("smart/mb/in/")) {
                        // The gateway id is the topic with the prefix removed, so smart/mb/in/abc
                        // gives abc. The frame starts with a three-character protocol version that
                        // must pass the check against 2.1.
                        String gwId = topic.replace("smart/mb/in/", "");
                        GwWrapperBean gw = SyteNoDevice.getInstance().getGw(gwId);
                        if (gw == null) {
                            L.d("SyteNoDeviceManager ggg", "dealWithMqttArrivedEvent dev == null");
                        } else {
                            String pv = msg.substring(0, 3);
                            if (TuyaUtil.checkPvVersion(pv, 2.1F)) {
                                msg = msg.substring(3);
                                handleMqtt2_1Data(pv, gw, msg, gwId);
                            } else {
                                L.d("SyteNoDeviceManager ggg", "云协议版本：" + pv + " App最大支持：" + 2.1F);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                L.d("SyteNoDeviceManager ggg", e.toString());
            }
        } else {
            L.d("SyteNoDeviceManager ggg", "message.getPayload() == null");
        }
    }


    /**
     * After the version comes the layout: 16 signature characters, then the body that
     * parsePublish2_1 decodes with the gateway's local key. Only protocol 4 is acted on, and a
     * body that fails to parse is logged.
     */
    private static void handleMqtt2_1Data(String pv, GwWrapperBean gw, String data, String gwId) {
        String sign = data.substring(0, 16);
        data = data.substring(16);
        String localKey = gw.getGwBean().getLocalKey();
        PublishBean2_1 publishBean2_1 = PublishCodec.parsePublish2_1(data, localKey);
        if (publishBean2_1 == null) {
            L.d("SyteNoDeviceManager ggg", "dealWithDeviceTopic2_1 数据解析失败");
        } else {
            int protocol = publishBean2_1.getProtocol();
            switch (protocol) {
                case 4:
                    handleCloudPublish2_1(pv, gwId, sign, data, gw, localKey, publishBean2_1, protocol);
                    break;
            }
        }
    }

    /**
     * The signature over pv and the body, under the local key, must equal the 16 received
     * characters before anything is applied. Under intranet control, the sequence number is
     * checked against seqTimes, so a report already seen from the local network within ten seconds
     * is skipped. Without intranet control, isDuplicateSeq is not called and every validly signed
     * report is applied.
     */
    private static void handleCloudPublish2_1(String pv, String gwId, String sign, String data, GwWrapperBean gw, String localKey, PublishBean2_1 publishBean, int protocol) {
        String signature = SignCalculator.calculate(pv, data, localKey);
        if (sign.equals(signature)) {
            switch (protocol) {
                case 4:
                    if (!(gw.isIntranetControl() && isDuplicateSeq(gwId, publishBean.getS()))) {
                        CloudControlBean2_1 data1 = publishBean.getData();
                        handleDps(gwId, data1.getDevId(), JSONObject.toJSONString(data1.getDps()), true);
                    }
                    break;
            }
        } else {
            L.d("SyteNoDeviceManager ggg", "云端签名不一致 2_1");
        }
    }
}
