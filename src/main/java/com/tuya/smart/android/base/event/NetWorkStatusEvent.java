/*
 * Implementers receive network status posts; EventBus matches the handler by its name, onEvent.
 */
package com.tuya.smart.android.base.event;

/**
 * Subscriber of {@link NetWorkStatusEventModel} on the SDK event bus.
 */
public interface NetWorkStatusEvent {
    void onEvent(NetWorkStatusEventModel netWorkStatusEventModel);
}
