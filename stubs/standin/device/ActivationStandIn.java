// Stand-in for devices that wait to be configured (hardware this project can't have), the
// activation part of the device stand-in (DeviceStandIn). All on 127.0.0.1:
// - EZ: a device in EZ mode listens to the phone's broadcast on the EZ port and reads the network
//   name, the password and the token from the lengths of the datagrams;
// - AP: a device in AP mode serves its own network and takes, over UDP on the AP port, an
//   AP_CONFIG frame (ssid, passwd, token) and an ACTIVE frame (uid, token, httpUrl, mqUrl).
// With the token the device activates itself in the cloud (Cloud, the cloud stand-in), then joins
// DeviceStandIn: it announces itself on the LAN and goes online over MQTT.
//
// The formats are this project's and are written here a second time, apart from the app's code
// (EzConfigRunnable, NettyApTask): the EZ round is guide lengths 515..512, 1024 + n, 256 + byte
// per data byte, 768 + checksum; the data is ssid length, ssid, password length, password, token.
// A frame is big-endian header 0x55AA, seq, type, length, code, data (UTF-8), crc32, footer 0xAA55.
package standin.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

public class ActivationStandIn {

    /** The cloud's side of a device activating itself (ActivatorActions implements it). */
    public interface Cloud {
        /** The device's local key; throws when the token is refused. */
        String activate(String token, String gwId, String productId, String name);
    }

    /** One device waiting to be configured. */
    public static final class Waiting {
        public final String gwId;
        public final String productId;
        public final String name;
        public final String schema;
        public final Map<String, Object> dps;
        /** What the device was given, once it was. */
        public volatile String ssid;
        public volatile String password;
        public volatile String token;
        /** Set once it is activated and online. */
        public volatile boolean activated;
        /** Why its activation failed, if it did. */
        public volatile String error;

        Waiting(String gwId, String productId, String name, String schema, Map<String, Object> dps) {
            this.gwId = gwId;
            this.productId = productId;
            this.name = name;
            this.schema = schema;
            this.dps = dps;
        }
    }

    private static final int AP_CONFIG = 4;
    private static final int ACTIVE = 5;

    private final DeviceStandIn devices;
    private final Cloud cloud;
    private final List<Waiting> ezDevices = new CopyOnWriteArrayList<>();
    private final List<Waiting> apDevices = new CopyOnWriteArrayList<>();
    private final List<Waiting> done = new CopyOnWriteArrayList<>();
    private DatagramSocket ezSocket;
    private DatagramSocket apSocket;
    private volatile boolean running;

    public ActivationStandIn(DeviceStandIn devices, Cloud cloud) {
        this.devices = devices;
        this.cloud = cloud;
    }

    /** Starts listening; returns {EZ port, AP port}. */
    public synchronized int[] start() throws IOException {
        if (!running) {
            running = true;
            ezSocket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
            apSocket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
            daemon("activation-ez", this::listenEz);
            daemon("activation-ap", this::listenAp);
        }
        return new int[]{ezSocket.getLocalPort(), apSocket.getLocalPort()};
    }

    public synchronized void stop() {
        running = false;
        if (ezSocket != null) {
            ezSocket.close();
        }
        if (apSocket != null) {
            apSocket.close();
        }
    }

    /** A device reset into EZ mode: it takes the next EZ broadcast it hears. */
    public Waiting addEzDevice(String gwId, String productId, String name, String schema, Map<String, Object> dps) {
        Waiting device = new Waiting(gwId, productId, name, schema, dps);
        ezDevices.add(device);
        return device;
    }

    /** A device in AP mode: the phone on its network hands it the settings. */
    public Waiting addApDevice(String gwId, String productId, String name, String schema, Map<String, Object> dps) {
        Waiting device = new Waiting(gwId, productId, name, schema, dps);
        apDevices.add(device);
        return device;
    }

    /** Devices still waiting in EZ or AP mode. */
    public int waiting() {
        return ezDevices.size() + apDevices.size();
    }

    // ---- EZ ----

    /** Reads the lengths of one sender's datagrams (one decoder per sender). */
    private static final class EzDecoder {
        /** The three lengths before the current one. */
        private final int[] last = new int[3];
        private int expected = -1;
        private final ByteArrayOutputStream data = new ByteArrayOutputStream();

        /** The decoded data once a whole round with a good checksum went by, else null. */
        byte[] add(int length) {
            boolean guideEnd = length == 512 && last[0] == 515 && last[1] == 514 && last[2] == 513;
            last[0] = last[1];
            last[1] = last[2];
            last[2] = length;
            if (guideEnd) {
                expected = 0;
                data.reset();
                return null;
            }
            if (expected == 0 && length >= 1024) {
                expected = length - 1024;
                return null;
            }
            if (expected > 0 && data.size() < expected && length >= 256 && length < 512) {
                data.write(length - 256);
                return null;
            }
            if (expected > 0 && data.size() == expected && length >= 768 && length < 1024) {
                byte[] bytes = data.toByteArray();
                int sum = 0;
                for (byte b : bytes) {
                    sum += b & 0xff;
                }
                expected = -1;
                return (sum & 0xff) == length - 768 ? bytes : null;
            }
            if (length < 512 || length > 515) {
                // out of step: wait for the next guide
                expected = -1;
            }
            return null;
        }
    }

    private void listenEz() {
        Map<SocketAddress, EzDecoder> decoders = new HashMap<>();
        byte[] buffer = new byte[2048];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                ezSocket.receive(packet);
            } catch (IOException e) {
                return;
            }
            EzDecoder decoder = decoders.computeIfAbsent(packet.getSocketAddress(), k -> new EzDecoder());
            byte[] data = decoder.add(packet.getLength());
            if (data == null || ezDevices.isEmpty()) {
                continue;
            }
            int pos = 0;
            int ssidLength = data[pos++] & 0xff;
            String ssid = new String(data, pos, ssidLength, StandardCharsets.UTF_8);
            pos += ssidLength;
            int passwordLength = data[pos++] & 0xff;
            String password = new String(data, pos, passwordLength, StandardCharsets.UTF_8);
            pos += passwordLength;
            String token = new String(data, pos, data.length - pos, StandardCharsets.UTF_8);
            // every device in EZ mode hears the broadcast
            for (Waiting device : new ArrayList<>(ezDevices)) {
                ezDevices.remove(device);
                configured(device, ssid, password, token);
            }
        }
    }

    // ---- AP ----

    private void listenAp() {
        byte[] buffer = new byte[4096];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                apSocket.receive(packet);
            } catch (IOException e) {
                return;
            }
            ByteBuffer in = ByteBuffer.wrap(packet.getData(), 0, packet.getLength());
            if (packet.getLength() < 28 || in.getInt(0) != 0x55AA) {
                continue;
            }
            int seq = in.getInt(4);
            int type = in.getInt(8);
            int dataLength = in.getInt(12) - 12;
            if (dataLength < 0 || packet.getLength() < 28 + dataLength) {
                continue;
            }
            CRC32 crc = new CRC32();
            crc.update(packet.getData(), 0, 20 + dataLength);
            if ((int) crc.getValue() != in.getInt(20 + dataLength) || in.getInt(24 + dataLength) != 0xAA55) {
                continue;
            }
            String text = new String(packet.getData(), 20, dataLength, StandardCharsets.UTF_8);
            // the phone is on the network of the first device in AP mode
            Waiting device = apDevices.isEmpty() ? apConfigured() : apDevices.get(0);
            if (device == null) {
                continue;
            }
            JSONObject data = JSON.parseObject(text);
            if (type == AP_CONFIG) {
                device.ssid = data.getString("ssid");
                device.password = data.getString("passwd");
                device.token = data.getString("token");
                JSONObject answer = new JSONObject();
                answer.put("gwId", device.gwId);
                reply(packet.getSocketAddress(), seq, AP_CONFIG, 0, answer.toJSONString());
            } else if (type == ACTIVE) {
                if (device.ssid == null) {
                    reply(packet.getSocketAddress(), seq, ACTIVE, 1, "no network settings yet");
                    continue;
                }
                reply(packet.getSocketAddress(), seq, ACTIVE, 0, "");
                if (apDevices.remove(device)) {
                    String token = data.getString("token") != null ? data.getString("token") : device.token;
                    configured(device, device.ssid, device.password, token);
                }
            }
        }
    }

    /** The device that took the last AP settings (an ACTIVE sent again reaches it). */
    private Waiting apConfigured() {
        return done.isEmpty() ? null : done.get(done.size() - 1);
    }

    private void reply(SocketAddress to, int seq, int type, int code, String text) {
        try {
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(0x55AA);
            out.writeInt(seq);
            out.writeInt(type);
            out.writeInt(4 + data.length + 4 + 4);
            out.writeInt(code);
            out.write(data);
            CRC32 crc = new CRC32();
            crc.update(bytes.toByteArray());
            out.writeInt((int) crc.getValue());
            out.writeInt(0xAA55);
            byte[] frame = bytes.toByteArray();
            apSocket.send(new DatagramPacket(frame, frame.length, to));
        } catch (IOException e) {
            System.err.println("[activation stand-in] reply failed: " + e);
        }
    }

    // ---- both ----

    /** The device joins the network, activates itself with the token and comes online. */
    private void configured(Waiting device, String ssid, String password, String token) {
        device.ssid = ssid;
        device.password = password;
        device.token = token;
        done.add(device);
        try {
            String localKey = cloud.activate(token, device.gwId, device.productId, device.name);
            devices.add(device.gwId, localKey, device.productId, device.schema, device.dps);
            device.activated = true;
        } catch (RuntimeException e) {
            device.error = String.valueOf(e.getMessage());
            System.err.println("[activation stand-in] " + device.gwId + " not activated: " + e.getMessage());
        }
    }

    private static void daemon(String name, Runnable body) {
        Thread thread = new Thread(body, name);
        thread.setDaemon(true);
        thread.start();
    }
}
