/*
 * Maps each schema type constant to the exact lowercase string used in a data point schema;
 * getType returns that string.
 */
package com.tuya.smart.android.device.enums;

/**
 * The {@code type} of a data point schema: "obj" for typed values (bool, enum, string, value,
 * bitmap), "raw" for bytes carried as hex in the app and Base64 on the wire.
 */
public enum DataTypeEnum {
    OBJ("obj"),
    RAW("raw");

    private final String type;

    DataTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
