/*
 * start and stop drive a single activation; onDestroy releases the activator once the caller is
 * done.
 */
package com.tuya.smart.sdk.api;

/**
 * One device activation run made by TuyaActivator from an ActivatorBuilder; progress and the outcome
 * go to the builder's ITuyaSmartActivatorListener.
 */
public interface ITuyaActivator {

    void start();

    void stop();

    void onDestroy();
}
