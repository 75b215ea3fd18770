/*
 * Declares no methods; implementing it adds no obligations to a class.
 */
package com.syteno.stencil.view.shared;

public interface ISharedEditReceivedMemberView {
}
