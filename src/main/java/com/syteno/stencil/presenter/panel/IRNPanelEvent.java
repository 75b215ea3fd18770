/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package com.syteno.stencil.presenter.panel;

public interface IRNPanelEvent {
}
