/*
 * Lists the three server environments as plain constants with no attached data.
 */
package com.syteno.stencil.component.webview.config;

/**
 * Server environment the web container talks to.
 */
public enum EnvEnum {
    ONLINE,
    PREVIEW,
    DAILY
}
