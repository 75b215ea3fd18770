/*
 * Plain bean for one dp's schema, filled when DevWrapperBean.buildSchema parses the device's
 * schema JSON array. In that map, id becomes the key. Every field is a string except passive, and
 * the accessors do no checking.
 */
package com.tuya.smart.android.device.bean;

import com.tuya.smart.android.mvp.bean.IBean;

/**
 * Schema of one data point. {@code type} is "obj" or "raw" ({@link
 * com.tuya.smart.android.device.enums.DataTypeEnum}); for "obj" dps {@code schemaType} is "bool",
 * "enum", "string", "value" or "bitmap", and {@code property} holds the JSON that {@link
 * com.tuya.smart.common.SchemaParser} reads for that kind.
 */
public class SchemaBean implements IBean {
    /**
     * The dp id is a string and serves as the key of DevWrapperBean.schemaMap, so entries that
     * share an id overwrite each other there.
     */
    private String id;
    private String code;
    private String name;
    /**
     * Access mode: "ro", "wr" or "rw" ({@link com.tuya.smart.android.device.enums.ModeEnum}).
     */
    private String mode;
    private String type;
    private String schemaType;
    /**
     * Kept as unparsed JSON text, so each reader must parse it again.
     */
    private String property;
    private String iconname;
    /**
     * Null when the schema does not say.
     */
    private Boolean passive;

    public SchemaBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSchemaType() {
        return schemaType;
    }

    public void setSchemaType(String schemaType) {
        this.schemaType = schemaType;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getIconname() {
        return iconname;
    }

    public void setIconname(String iconname) {
        this.iconname = iconname;
    }

    /**
     * Returns the boxed value, so unboxing it into a boolean throws NullPointerException when the
     * schema left it out.
     */
    public Boolean getPassive() {
        return passive;
    }

    public void setPassive(Boolean passive) {
        this.passive = passive;
    }
}
