/*
 * Exercises the BLE message codec with no device. Messages are built with buildMessage, cut into
 * packets with split, and fed one by one to a single codec instance through parsePackage, which
 * holds a partial message between calls. The test checks three things: a packet out of order
 * discards the message, a full data point report decodes to typed values, and a pairing reply
 * decodes to a frame whose payload decrypts with the same key.
 */
package com.syteno.stencil.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tuya.ble.jni.BLEJniLib;
import com.tuya.smart.android.device.bean.SchemaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.AesHexCipher;
import unnamed.BlePacket;
import unnamed.DataPoint;
import unnamed.DataPointGroup;
import unnamed.Frame;

/**
 * The BLE frame codec the link rests on: a message in several packets is joined in order only, a
 * data point report reads back its typed values (an enum through its schema), and an encrypted
 * result code reads back with the session key.
 */
@RunWith(RobolectricTestRunner.class)
public class BleCodecTest {

    /**
     * The session key used both to build and to parse. Both sides must use the same 16 bytes or
     * the payloads do not read back.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes();

    @Test
    public void packetsJoinInOrderIntoTypedDataPointsAndResults() {
        // points: 1 bool true, 2 value 300, 3 string "hello world, BLE", 4 enum index 1
        byte[] body = {1, 1, 1, 1, 2, 2, 4, 0, 0, 1, 44, 3, 3, 16,
                'h', 'e', 'l', 'l', 'o', ' ', 'w', 'o', 'r', 'l', 'd', ',', ' ', 'B', 'L', 'E', 4, 4, 1, 1};
        List<BlePacket> packets = BLEJniLib.split(BLEJniLib.buildMessage(BLEJniLib.TYPE_DP_REPORT, body, KEY));
        // At least three packets are needed so that one can be skipped from the middle below.
        assertTrue("a report takes several packets", packets.size() > 2);

        BLEJniLib codec = BLEJniLib.getInstance();
        // a packet missing from the middle drops the message
        codec.parsePackage(packets.get(0).getData(), KEY);
        // Packet 2 straight after packet 0 yields null. The loop below then feeds every packet
        // from the first.
        assertNull(codec.parsePackage(packets.get(2).getData(), KEY));
        Object parsed = null;
        // Only the call with the final packet completes the message, so parsed ends up holding
        // that call's result.
        for (BlePacket packet : packets) {
            parsed = codec.parsePackage(packet.getData(), KEY);
        }
        DataPointGroup group = (DataPointGroup) parsed;
        assertEquals(3, group.getCount());
        List<DataPoint> points = group.getDataPoints();
        assertEquals(Boolean.TRUE, points.get(0).getValue());
        assertEquals(300, points.get(1).getValue());
        assertEquals("hello world, BLE", points.get(2).getValue());
        SchemaBean mode = new SchemaBean();
        // An enum point holds an index, and parseValue maps it through the schema's range, so
        // index 1 reads as the second name.
        mode.setProperty("{\"type\":\"enum\",\"range\":[\"white\",\"colour\"]}");
        assertEquals("colour", points.get(3).parseValue(mode));

        Object reply = null;
        // The pairing payload is a short text ending in a NUL byte. Parsing yields a Frame whose
        // payload is still encrypted.
        for (BlePacket packet : BLEJniLib.split(BLEJniLib.buildMessage(BLEJniLib.TYPE_PAIR, "0\0".getBytes(), KEY))) {
            reply = codec.parsePackage(packet.getData(), KEY);
        }
        Frame result = (Frame) reply;
        assertEquals(BLEJniLib.TYPE_PAIR, result.getType());
        // Decrypting with the session key gives "0", without the trailing NUL that was sent.
        assertEquals("0", AesHexCipher.decrypt(result.getPayload(), KEY));
    }
}
