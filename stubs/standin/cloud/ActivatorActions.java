// Part of the cloud stand-in (see CloudStandIn): the actions of adding devices (the device type
// catalog, activation tokens and the devices activated with them, binding a gateway, device codes,
// BLE devices), and the cloud's side of a device activating itself with a token (called by the
// device stand-in, as DeviceStandIn's CloudLink is).
package standin.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Activation tokens, waiting devices, registered BLE devices and the type catalog live only in
 * this object's maps, so they are lost when the process ends, where a cloud service would keep
 * them.
 */
public class ActivatorActions {

    public static final String TOKEN_INVALID = "TOKEN_INVALID";
    public static final String TOKEN_EXPIRED = "TOKEN_EXPIRED";
    public static final String DEVICE_NOT_FOUND = "DEVICE_NOT_FOUND";
    public static final String DEVICE_BOUND = "DEVICE_ALREADY_BOUND";

    /** A token is good for this long, in seconds. */
    static final long TOKEN_SECONDS = 600;

    /** A product of BLE devices (a light with a switch, a mode and a brightness). */
    public static final String BLE_PRODUCT = "bleLight";

    /** One activation token: its user, its end, and the gateways activated with it. */
    static final class Token {
        final String uid;
        final long expireAt;
        final List<String> gwIds = new ArrayList<>();

        Token(String uid, long expireAt) {
            this.uid = uid;
            this.expireAt = expireAt;
        }
    }

    /** A device waiting to be claimed: by its code (scan) or as a gateway to bind. */
    static final class Waiting {
        final String productId;
        final String name;

        Waiting(String productId, String name) {
            this.productId = productId;
            this.name = name;
        }
    }

    /** Told when a claimed device is to come online (the device stand-in starts it). */
    public interface DeviceSide {
        void claimed(String gwId, String localKey, String productId);
    }

    private final CloudStandIn cloud;
    private final Map<String, Token> tokens = new LinkedHashMap<>();
    /** Devices with a code printed on them (uuid), not bound yet. */
    private final Map<String, Waiting> codes = new LinkedHashMap<>();
    /** Gateways activated with no account, waiting for a bind by their id. */
    private final Map<String, Waiting> standby = new LinkedHashMap<>();
    /** BLE devices registered (uuid to auth key and product), not activated yet. */
    private final Map<String, String[]> bleRegistered = new LinkedHashMap<>();
    /** The names of the BLE products, by product id. */
    private final Map<String, String> bleNames = new LinkedHashMap<>();
    private final JSONArray deviceTypes = new JSONArray();
    private volatile DeviceSide deviceSide;

    private ActivatorActions(CloudStandIn cloud) {
        this.cloud = cloud;
    }

    static ActivatorActions register(CloudStandIn cloud) {
        ActivatorActions a = new ActivatorActions(cloud);
        a.addBleProduct(new DeviceActions.Product(BLE_PRODUCT,
                "[{\"id\":\"1\",\"code\":\"switch\",\"name\":\"Light\",\"mode\":\"rw\",\"type\":\"obj\",\"schemaType\":\"bool\",\"property\":\"{\\\"type\\\":\\\"bool\\\"}\"},"
                        + "{\"id\":\"2\",\"code\":\"mode\",\"name\":\"Mode\",\"mode\":\"rw\",\"type\":\"obj\",\"schemaType\":\"enum\",\"property\":\"{\\\"type\\\":\\\"enum\\\",\\\"range\\\":[\\\"white\\\",\\\"colour\\\"]}\"},"
                        + "{\"id\":\"3\",\"code\":\"bright\",\"name\":\"Brightness\",\"mode\":\"rw\",\"type\":\"obj\",\"schemaType\":\"value\",\"property\":\"{\\\"type\\\":\\\"value\\\",\\\"min\\\":10,\\\"max\\\":255,\\\"step\\\":1}\"}]",
                new ArrayList<>(java.util.Collections.singletonList("1")),
                new ArrayList<>(java.util.Collections.singletonList("2")),
                new LinkedHashMap<String, Object>()), "Bluetooth light");
        a.addDeviceType("wifi", "Wi-Fi plug", "ez", "Plug it in and hold its button until the light blinks quickly", "The light blinks quickly");
        a.addDeviceType("gprs", "Cellular tracker", "gprs", null, null);
        a.addDeviceType("ble", "Bluetooth light", "ble", null, null);

        cloud.secured("device.type.list", call -> a.deviceTypes);
        cloud.secured("device.activator.token", a::token);
        cloud.secured("device.activator.gw.list", a::activatedList);
        cloud.secured("device.activator.dev.list", a::activatedList);
        cloud.secured("device.gw.bind", a::bindGateways);
        cloud.secured("device.gw.get", call -> a.visibleList(call, java.util.Collections.singletonList(call.require("gwId"))));
        cloud.secured("device.list.ids", call -> a.visibleList(call, devIds(call)));
        cloud.secured("device.info.list", a::deviceInfo);
        cloud.secured("device.scan", a::scan);
        cloud.secured("device.ble.config", a::bleConfig);
        cloud.secured("device.ble.register", a::bleRegister);
        cloud.secured("device.ble.active", a::bleActive);
        return a;
    }

    /** Adds a device type to the catalog (with the texts of its tip screen when given). */
    public void addDeviceType(String id, String name, String scheme, String tip, String addText) {
        JSONObject type = new JSONObject();
        type.put("id", id);
        type.put("name", name);
        type.put("scheme", scheme);
        if (tip != null) {
            JSONObject display = new JSONObject();
            display.put("tip", tip);
            display.put("addText", addText);
            type.put("display", display);
        }
        synchronized (cloud.store()) {
            deviceTypes.add(type);
        }
    }

    /** A product of BLE devices, and the name its devices get. */
    public void addBleProduct(DeviceActions.Product product, String name) {
        cloud.devices().addProduct(product);
        bleNames.put(product.productId, name);
    }

    public void setDeviceSide(DeviceSide side) {
        this.deviceSide = side;
    }

    /** A device whose printed code (uuid) adds it to the account that scans it. */
    public void addCodeDevice(String uuid, String productId, String name) {
        synchronized (cloud.store()) {
            codes.put(uuid, new Waiting(productId, name));
        }
    }

    /** A gateway that is online with no account, waiting to be bound by its id (its QR code). */
    public void addStandbyGateway(String gwId, String productId, String name) {
        synchronized (cloud.store()) {
            standby.put(gwId, new Waiting(productId, name));
        }
    }

    // ---- the device's side ----

    /**
     * A device activates itself with the token it was given: it is bound to the token's user and
     * gets its local key. Throws IllegalStateException for a token that is unknown or expired.
     */
    public String activate(String token, String gwId, String productId, String name) {
        String localKey = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        Token t;
        synchronized (cloud.store()) {
            t = tokens.get(token);
            if (t == null) {
                throw new IllegalStateException(TOKEN_INVALID);
            }
            if (System.currentTimeMillis() / 1000 > t.expireAt) {
                throw new IllegalStateException(TOKEN_EXPIRED);
            }
        }
        cloud.devices().bind(t.uid, gwId, localKey, productId, name);
        synchronized (cloud.store()) {
            t.gwIds.add(gwId);
        }
        return localKey;
    }

    // ---- the app's side ----

    private Object token(CloudStandIn.Call call) {
        String token = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        long now = System.currentTimeMillis() / 1000;
        tokens.put(token, new Token(call.user.uid, now + TOKEN_SECONDS));
        JSONObject result = new JSONObject();
        result.put("token", token);
        result.put("expireTime", TOKEN_SECONDS);
        return result;
    }

    private Token ownToken(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        Token t = tokens.get(call.require("token"));
        if (t == null || !t.uid.equals(call.user.uid)) {
            throw new CloudStandIn.CloudError(TOKEN_INVALID, "The token is invalid");
        }
        return t;
    }

    /** The gateways activated with the caller's token, as the device list shows them. */
    private Object activatedList(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        Token t = ownToken(call);
        JSONArray out = new JSONArray();
        for (String gwId : t.gwIds) {
            DeviceActions.Gateway gateway = cloud.devices().gateway(gwId);
            if (gateway != null && gateway.visibleTo(call.user.uid)) {
                out.add(cloud.devices().gatewayJson(gateway, call.user.uid));
            }
        }
        return out;
    }

    private Object bindGateways(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        ownToken(call);
        JSONArray results = new JSONArray();
        for (String gwId : JSON.parseArray(call.require("gwIds"), String.class)) {
            JSONObject result = new JSONObject();
            result.put("gwId", gwId);
            DeviceActions.Gateway gateway = cloud.devices().gateway(gwId);
            Waiting waiting = standby.get(gwId);
            if (gateway != null) {
                // bound already: to this account it is a success, to another one it is not
                boolean mine = gateway.ownerUid.equals(call.user.uid);
                result.put("success", mine);
                if (!mine) {
                    result.put("errorMsg", "The device is bound to another account");
                }
            } else if (waiting != null) {
                standby.remove(gwId);
                claim(call.user.uid, gwId, waiting);
                result.put("success", true);
            } else {
                result.put("success", false);
                result.put("errorMsg", "The device does not exist");
            }
            results.add(result);
        }
        return results;
    }

    private Object visibleList(CloudStandIn.Call call, List<String> gwIds) {
        JSONArray out = new JSONArray();
        for (String gwId : gwIds) {
            DeviceActions.Gateway gateway = cloud.devices().gateway(gwId);
            if (gateway != null && gateway.visibleTo(call.user.uid)) {
                out.add(cloud.devices().gatewayJson(gateway, call.user.uid));
            }
        }
        return out;
    }

    private Object deviceInfo(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        JSONObject out = new JSONObject();
        for (String devId : devIds(call)) {
            DeviceActions.Gateway gateway = cloud.devices().gateway(devId);
            if (gateway != null && gateway.visibleTo(call.user.uid)) {
                JSONObject info = new JSONObject();
                info.put("devId", devId);
                info.put("gwId", gateway.gwId);
                info.put("name", gateway.name);
                info.put("productId", gateway.product.productId);
                out.put(devId, info);
            }
        }
        return out;
    }

    /** A device code scanned or typed: the device it names joins the caller's account. */
    private Object scan(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        String uuid = call.require("uuid");
        Waiting waiting = codes.get(uuid);
        DeviceActions.Gateway gateway = cloud.devices().gateway(uuid);
        if (waiting == null && gateway == null) {
            throw new CloudStandIn.CloudError(DEVICE_NOT_FOUND, "No device has this code");
        }
        if (waiting == null) {
            if (!gateway.ownerUid.equals(call.user.uid)) {
                throw new CloudStandIn.CloudError(DEVICE_BOUND, "The device is in another account");
            }
        } else {
            codes.remove(uuid);
            gateway = claim(call.user.uid, uuid, waiting);
        }
        JSONObject device = new JSONObject();
        device.put("devId", gateway.gwId);
        device.put("gwId", gateway.gwId);
        device.put("name", gateway.name);
        device.put("productId", gateway.product.productId);
        return device;
    }

    private Object bleConfig(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        String productId = call.require("productId");
        String name = bleNames.get(productId);
        if (name == null) {
            throw new CloudStandIn.CloudError(DEVICE_NOT_FOUND, "Unknown product " + productId);
        }
        JSONObject config = new JSONObject();
        config.put("productId", productId);
        config.put("name", name);
        return config;
    }

    /** A BLE device's first link: its auth key and product are kept; its cloud id is its uuid. */
    private Object bleRegister(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        String uuid = call.require("uuid");
        String authKey = call.require("authKey");
        DeviceActions.Gateway gateway = cloud.devices().gateway(uuid);
        if (gateway != null && !gateway.ownerUid.equals(call.user.uid)) {
            throw new CloudStandIn.CloudError(DEVICE_BOUND, "The device is in another account");
        }
        bleRegistered.put(uuid, new String[]{authKey, call.require("productId")});
        JSONObject result = new JSONObject();
        result.put("name", uuid);
        return result;
    }

    /** The registered BLE device joins the account; its login key is the answer. */
    private Object bleActive(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        String uuid = call.require("uuid");
        String[] registered = bleRegistered.get(uuid);
        if (registered == null || !registered[0].equals(call.getString("authKey"))) {
            throw new CloudStandIn.CloudError(DEVICE_NOT_FOUND, "The device was not registered");
        }
        bleRegistered.remove(uuid);
        String localKey = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        DeviceActions.Gateway gateway = cloud.devices().bind(call.user.uid, uuid, localKey, registered[1], bleNames.get(registered[1]));
        // a BLE device (ability 5) is online while the phone holds its link
        gateway.ability = 5;
        cloud.devices().online(uuid, true);
        JSONObject result = new JSONObject();
        result.put("value", localKey);
        return result;
    }

    private DeviceActions.Gateway claim(String uid, String gwId, Waiting waiting) {
        String localKey = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        DeviceActions.Gateway gateway = cloud.devices().bind(uid, gwId, localKey, waiting.productId, waiting.name);
        DeviceSide side = deviceSide;
        if (side != null) {
            side.claimed(gwId, localKey, waiting.productId);
        }
        return gateway;
    }

    private static List<String> devIds(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        Object raw = call.postData.get("devIds");
        JSONArray array = raw instanceof JSONArray ? (JSONArray) raw : JSON.parseArray(call.require("devIds"));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            out.add(array.getString(i));
        }
        return out;
    }
}
