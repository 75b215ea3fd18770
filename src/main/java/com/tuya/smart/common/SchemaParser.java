/*
 * Converts a data point schema's property JSON into the bean for its schema type (enum, string,
 * value or bitmap) through fastjson's bean binding. JSON keys are matched to bean properties by
 * name, and keys with no matching property are ignored. Malformed JSON throws fastjson's
 * JSONException.
 */
package com.tuya.smart.common;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.BitmapSchemaBean;
import com.tuya.smart.android.device.bean.EnumSchemaBean;
import com.tuya.smart.android.device.bean.StringSchemaBean;
import com.tuya.smart.android.device.bean.ValueSchemaBean;

/**
 * Reads the {@code property} JSON of a data point schema ({@code SchemaBean.getProperty()}) into
 * the bean of its schema type. A null property gives null.
 */
public class SchemaParser {

    private SchemaParser() {
    }

    public static EnumSchemaBean parseEnum(String property) {
        // Each parser only binds fields; it does not check that the property belongs to the schema
        // type asked for.
        return JSONObject.parseObject(property, EnumSchemaBean.class);
    }

    public static StringSchemaBean parseString(String property) {
        return JSONObject.parseObject(property, StringSchemaBean.class);
    }

    public static ValueSchemaBean parseValue(String property) {
        return JSONObject.parseObject(property, ValueSchemaBean.class);
    }

    public static BitmapSchemaBean parseBitmap(String property) {
        return JSONObject.parseObject(property, BitmapSchemaBean.class);
    }
}
