package com.tuya.smart.android.hardware.model;

/**
 * The hardware manager's link to the gateway transfer service ({@link
 * com.tuya.smart.android.hardware.service.GwTransferService}). No member is called through this
 * type yet.
 */
public interface ITransferModel {
}
