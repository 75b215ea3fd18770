/*
 * Name and version of the shared common SQLite database file.
 */
package com.syteno.stencil.sqlite.config;

public class DBConfig {

    public static final String COMMON_DB_NAME = "tuya_common.db";

    public static final int COMMON_DB_VERSION = 1;

}
