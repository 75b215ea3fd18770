/*
 * Checks and converts data-point maps against a device's schema, which is looked up by gateway and
 * device id through SyteNoDevice. The two check methods walk each entry of the map, skip keys the
 * schema lacks, and return false at the first value that breaks its schema entry. encodeRaw turns
 * raw points from hex to Base64 before sending, and decodeRaw turns them back from Base64 to hex,
 * both by rewriting the map's values in place.
 */
package com.tuya.smart.android.device.utils;

import a.does.not.Exists0;

import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.Base64;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.device.bean.BitmapSchemaBean;
import com.tuya.smart.android.device.bean.EnumSchemaBean;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.bean.StringSchemaBean;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.android.device.enums.DataTypeEnum;
import com.tuya.smart.android.device.enums.ModeEnum;
import com.tuya.smart.common.SchemaParser;

import java.util.Map;

public class DevUtil {

    // Registers this class's methods with the fix helper; the version check never holds.
    static {
        fixHelper.fixfunc(new int[]{8994, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Returns false when no schema is found or when any point is read-only or fails its type
     * check; otherwise it returns true, including for an empty map. Each value must already have
     * the Java type its schema implies (Boolean, String or Integer), because the casts below throw
     * ClassCastException for other types instead of returning false.
     */
    public static boolean checkSendCommond(String gwId, String devId, Map<String, Object> intent) {
        Map<String, SchemaBean> map = SyteNoDevice.getInstance().getSchema(gwId, devId);
        if (map == null) {
            return false;
        }

        for (Map.Entry<String, Object> entry : intent.entrySet()) {
            Object obj = entry.getValue();
            SchemaBean schemaBean = map.get(entry.getKey());
            // A key with no schema entry is let through unchecked, so a map holding only unknown
            // ids passes.
            if (schemaBean == null) {
                continue;
            }
            // A single read-only key fails the whole map, even when every other key is valid.
            if (TextUtils.equals(schemaBean.getMode(), ModeEnum.RO.getType())) {
                return false;
            }
            // Object points are checked by their schema subtype; a subtype other than the five
            // below passes with no check.
            if (schemaBean.getType().equals(DataTypeEnum.OBJ.getType())) {
                String schemaType = schemaBean.getSchemaType();
                if (TextUtils.equals(schemaType, "bool")) {
                    if (!(obj instanceof Boolean)) {
                        return false;
                    }
                } else if (TextUtils.equals(schemaType, "enum")) {
                    String tmp = (String) obj;
                    EnumSchemaBean enumSchemaBean = SchemaParser.parseEnum(schemaBean.getProperty());
                    if (enumSchemaBean == null || enumSchemaBean.getRange() == null || !enumSchemaBean.getRange().contains(tmp)) {
                        return false;
                    }
                } else if (TextUtils.equals(schemaType, "string")) {
                    String tmp = (String) obj;
                    StringSchemaBean stringSchemaBean = SchemaParser.parseString(schemaBean.getProperty());
                    // The comparison is strict, so a string exactly maxlen characters long is
                    // accepted.
                    if (tmp.length() > stringSchemaBean.getMaxlen()) {
                        return false;
                    }
                } else if (TextUtils.equals(schemaType, "value")) {
                    int tmp = (int) obj;
                    ValueSchemaBean valueSchemaBean = SchemaParser.parseValue(schemaBean.getProperty());
                    // Both bounds are inclusive: with min 0 and max 100, the values 0 and 100 pass
                    // and 101 fails.
                    if (!(tmp >= valueSchemaBean.getMin() && tmp <= valueSchemaBean.getMax())) {
                        return false;
                    }
                } else if (TextUtils.equals(schemaType, "bitmap")) {
                    BitmapSchemaBean bitmapSchemaBean = SchemaParser.parseBitmap(schemaBean.getProperty());
                    int tmp = (int) obj;
                    // The value must fit in maxlen bits: with maxlen 3, 1L << 3 is 8, so 0 to 7
                    // pass and 8 fails. The shift is done in long, so maxlen 31 gives 2147483648,
                    // which no int reaches.
                    if (tmp < 0 || tmp >= (1L << bitmapSchemaBean.getMaxlen())) {
                        return false;
                    }
                }
            } else if (schemaBean.getType().equals(DataTypeEnum.RAW.getType())) {
                String tmp = (String) obj;
                // Raw values must be hex text of even length, that is whole bytes: "0a1b" passes
                // and "0a1" fails.
                if (!HexUtil.checkHexString(tmp) || tmp.length() % 2 == 1) {
                    return false;
                }
            } else {
                // Every other point type needs a non-empty String; both null and "" fail.
                String tmp = (String) obj;
                if (TextUtils.isEmpty(tmp)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Runs the same checks as checkSendCommond but without the read-only test, so a read-only
     * point passes here when its value fits its schema.
     */
    public static boolean checkReceiveCommond(String gwId, String devId, Map<String, Object> intent) {
        Map<String, SchemaBean> map = SyteNoDevice.getInstance().getSchema(gwId, devId);
        if (map == null) {
            return false;
        }

        for (Map.Entry<String, Object> entry : intent.entrySet()) {
            Object obj = entry.getValue();
            SchemaBean schemaBean = map.get(entry.getKey());
            if (schemaBean == null) {
                continue;
            }
            if (schemaBean.getType().equals(DataTypeEnum.OBJ.getType())) {
                String schemaType = schemaBean.getSchemaType();
                if (TextUtils.equals(schemaType, "bool")) {
                    if (!(obj instanceof Boolean)) {
                        return false;
                    }
                } else if (TextUtils.equals(schemaType, "enum")) {
                    String tmp = (String) obj;
                    EnumSchemaBean enumSchemaBean = SchemaParser.parseEnum(schemaBean.getProperty());
                    if (enumSchemaBean == null || enumSchemaBean.getRange() == null || !enumSchemaBean.getRange().contains(tmp)) {
                        return false;
                    }
                } else if (TextUtils.equals(schemaType, "string")) {
                    String tmp = (String) obj;
                    StringSchemaBean stringSchemaBean = SchemaParser.parseString(schemaBean.getProperty());
                    if (tmp.length() > stringSchemaBean.getMaxlen()) {
                        return false;
                    }
                } else if (TextUtils.equals(schemaType, "value")) {
                    int tmp = (int) obj;
                    ValueSchemaBean valueSchemaBean = SchemaParser.parseValue(schemaBean.getProperty());
                    if (!(tmp >= valueSchemaBean.getMin() && tmp <= valueSchemaBean.getMax())) {
                        return false;
                    }
                } else if (TextUtils.equals(schemaType, "bitmap")) {
                    BitmapSchemaBean bitmapSchemaBean = SchemaParser.parseBitmap(schemaBean.getProperty());
                    int tmp = (int) obj;
                    if (tmp < 0 || tmp >= (1L << bitmapSchemaBean.getMaxlen())) {
                        return false;
                    }
                }
            } else if (schemaBean.getType().equals(DataTypeEnum.RAW.getType())) {
                String tmp = (String) obj;
                if (!HexUtil.checkHexString(tmp) || tmp.length() % 2 == 1) {
                    return false;
                }
            } else {
                String tmp = (String) obj;
                if (TextUtils.isEmpty(tmp)) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Each raw point in the caller's map is rewritten from hex to Base64. If at least one was, the
     * whole map is serialized with fastjson and returned in place of value. With no schema or no
     * raw point, value comes back unchanged.
     */
    public static String encodeRaw(String gwId, String devId, String value, Map<String, Object> intent) {
        Map<String, SchemaBean> map = SyteNoDevice.getInstance().getSchema(gwId, devId);
        if (map == null) {
            return value;
        }
        boolean rawMarker = false;
        for (Map.Entry<String, Object> entry : intent.entrySet()) {
            SchemaBean schemaBean = map.get(entry.getKey());
            if (schemaBean == null) {
                continue;
            }
            if (schemaBean.getType().equals(DataTypeEnum.RAW.getType())) {
                String tmp = (String) entry.getValue();
                // The flag is set before the conversion, so a value that fails to convert still
                // makes the method return the JSON, with that entry left in hex.
                rawMarker = true;
                try {
                    // Hex "0a1b" is the bytes 0x0a 0x1b, which encode to "Chs=".
                    entry.setValue(new String((Base64.encodeBase64(HexUtil.hexStringToBytes(tmp)))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (rawMarker) {
            return JSONObject.toJSONString(intent);
        }
        return value;
    }

    /**
     * Looks up the schema by gateway and device id and delegates; when no schema is found, the map
     * is left as it is.
     */
    public static void decodeRaw(String gwId, String devId, Map<String, Object> intent) {
        Map<String, SchemaBean> map = SyteNoDevice.getInstance().getSchema(gwId, devId);
        decodeRaw(intent, map);
    }

    /**
     * Reverses encodeRaw in place, so "Chs=" becomes the hex of the bytes 0x0a 0x1b. A null schema
     * map changes nothing. A value that fails to decode, including a null one, is reported by
     * printStackTrace and left as it was.
     */
    public static void decodeRaw(Map<String, Object> intent, Map<String, SchemaBean> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : intent.entrySet()) {
            SchemaBean schemaBean = map.get(entry.getKey());
            if (schemaBean == null) {
                continue;
            }
            if (schemaBean.getType().equals(DataTypeEnum.RAW.getType())) {
                String tmp = (String) entry.getValue();
                try {
                    entry.setValue(HexUtil.bytesToHexString(Base64.decodeBase64(tmp.getBytes())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
