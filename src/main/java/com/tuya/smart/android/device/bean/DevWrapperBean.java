/*
 * Holds one device's bean, its current dp values and a map from dp id to schema, all as public
 * fields that callers may also set directly. buildSchema reads the device bean's schema JSON and
 * replaces schemaMap with a new map. It has to run before decodeRaw, which passes the dps and that
 * map to DevUtil.decodeRaw and changes the dps map in place. If decodeRaw ran first, schemaMap
 * could still be null.
 */
package com.tuya.smart.android.device.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.utils.DevUtil;
import com.tuya.smart.android.mvp.bean.IBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A device together with its current dps and its parsed schema (dp id to {@link SchemaBean}).
 * Filled by {@link com.tuya.smart.android.device.utils.RespMapper#devWrap}: dps and the {@link
 * DevBean} first, then {@link #buildSchema()} and {@link #decodeRaw()}.
 */
public class DevWrapperBean implements IBean {
    public DevBean devBean;
    /**
     * Current data point values keyed by dp id; raw dps hold hex after {@link #decodeRaw()}.
     */
    public Map<String, Object> dps;
    public Map<String, SchemaBean> schemaMap;

    public DevWrapperBean() {
    }

    public DevBean getDevBean() {
        return devBean;
    }

    public void setDevBean(DevBean devBean) {
        this.devBean = devBean;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public void setDps(Map<String, Object> dps) {
        this.dps = dps;
    }

    public Map<String, SchemaBean> getSchemaMap() {
        return schemaMap;
    }

    public void setSchemaMap(Map<String, SchemaBean> schemaMap) {
        this.schemaMap = schemaMap;
    }

    /**
     * Parses the schema JSON of the device bean (an array of schema entries) into {@link
     * #schemaMap}, keyed by dp id. Without a device bean or schema the map is left empty.
     */
    public void buildSchema() {
        // The new map is assigned only at the end, so a parse that yields null still leaves
        // schemaMap empty rather than null, and old entries are always dropped. Malformed JSON
        // makes parseArray throw, and schemaMap then keeps its old value.
        Map<String, SchemaBean> map = new HashMap<>();
        if (devBean != null && !TextUtils.isEmpty(devBean.getSchema())) {
            List<SchemaBean> schemaBeans = JSONObject.parseArray(devBean.getSchema(), SchemaBean.class);
            if (schemaBeans != null) {
                for (SchemaBean schemaBean : schemaBeans) {
                    // When two entries share an id, the later one in the array wins.
                    map.put(schemaBean.getId(), schemaBean);
                }
            }
        }
        schemaMap = map;
    }

    /**
     * Turns the raw dps (Base64 from the cloud) into hex, in place, using {@link #schemaMap}.
     */
    public void decodeRaw() {
        // With no dps nothing happens; a null schemaMap is passed on as it is.
        if (dps != null) {
            DevUtil.decodeRaw(dps, schemaMap);
        }
    }
}
