/*
 * Holds one frame of the private networking protocol as public fields: sequence number, message
 * type, data length, return code, payload bytes and CRC32. Each field has a getter and setter
 * pair, and toString gives a readable form. Nothing here derives length or crc32 from data, so
 * whoever fills a frame must set them to match the payload.
 */
package com.tuya.smart.android.hardware.intranet.frame;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.bean.IBean;

/**
 * 组网私有协议 帧格式
 */

public class TuyaFrame implements IBean {
    public static final int header = 0x55AA;
    public static final int footer = 0XAA55;

    /**
     * 帧序号
     */
    public int seq;
    /**
     * 消息类型
     */
    public int type;
    /**
     * 数据长度
     */
    public int length;
    /**
     * 消息返回码
     */
    public int code;
    /**
     * 消息数据
     */
    public byte[] data;
    /**
     * 消息校验
     */
    public int crc32;

    static {
        fixHelper.fixfunc(new int[]{6696, 6697, 6698, 6699, 6700, 6701, 6702, 6703, 6704, 6705, 6706, 6707, 6708, 6709});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getCrc32() {
        return crc32;
    }

    public void setCrc32(int crc32) {
        this.crc32 = crc32;
    }

    @Override
    public String toString() {
        // The payload is decoded with the platform default charset by new String(byte[]). A null
        // payload prints as "null" and does not throw.
        return "TuyaFrame{" +
            "seq=" + seq +
            ", type=" + type +
            ", length=" + length +
            ", code=" + code +
            ", data=" + (data == null ? null : new String(data)) +
            ", crc32=" + crc32 +
            '}';
    }
}
