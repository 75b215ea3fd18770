/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package com.tuya.smart.location;

public interface LocationModule {

}
