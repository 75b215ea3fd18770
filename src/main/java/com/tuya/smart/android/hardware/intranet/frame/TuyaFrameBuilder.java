/*
 * Static factory for protocol frames; the only frame it builds is a heartbeat.
 */
package com.tuya.smart.android.hardware.intranet.frame;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.security.hardware.enums.FrameTypeEnum;

/**
 * 组网私有协议 帧格式生成
 *
 */

public class TuyaFrameBuilder {

    static {
        fixHelper.fixfunc(new int[]{21117, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Only the type is set, so seq, length, code and crc32 stay 0 and data stays null.
     */
    public static TuyaFrame heartBeat(){
        TuyaFrame frame = new TuyaFrame();
        frame.setType(FrameTypeEnum.HEART_BEAT.type);
        return frame;
    }
}
