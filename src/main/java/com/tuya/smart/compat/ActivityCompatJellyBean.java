/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package com.tuya.smart.compat;

public interface ActivityCompatJellyBean {
}
