// Stand-in for the smart devices (Wi-Fi gateways with their own device), hardware this project
// can't have. All on 127.0.0.1: each device announces itself by UDP to the app's discovery port,
// serves the LAN frames (TuyaFrame) on one TCP port shared by the devices (a connection names its
// gateway in its first heartbeat), keeps its data points, takes commands from the LAN, from MQTT
// (topic smart/gw/<gwId>) and from the cloud stand-in, and reports every change over MQTT
// (smart/mb/in/<gwId>), on its open LAN connections and to the cloud stand-in.
//
// The wire formats are this project's and are written here a second time, apart from the app's
// code, so that a drift between the two shows in the tests: frames are big-endian ints
// header 0x55AA, seq, type, length (bytes after it), code, data, crc32 (header..data), footer
// 0xAA55; encrypted text is "pv" + sign + hex(AES/ECB/PKCS5(json, localKey)), sign being the
// middle 16 hex digits of MD5("data=" + payload + "||pv=" + pv + "||" + localKey).
package standin.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Simulates a set of gateways keyed by gwId, each holding schema-typed dps guarded by locking its
 * Device object; add connects a device to the broker at once, while start must run before the app
 * can find or reach it over the LAN. Every command path (a LAN CONTROL frame, an MQTT message,
 * fromCloud) ends in Device.command, which coerces each value through the schema, refuses the
 * whole command if any value fails, records it, and reports only the dps whose value changed.
 * start runs an accept thread that spawns one thread per connection, and a beacon thread that
 * sends each LAN device's beacon about once a second. MQTT publishes all go through one daemon
 * executor. stop and remove take devices offline and close their connections, but after stop the
 * devices stay registered.
 */
public class DeviceStandIn {

    /** Frame types, as the app numbers them (FrameTypeEnum). */
    public static final int HEART_BEAT = 0;
    public static final int CONTROL = 1;
    public static final int STATUS = 2;
    public static final int DP_QUERY = 3;
    public static final int AP_CONFIG = 4;
    public static final int ACTIVE = 5;
    /** Protocol numbers of the MQTT messages: a dp report, and a command from the app. */
    public static final int PROTOCOL_DPS = 4;
    public static final int PROTOCOL_CONTROL = 5;
    /** Frame return codes: done, a command the device can't take, a frame it does not serve. */
    public static final int CODE_OK = 0;
    public static final int CODE_BAD_COMMAND = 1;
    public static final int CODE_UNSUPPORTED = 2;

    /** What the device tells the cloud (the cloud stand-in implements it). */
    public interface CloudLink {
        void reported(String gwId, Map<String, Object> dps);

        void online(String gwId, boolean online);
    }

    /** A frame type the stand-in does not serve itself (activation, AP config): false declines. */
    public interface FrameHandler {
        boolean handle(Device device, int type, String data);
    }

    /** One simulated device. */
    public class Device {
        public final String gwId;
        public final String localKey;
        public final String productId;
        public final String lanVersion;
        /** Schema: dp id to {type, schemaType, mode, property}. */
        private final Map<String, JSONObject> schema = new LinkedHashMap<>();
        private final Map<String, Object> dps = new LinkedHashMap<>();
        private final List<Connection> connections = new CopyOnWriteArrayList<>();
        private final List<JSONObject> commands = new CopyOnWriteArrayList<>();
        private volatile boolean lan = true;
        private volatile boolean online;
        private int seq;
        private MqttClient mqtt;

        Device(String gwId, String localKey, String productId, String schemaJson, Map<String, Object> initial) {
            this.gwId = gwId;
            this.localKey = localKey;
            this.productId = productId;
            this.lanVersion = "3.1";
            JSONArray entries = JSON.parseArray(schemaJson);
            for (int i = 0; i < entries.size(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                schema.put(entry.getString("id"), entry);
            }
            dps.putAll(initial);
        }

        /** The current dps (a copy). */
        public synchronized Map<String, Object> dps() {
            return new LinkedHashMap<>(dps);
        }

        /** The commands the device took, oldest first: {via, dps}. */
        public List<JSONObject> commands() {
            return new ArrayList<>(commands);
        }

        public boolean isOnline() {
            return online;
        }

        public boolean isLan() {
            return lan;
        }

        public boolean hasLanConnection() {
            return !connections.isEmpty();
        }

        /**
         * Takes a command: values are turned into the types the schema gives (the LAN sends
         * them as text); read-only or unknown dps and values out of range refuse the command.
         * The changes are reported. Null when refused, else the changed dps.
         */
        public Map<String, Object> command(String via, Map<String, Object> requested) {
            Map<String, Object> changed = new LinkedHashMap<>();
            synchronized (this) {
                Map<String, Object> typed = new LinkedHashMap<>();
                for (Map.Entry<String, Object> entry : requested.entrySet()) {
                    Object value = coerce(schema.get(entry.getKey()), entry.getValue());
                    if (value == null) {
                        return null;
                    }
                    typed.put(entry.getKey(), value);
                }
                JSONObject record = new JSONObject();
                record.put("via", via);
                record.put("dps", typed);
                commands.add(record);
                for (Map.Entry<String, Object> entry : typed.entrySet()) {
                    if (!entry.getValue().equals(dps.get(entry.getKey()))) {
                        dps.put(entry.getKey(), entry.getValue());
                        changed.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            if (!changed.isEmpty()) {
                report(changed);
            }
            return changed;
        }

        /** Changes dps as the device itself does (a button pressed on it) and reports them. */
        public void change(Map<String, Object> values) {
            synchronized (this) {
                dps.putAll(values);
            }
            report(values);
        }

        /** Reports the dps: over MQTT, on each open LAN connection and to the cloud. */
        public void report(Map<String, Object> values) {
            int s;
            synchronized (this) {
                s = ++seq;
            }
            long t = System.currentTimeMillis() / 1000;
            JSONObject lanReport = new JSONObject();
            lanReport.put("devId", gwId);
            lanReport.put("t", t);
            lanReport.put("s", s);
            lanReport.put("dps", values);
            String lanData = encrypt(lanVersion, lanReport.toJSONString(), localKey);
            for (Connection connection : connections) {
                connection.send(STATUS, CODE_OK, lanData);
            }
            JSONObject data = new JSONObject();
            data.put("devId", gwId);
            data.put("dps", values);
            JSONObject message = new JSONObject();
            message.put("protocol", PROTOCOL_DPS);
            message.put("s", s);
            message.put("t", t);
            message.put("data", data);
            publish(REPORT_TOPIC + gwId, encrypt("2.1", message.toJSONString(), localKey));
            CloudLink link = cloud;
            if (link != null) {
                link.reported(gwId, values);
            }
        }

        /** Publishes on the stand-in's own thread (not on the thread that took a command). */
        private void publish(final String topic, final String text) {
            final MqttClient client = mqtt;
            if (client == null || !client.isConnected()) {
                return;
            }
            publisher.execute(() -> {
                try {
                    MqttMessage message = new MqttMessage(text.getBytes(StandardCharsets.UTF_8));
                    message.setQos(1);
                    client.publish(topic, message);
                } catch (MqttException e) {
                    log("publish of " + gwId + " failed: " + e);
                }
            });
        }
    }

    public static final String REPORT_TOPIC = "smart/mb/in/";
    public static final String COMMAND_TOPIC = "smart/gw/";

    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final ExecutorService publisher = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "device-stand-in-publisher");
        thread.setDaemon(true);
        return thread;
    });
    private final int udpPort;
    private final String mqttUri;
    private volatile CloudLink cloud;
    private volatile FrameHandler otherFrames;
    private ServerSocket tcp;
    private DatagramSocket beacons;
    private volatile boolean running;

    /**
     * @param udpPort the app's discovery port on 127.0.0.1
     * @param mqttUri the broker, tcp://127.0.0.1:port
     */
    public DeviceStandIn(int udpPort, String mqttUri) {
        this.udpPort = udpPort;
        this.mqttUri = mqttUri;
    }

    public void setCloudLink(CloudLink link) {
        this.cloud = link;
    }

    public void setFrameHandler(FrameHandler handler) {
        this.otherFrames = handler;
    }

    /** Starts the TCP service and the beacons; returns the TCP port. */
    public synchronized int start() throws IOException {
        if (!running) {
            running = true;
            tcp = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            beacons = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
            daemon("device-stand-in-accept", this::accept);
            daemon("device-stand-in-beacons", this::beacon);
        }
        return tcp.getLocalPort();
    }

    public synchronized void stop() {
        running = false;
        try {
            if (tcp != null) {
                tcp.close();
            }
        } catch (IOException ignored) {
            // closed
        }
        if (beacons != null) {
            beacons.close();
        }
        for (Device device : devices.values()) {
            setOnline(device.gwId, false);
            closeConnections(device);
        }
    }

    /**
     * Adds a device, on the LAN and online (connected to the broker).
     *
     * @param schemaJson the schema as the cloud lists it: [{id, code, name, mode, type,
     *                   schemaType, property}]
     */
    public Device add(String gwId, String localKey, String productId, String schemaJson, Map<String, Object> dps) {
        Device device = new Device(gwId, localKey, productId, schemaJson, dps);
        devices.put(gwId, device);
        setOnline(gwId, true);
        return device;
    }

    public Device device(String gwId) {
        return devices.get(gwId);
    }

    /** Removes the device: it leaves the LAN and the broker. */
    public void remove(String gwId) {
        Device device = devices.remove(gwId);
        if (device != null) {
            setOnline(gwId, false);
            closeConnections(device);
        }
    }

    /** Takes the device off the LAN (no beacons, connections closed) or puts it back. */
    public void setLan(String gwId, boolean lan) {
        Device device = devices.get(gwId);
        device.lan = lan;
        if (!lan) {
            closeConnections(device);
        }
    }

    /** Connects the device to the broker and the cloud, or disconnects it. */
    public void setOnline(String gwId, boolean online) {
        Device device = devices.get(gwId);
        if (device == null) {
            return;
        }
        synchronized (device) {
            if (online && device.mqtt == null) {
                device.mqtt = connect(device);
            } else if (!online && device.mqtt != null) {
                try {
                    if (device.mqtt.isConnected()) {
                        device.mqtt.disconnect();
                    }
                    device.mqtt.close();
                } catch (MqttException e) {
                    log("disconnect of " + gwId + ": " + e);
                }
                device.mqtt = null;
            }
            device.online = online;
        }
        CloudLink link = cloud;
        if (link != null) {
            link.online(gwId, online);
        }
    }

    /** A command from the cloud; null when the device can't be reached or refused it. */
    public Map<String, Object> fromCloud(String gwId, Map<String, Object> dps) {
        Device device = devices.get(gwId);
        if (device == null || !device.online) {
            return null;
        }
        return device.command("cloud", dps);
    }

    /** The cloud asks the device to report its dps; false when it can't be reached. */
    public boolean queryFromCloud(String gwId) {
        Device device = devices.get(gwId);
        if (device == null || !device.online) {
            return false;
        }
        device.report(device.dps());
        return true;
    }

    private MqttClient connect(final Device device) {
        try {
            MqttClient client = new MqttClient(mqttUri, "device-" + device.gwId, new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            options.setUserName(device.gwId);
            options.setPassword(device.localKey.toCharArray());
            options.setAutomaticReconnect(true);
            options.setMaxReconnectDelay(1000);
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    // the broker came back: the new session takes the commands again
                    if (reconnect) {
                        publisher.execute(() -> subscribe(client, device));
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                    log("device " + device.gwId + " lost the broker: " + cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    onMqttCommand(device, new String(message.getPayload(), StandardCharsets.UTF_8));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    // reports are fire and forget
                }
            });
            client.connect(options);
            subscribe(client, device);
            return client;
        } catch (MqttException e) {
            log("device " + device.gwId + " can't reach the broker: " + e);
            return null;
        }
    }

    private static void subscribe(MqttClient client, Device device) {
        try {
            client.subscribe(COMMAND_TOPIC + device.gwId, 1);
        } catch (MqttException e) {
            log("device " + device.gwId + " can't take commands: " + e);
        }
    }

    private void onMqttCommand(Device device, String text) {
        JSONObject message = decrypt(text, device.localKey, "2.1");
        if (message == null || message.getIntValue("protocol") != PROTOCOL_CONTROL) {
            log("device " + device.gwId + " ignored an MQTT message");
            return;
        }
        JSONObject data = message.getJSONObject("data");
        device.command("mqtt", data.getJSONObject("dps").getInnerMap());
    }

    private void beacon() {
        while (running) {
            for (Device device : devices.values()) {
                if (!device.lan) {
                    continue;
                }
                JSONObject beacon = new JSONObject();
                beacon.put("gwId", device.gwId);
                beacon.put("version", device.lanVersion);
                beacon.put("active", 1);
                beacon.put("mode", 0);
                byte[] bytes = beacon.toJSONString().getBytes(StandardCharsets.UTF_8);
                try {
                    beacons.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName("127.0.0.1"), udpPort));
                } catch (IOException e) {
                    if (!running) {
                        return;
                    }
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void accept() {
        while (running) {
            try {
                final Socket socket = tcp.accept();
                daemon("device-stand-in-connection", () -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One LAN connection of the app to a device. */
    private final class Connection {
        final Socket socket;
        final DataOutputStream out;
        int seq;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void send(int type, int code, String data) {
            try {
                writeFrame(out, ++seq, type, code, data.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closed
            }
        }
    }

    private void serve(Socket socket) {
        Device device = null;
        Connection connection = null;
        try {
            connection = new Connection(socket);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (running) {
                int[] head = new int[4];
                byte[] data = readFrame(in, head);
                int type = head[1];
                String text = new String(data, StandardCharsets.UTF_8);
                if (device == null) {
                    // the first frame is a heartbeat naming the gateway
                    Device named = type == HEART_BEAT ? devices.get(text) : null;
                    if (named == null || !named.lan) {
                        log("a LAN connection named no device of the stand-in: " + text);
                        return;
                    }
                    device = named;
                    device.connections.add(connection);
                    connection.send(HEART_BEAT, CODE_OK, "");
                    continue;
                }
                switch (type) {
                    case HEART_BEAT:
                        connection.send(HEART_BEAT, CODE_OK, "");
                        break;
                    case CONTROL:
                        onLanControl(device, connection, text);
                        break;
                    case DP_QUERY:
                        JSONObject report = new JSONObject();
                        report.put("devId", device.gwId);
                        report.put("t", System.currentTimeMillis() / 1000);
                        report.put("s", -1);
                        report.put("dps", device.dps());
                        connection.send(DP_QUERY, CODE_OK, encrypt(device.lanVersion, report.toJSONString(), device.localKey));
                        break;
                    default:
                        FrameHandler handler = otherFrames;
                        boolean handled = handler != null && handler.handle(device, type, text);
                        connection.send(type, handled ? CODE_OK : CODE_UNSUPPORTED, "");
                        break;
                }
            }
        } catch (IOException e) {
            // the app closed the connection
        } finally {
            if (device != null) {
                device.connections.remove(connection);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
                // closed
            }
        }
    }

    private void onLanControl(Device device, Connection connection, String text) {
        JSONObject request = JSON.parseObject(text);
        String data = request.getString("data");
        JSONObject control = data.startsWith("{") ? JSON.parseObject(data) : decrypt(data, device.localKey, device.lanVersion);
        if (control == null || control.getJSONObject("dps") == null) {
            connection.send(CONTROL, CODE_BAD_COMMAND, "bad control");
            return;
        }
        Map<String, Object> changed = device.command("lan", control.getJSONObject("dps").getInnerMap());
        connection.send(CONTROL, changed == null ? CODE_BAD_COMMAND : CODE_OK, changed == null ? "refused" : "");
    }

    private void closeConnections(Device device) {
        for (Connection connection : device.connections) {
            connection.close();
        }
        device.connections.clear();
    }

    /** The value in the schema's type, or null when the dp can't take it. */
    static Object coerce(JSONObject entry, Object value) {
        if (entry == null || value == null || "ro".equals(entry.getString("mode"))) {
            return null;
        }
        String text = String.valueOf(value);
        String schemaType = entry.getString("schemaType");
        JSONObject property = entry.getString("property") == null ? new JSONObject()
                : JSON.parseObject(entry.getString("property"));
        if ("raw".equals(entry.getString("type"))) {
            return text;
        }
        switch (schemaType == null ? "" : schemaType) {
            case "bool":
                if (value instanceof Boolean) {
                    return value;
                }
                return "true".equals(text) ? Boolean.TRUE : "false".equals(text) ? Boolean.FALSE : null;
            case "value":
            case "bitmap":
                int number;
                try {
                    number = value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    return null;
                }
                if ("value".equals(schemaType) && (number < property.getIntValue("min") || number > property.getIntValue("max"))) {
                    return null;
                }
                return number;
            case "enum":
                JSONArray range = property.getJSONArray("range");
                return range != null && range.contains(text) ? text : null;
            default:
                int maxlen = property.getIntValue("maxlen");
                return maxlen > 0 && text.length() > maxlen ? null : text;
        }
    }

    // ---- the wire formats, written apart from the app's code ----

    static void writeFrame(DataOutputStream out, int seq, int type, int code, byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream frame = new DataOutputStream(bytes);
        frame.writeInt(0x55AA);
        frame.writeInt(seq);
        frame.writeInt(type);
        frame.writeInt(4 + data.length + 8);
        frame.writeInt(code);
        frame.write(data);
        CRC32 crc = new CRC32();
        crc.update(bytes.toByteArray());
        frame.writeInt((int) crc.getValue());
        frame.writeInt(0xAA55);
        out.write(bytes.toByteArray());
        out.flush();
    }

    /** Reads a frame: head gets seq, type, length and code; returns the data. */
    static byte[] readFrame(DataInputStream in, int[] head) throws IOException {
        if (in.readInt() != 0x55AA) {
            throw new IOException("not a frame");
        }
        for (int i = 0; i < 4; i++) {
            head[i] = in.readInt();
        }
        byte[] data = new byte[head[2] - 12];
        in.readFully(data);
        int crc = in.readInt();
        if (in.readInt() != 0xAA55) {
            throw new IOException("no frame footer");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream covered = new DataOutputStream(bytes);
        covered.writeInt(0x55AA);
        for (int value : head) {
            covered.writeInt(value);
        }
        covered.write(data);
        CRC32 check = new CRC32();
        check.update(bytes.toByteArray());
        if ((int) check.getValue() != crc) {
            throw new IOException("frame check failed");
        }
        return data;
    }

    static String encrypt(String pv, String json, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            String payload = hex(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
            return pv + sign(pv, payload, key) + payload;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The JSON of "pv + sign + payload" when the version and signature hold, else null. */
    static JSONObject decrypt(String text, String key, String pv) {
        if (text == null || text.length() < 19 || !text.startsWith(pv)) {
            return null;
        }
        String sign = text.substring(3, 19);
        String payload = text.substring(19);
        if (!sign.equals(sign(pv, payload, key))) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = new byte[payload.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(payload.substring(2 * i, 2 * i + 2), 16);
            }
            return JSON.parseObject(new String(cipher.doFinal(bytes), StandardCharsets.UTF_8));
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    static String sign(String pv, String payload, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(("data=" + payload + "||pv=" + pv + "||" + key).getBytes(StandardCharsets.UTF_8));
            return hex(digest).substring(8, 24);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b & 0xff));
        }
        return out.toString();
    }

    private static void daemon(String name, Runnable body) {
        Thread thread = new Thread(body, name);
        thread.setDaemon(true);
        thread.start();
    }

    private static void log(String message) {
        System.out.println("[device stand-in] " + message);
    }
}
