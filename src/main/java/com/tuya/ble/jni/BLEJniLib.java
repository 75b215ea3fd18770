/*
 * Encodes requests to a BLE device and decodes its replies. Every build method takes the same
 * path: a body is assembled, buildMessage adds header and checksum (encrypting the body first when
 * a key is given), and split cuts the result into indexed packets. In the other direction
 * parsePackage feeds each notification to the single Reassembler of the singleton and turns a
 * completed message, by type, into a BLEDevInfoBean, DataPointGroup, Frame or VersionInfo. Because
 * every caller shares that Reassembler, the packets of one incoming message must arrive without
 * another message's packets in between.
 */
package com.tuya.ble.jni;

import com.tuya.ble.bean.BLEDevInfoBean;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.BlePacket;
import unnamed.BytesFormatter;
import unnamed.DataPoint;
import unnamed.DataPointGroup;
import unnamed.Frame;
import unnamed.VersionInfo;

/**
 * Packet codec of the BLE device protocol (the app's own frame format). The build methods split a
 * request into the packets written to the device one at a time; parsePackage collects the notified
 * bytes and returns the parsed message once it is complete.
 * <p>
 * A message is {@code type (1) | flags (1, bit 0: body encrypted) | body length (2, big endian) |
 * body | checksum (1, sum of the bytes before it)}. It travels in packets of at most
 * {@link #PACKET_SIZE} bytes, each starting with its index in the message (0 starts a message).
 * Encrypted bodies are AES (ECB, PKCS#5 padding) with the session key.
 */
public class BLEJniLib {

    /** Largest write or notification (the default ATT payload). */
    public static final int PACKET_SIZE = 20;

    /** Device info: the request (init data) and the reply. */
    public static final int TYPE_DEVICE_INFO = 0;
    /**
     * Pair request from buildPairPackages; a reply of this type comes back from parsePackage as a
     * Frame when encrypted, else as a VersionInfo.
     */
    public static final int TYPE_PAIR = 1;
    /** Data points sent to the device, and the reply to them. */
    public static final int TYPE_DP = 2;
    /** Data points the device reports. */
    public static final int TYPE_DP_REPORT = 3;
    public static final int TYPE_LOGIN_KEY = 5;
    public static final int TYPE_RESET = 6;

    /**
     * Bit 0 of the flags byte; buildMessage sets it exactly when a key is given, and parsePackage
     * tests it.
     */
    public static final int FLAG_ENCRYPTED = 0x01;

    /**
     * Created on the first getInstance call; getInstance is synchronized so two threads can't end
     * up with separate receive state.
     */
    private static BLEJniLib instance;

    /** The message being received from the device. */
    private final Reassembler reassembler = new Reassembler();

    private BLEJniLib() {
    }

    public static synchronized BLEJniLib getInstance() {
        if (instance == null) {
            instance = new BLEJniLib();
        }
        return instance;
    }

    /**
     * First data written after the services are discovered; the device answers with its device
     * info.
     */
    public byte[] buildInitData() {
        // An empty unencrypted body makes a 5-byte message, which split puts into a single packet,
        // so get(0) is the whole request.
        return split(buildMessage(TYPE_DEVICE_INFO, new byte[0], null)).get(0).getData();
    }

    /**
     * Packets that hand the device its login key (first configuration only).
     */
    public List<BlePacket> buildLoginKeyPackages(String loginKey) {
        // The key goes as raw ASCII with no length prefix or encryption; a null key sends an empty
        // body.
        return split(buildMessage(TYPE_LOGIN_KEY, ascii(loginKey), null));
    }

    /**
     * Packets of the pair request, encrypted with the session key: the pair id and the login key,
     * each preceded by its length.
     */
    public List<BlePacket> buildPairPackages(String pairId, String loginKey, byte[] aesKey) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Each string gets one length byte, so pair id and login key must be at most 255 ASCII
        // bytes.
        writeString(body, pairId);
        writeString(body, loginKey);
        return split(buildMessage(TYPE_PAIR, body.toByteArray(), aesKey));
    }

    /**
     * Packets that set data points: for each point its id, type code (bool 1, value 2, string 3,
     * enum 4), value length and value bytes, encrypted with the session key.
     */
    public List<BlePacket> buildDpPackages(int[] dpIds, int[] dpTypes, int[] lengths, byte[][] values, byte[] aesKey) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < dpIds.length; i++) {
            // write(int) keeps only the low 8 bits, so ids, types and lengths must be 0-255; the
            // other arrays need at least dpIds.length entries.
            body.write(dpIds[i]);
            body.write(dpTypes[i]);
            body.write(lengths[i]);
            // Only the first lengths[i] bytes of values[i] are sent. Example: point 1, type 1,
            // value {1} gives body {1, 1, 1, 1}, which encrypts to 16 bytes, a 21-byte message and
            // packets of 20 and 3 bytes.
            body.write(values[i], 0, lengths[i]);
        }
        return split(buildMessage(TYPE_DP, body.toByteArray(), aesKey));
    }

    /**
     * Packets that reset the device to factory state.
     */
    public List<BlePacket> buildResetPackages() {
        return split(buildMessage(TYPE_RESET, new byte[0], null));
    }

    /**
     * Adds one notification's bytes to the message being received. Returns null while the message
     * is incomplete; then the parsed message: a BLEDevInfoBean (device info), a VersionInfo (a
     * plain reply: the request type and the result code), a DataPointGroup (data point report) or
     * a Frame (typed reply with an encrypted result code). aesKey is null until the device info
     * has arrived; an encrypted message that can't be read without it is dropped.
     */
    public Object parsePackage(byte[] data, byte[] aesKey) {
        byte[] message = reassembler.add(data);
        if (message == null) {
            return null;
        }
        int type = message[0] & 0xff;
        boolean encrypted = (message[1] & FLAG_ENCRYPTED) != 0;
        // Skips the 4-byte header and the trailing checksum; the reassembler returned exactly body
        // length + 5 bytes.
        byte[] body = Arrays.copyOfRange(message, 4, message.length - 1);
        if (type == TYPE_DEVICE_INFO) {
            // Device info is parsed without decryption even if flagged, and yields null when its
            // body is under 17 bytes.
            return parseDeviceInfo(body);
        }
        if (type == TYPE_DP_REPORT) {
            if (encrypted) {
                if (aesKey == null) {
                    // No key yet: returning null keeps ciphertext from being read as data points.
                    return null;
                }
                body = aes(aesKey, body, false);
                if (body == null) {
                    return null;
                }
            }
            return parseDataPoints(type, body);
        }
        if (encrypted) {
            // the result code stays encrypted; AesHexCipher.decrypt reads it with the session key
            Frame frame = new Frame(body);
            frame.setType(type);
            return frame;
        }
        VersionInfo reply = new VersionInfo();
        reply.setMajor(type);
        // The first body byte as a signed value (0x85 gives -123), or -1 for an empty body.
        reply.setMinor(body.length > 0 ? body[0] : -1);
        return reply;
    }

    private static BLEDevInfoBean parseDeviceInfo(byte[] body) {
        // random (16) | auth key length (1) | auth key | uuid length (1) | uuid | version (2)
        if (body.length < 17) {
            return null;
        }
        BLEDevInfoBean info = new BLEDevInfoBean();
        int pos = 0;
        info.setRandom(Arrays.copyOfRange(body, pos, pos + 16));
        pos += 16;
        int authLen = body[pos++] & 0xff;
        // Lengths are clamped to the body, so a short body yields a shorter key instead of an
        // exception; pos may then run past the end, which skips uuid and version.
        info.setAuthKey(Arrays.copyOfRange(body, pos, Math.min(body.length, pos + authLen)));
        pos += authLen;
        if (pos < body.length) {
            int uuidLen = body[pos++] & 0xff;
            int end = Math.min(body.length, pos + uuidLen);
            info.setUuid(new String(body, pos, end - pos, StandardCharsets.US_ASCII));
            pos = end;
        }
        if (pos + 2 <= body.length) {
            // Needs two bytes left. Example: 16 random bytes, length 4, a 4-byte key, length 3,
            // "abc" and 2 version bytes make a 27-byte body; pos reaches 25 and the last two bytes
            // become the version.
            info.setVersion(BytesFormatter.toVersionString(Arrays.copyOfRange(body, pos, pos + 2)));
        }
        return info;
    }

    private static DataPointGroup parseDataPoints(int type, byte[] body) {
        DataPointGroup group = new DataPointGroup();
        group.setCount(type);
        int pos = 0;
        // Each entry needs a 3-byte head. Example: {1,1,1,1, 2,2,4,0,0,0,5} gives point 1 with
        // value {1} and point 2 with value {0,0,0,5}; pos ends at 11 and the loop stops.
        while (pos + 3 <= body.length) {
            int id = body[pos] & 0xff;
            int dpType = body[pos + 1] & 0xff;
            int len = body[pos + 2] & 0xff;
            pos += 3;
            if (pos + len > body.length) {
                break;
            }
            DataPoint point = new DataPoint(Arrays.copyOfRange(body, pos, pos + len), dpType);
            point.setDpId(id);
            point.setDpLength(len);
            group.getDataPoints().add(point);
            pos += len;
        }
        return group;
    }

    /**
     * One whole message: the body is encrypted with {@code aesKey} when it is given.
     */
    public static byte[] buildMessage(int type, byte[] body, byte[] aesKey) {
        if (aesKey != null) {
            // Encryption comes first so the length field and checksum cover the ciphertext; PKCS#5
            // pads to whole 16-byte blocks, so 4 bytes become 16 and 16 become 32.
            body = aes(aesKey, body, true);
        }
        byte[] message = new byte[body.length + 5];
        message[0] = (byte) type;
        message[1] = (byte) (aesKey != null ? FLAG_ENCRYPTED : 0);
        // Length high byte first: a 300-byte body writes 0x01 then 0x2C; the field holds 0-65535.
        message[2] = (byte) (body.length >> 8);
        message[3] = (byte) body.length;
        System.arraycopy(body, 0, message, 4, body.length);
        // Low 8 bits of the sum of every byte before it: header {2, 0, 0, 1} and body {7} sum to
        // 10, giving 0x0A.
        message[message.length - 1] = checksum(message, message.length - 1);
        return message;
    }

    /**
     * The message cut into packets of at most PACKET_SIZE bytes, each led by its index.
     */
    public static List<BlePacket> split(byte[] message) {
        List<BlePacket> packets = new ArrayList<>();
        // One byte of every packet is the index, leaving 19 for message bytes: a 45-byte message
        // gives packets of 20, 20 and 8 bytes with indices 0, 1 and 2.
        int chunk = PACKET_SIZE - 1;
        for (int index = 0, pos = 0; pos < message.length; index++, pos += chunk) {
            int len = Math.min(chunk, message.length - pos);
            BlePacket packet = new BlePacket(len + 1);
            packet.getData()[0] = (byte) index;
            System.arraycopy(message, pos, packet.getData(), 1, len);
            packets.add(packet);
        }
        return packets;
    }

    /**
     * AES/ECB/PKCS5Padding with the raw key; null when the data can't be processed (a wrong key).
     */
    public static byte[] aes(byte[] key, byte[] data, boolean encrypt) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key bytes are used as they are, so they must be 16, 24 or 32 bytes long; ECB
            // uses no IV, so the same key and data always give the same output.
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte checksum(byte[] data, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += data[i] & 0xff;
        }
        return (byte) sum;
    }

    private static byte[] ascii(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.US_ASCII);
    }

    private static void writeString(ByteArrayOutputStream out, String text) {
        byte[] bytes = ascii(text);
        out.write(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    /**
     * Joins the packets of one message, in either direction.
     */
    public static class Reassembler {
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        private int next;

        /**
         * Adds one packet; returns the whole message once it is complete and its checksum holds,
         * else null. A packet out of order drops the message received so far.
         */
        public synchronized byte[] add(byte[] packet) {
            if (packet == null || packet.length < 2) {
                // A packet needs its index and at least one data byte; shorter ones are ignored
                // without touching the state.
                return null;
            }
            int index = packet[0] & 0xff;
            if (index == 0) {
                buffer.reset();
                next = 0;
            } else if (index != next) {
                buffer.reset();
                next = 0;
                // A gap or repeat loses this packet too, so reception resumes only at the next
                // index 0.
                return null;
            }
            next++;
            buffer.write(packet, 1, packet.length - 1);
            byte[] received = buffer.toByteArray();
            if (received.length < 4) {
                return null;
            }
            int bodyLength = ((received[2] & 0xff) << 8) | (received[3] & 0xff);
            // Example: a length field of 0x00 0x28 means 40 body bytes, a 45-byte message,
            // complete after the third packet of 19 + 19 + 7 data bytes.
            int total = bodyLength + 5;
            if (received.length < total) {
                return null;
            }
            // State is cleared before the checksum test, so a failed checksum also drops the
            // message and the next one starts from index 0.
            buffer.reset();
            next = 0;
            byte[] message = Arrays.copyOf(received, total);
            if (checksum(message, total - 1) != message[total - 1]) {
                return null;
            }
            return message;
        }
    }
}
