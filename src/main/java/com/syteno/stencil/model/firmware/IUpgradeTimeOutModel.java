/*
 * Interface with no methods; a type implementing it is only marked by it.
 */
package com.syteno.stencil.model.firmware;

public interface IUpgradeTimeOutModel {
}
